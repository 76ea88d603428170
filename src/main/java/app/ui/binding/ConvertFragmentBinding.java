/*
 * Holds typed references to the views of the conversion settings screen and the ProgressViewModel
 * bound to it. The concrete subclass finds the views in the inflated layout, passes them to this
 * constructor and implements setViewModel to schedule a rebind. The view fields are final, so the
 * set of views is fixed once the binding is built. Callers read the seek bar, spinners and padding
 * input directly, while the subclass fills only the title text from the view model.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.convert.ProgressViewModel;

public abstract class ConvertFragmentBinding extends ViewDataBinding {
  public final Button convertButton;

  public final NestedScrollView scrollView;

  public final Spinner fileQualitySpinner;

  public final TextView fileQualityLabel;

  public final RecyclerView imageQueue;

  public final EditText paddingNumberInput;

  public final TextView paddingPixelLabel;

  public final TextView paddingLabel;

  public final Spinner pdfPageSizeSpinner;

  public final TextView pdfPageSizeLabel;

  public final TextView pdfQualityDefaultLabel;

  public final SeekBar qualitySeekBar;

  public final TextView titleText;

  /**
   * Assigned by setViewModel, which also flags the binding for a rebind; writing the field
   * directly does not refresh titleText.
   */
  public ProgressViewModel mViewModel;

  public ConvertFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button convertButton, NestedScrollView scrollView, Spinner fileQualitySpinner,
      TextView fileQualityLabel, RecyclerView imageQueue, EditText paddingNumberInput,
      TextView paddingPixelLabel, TextView paddingLabel, Spinner pdfPageSizeSpinner,
      TextView pdfPageSizeLabel, TextView pdfQualityDefaultLabel, SeekBar qualitySeekBar,
      TextView titleText, TextView textView) {
    // _localFieldCount is the number of observable slots the base class tracks; the subclass
    // passes 1 for its single LiveData.
    super(_bindingComponent, _root, _localFieldCount);
    this.convertButton = convertButton;
    this.scrollView = scrollView;
    this.fileQualitySpinner = fileQualitySpinner;
    this.fileQualityLabel = fileQualityLabel;
    this.imageQueue = imageQueue;
    this.paddingNumberInput = paddingNumberInput;
    this.paddingPixelLabel = paddingPixelLabel;
    this.paddingLabel = paddingLabel;
    this.pdfPageSizeSpinner = pdfPageSizeSpinner;
    this.pdfPageSizeLabel = pdfPageSizeLabel;
    this.pdfQualityDefaultLabel = pdfQualityDefaultLabel;
    this.qualitySeekBar = qualitySeekBar;
    this.titleText = titleText;
  }

  public abstract void setViewModel(ProgressViewModel viewModel);
}
