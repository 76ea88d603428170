/*
 * Keeps the screen's title text in step with the view model's progressText LiveData. Setting the
 * view model, a LiveData value change or invalidateAll each sets a bit in mDirtyFlags and calls
 * requestRebind. executeBindings later takes and clears those bits under the object lock,
 * re-registers the observer on the current LiveData in slot 0 and copies its value into titleText.
 * Every other view is only looked up and exposed, never written here.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.welvora.fileconverterpro.R;

import app.convert.ProgressViewModel;

public class ConvertFragmentBindingImpl extends ConvertFragmentBinding {

  /**
   * Maps layout view ids to indices in the bindings array; the root scroll view (0) and titleText
   * (1) are not listed because they are found through their binding tags.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.imageQueue, 2);
    sViewsWithIds.put(R.id.textView, 3);
    sViewsWithIds.put(R.id.qualitySeekBar, 4);
    sViewsWithIds.put(R.id.fileQualityTextView, 5);
    sViewsWithIds.put(R.id.convertButton, 6);
    sViewsWithIds.put(R.id.pdfQualityDefaultText, 7);
    sViewsWithIds.put(R.id.fileQualitySpinner, 8);
    sViewsWithIds.put(R.id.paddingTextView, 9);
    sViewsWithIds.put(R.id.paddingNumberEditText, 10);
    sViewsWithIds.put(R.id.paddingPixelTextView, 11);
    sViewsWithIds.put(R.id.pdfPageSizeTextView, 12);
    sViewsWithIds.put(R.id.pdfPageSizeSpinner, 13);
  }

  /**
   * Bits: 0x1 means the progressText value changed, 0x2 the view model was replaced, 0x4 a full
   * rebind. It starts at all ones, but the constructor sets it to 0x4 before the first bind.
   */
  public long mDirtyFlags = -1L;

  public ConvertFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // 14 is the length of the bindings array, one slot for each index 0 to 13 that the private
    // constructor reads.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
  }

  private ConvertFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (Button) bindings[6]
        , (NestedScrollView) bindings[0]
        , (Spinner) bindings[8]
        , (TextView) bindings[5]
        , (RecyclerView) bindings[2]
        , (EditText) bindings[10]
        , (TextView) bindings[11]
        , (TextView) bindings[9]
        , (Spinner) bindings[13]
        , (TextView) bindings[12]
        , (TextView) bindings[7]
        , (SeekBar) bindings[4]
        , (TextView) bindings[1]
        , (TextView) bindings[3]
    );
    // The tags used to locate these views during mapping are cleared once the references are kept.
    this.scrollView.setTag(null);
    this.titleText.setTag(null);
    // Lets code holding only the root view get this binding back.
    root.setTag(R.id.dataBinding, this);
    synchronized (this) {
      // 0x4 makes the first executeBindings run its whole body whether or not a view model has
      // been set; with none, titleText gets null text.
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

    @Override
  public void setViewModel(ProgressViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized (this) {
      // Marks the view model as replaced; 5 is the same variable id that setVariable accepts.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(5);
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelProgressText((LiveData<String>) object, fieldId);
    }
    return false;
  }

  private boolean onChangeViewModelProgressText(LiveData<String> ViewModelProgressText, int fieldId
      ) {
    // Field id 0 marks a change of the whole value
    if (fieldId == 0) {
      synchronized (this) {
          mDirtyFlags |= 0x1L;
      }
      // Returning true lets the base class schedule a rebind for the new bit.
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // Flags are copied and cleared in one locked step, so a change arriving during the bind sets
      // fresh bits that are kept for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String viewModelProgressTextGetValue = null;
    ProgressViewModel viewModel = mViewModel;
    LiveData<String> viewModelProgressText = null;

    // Any of the three bits re-reads the LiveData: a new view model (0x2) moves the observer to
    // its LiveData, while a value change (0x1) only reloads the value.
    if ((dirtyFlags & 0x7L) != 0) {

        if (viewModel != null) {
          // read viewModel.progressText
          viewModelProgressText = viewModel.progressText;
        }
        // Slot 0 here must match case 0 in onFieldChange, or value changes would not set bit 0x1.
        updateLiveDataRegistration(0, viewModelProgressText);


        if (viewModelProgressText != null) {
          // read the current value of viewModel.progressText
          viewModelProgressTextGetValue = (String) viewModelProgressText.getValue();
        }
    }
    if ((dirtyFlags & 0x7L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelProgressTextGetValue);
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    switch (variableId) {
      case 5:
        setViewModel((ProgressViewModel) variable);
        return true;
    }
    return false;
  }
}
