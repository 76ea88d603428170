/*
 * Keeps two text views on the progress screen in step with the view model's progressText and
 * statusText LiveData. Each LiveData is registered in its own slot, and a value change sets only
 * its own dirty bit, so executeBindings re-reads and rewrites just that text. Replacing the view
 * model or a full rebind refreshes both. Flags are taken and cleared under the object lock before
 * any view is touched.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.convert.ConvertProgressViewModel;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.welvora.fileconverterpro.R;

public class ProgressFragmentBindingImpl extends ProgressFragmentBinding {

  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Views 3 to 7 are found by id; the root (0), progressText (1) and statusText (2) come from
    // binding tags.
    sViewsWithIds.put(R.id.circularProgressBar, 3);
    sViewsWithIds.put(R.id.progressBarTextView, 4);
    sViewsWithIds.put(R.id.pauseButton, 5);
    sViewsWithIds.put(R.id.backHomeButton, 6);
    sViewsWithIds.put(R.id.resumeButton, 7);
  }

  // views

  public final ConstraintLayout rootLayout;

  /**
   * Bits: 0x1 means progressText changed, 0x2 means statusText changed, 0x4 means the view
   * model was replaced and 0x8 forces the first bind.
   */
  public long mDirtyFlags = -1L;

  public ProgressFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
  }

  private ProgressFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Two local fields: slot 0 is progressText and slot 1 is statusText, matching cases 0 and
    // 1 in onFieldChange.
    super(bindingComponent, root, 2
        , (Button) bindings[6]
        , (CircularProgressBar) bindings[3]
        , (TextView) bindings[2]
        , (TextView) bindings[1]
        , (Button) bindings[5]
        , (TextView) bindings[4]
        , (Button) bindings[7]
    );
    this.statusText.setTag(null);
    this.progressText.setTag(null);
    // rootLayout is kept only by this subclass, because the base class has no field for it.
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    root.setTag(R.id.dataBinding, this);
    synchronized (this) {
      // 0x8 alone is enough for the first bind because both text masks include it.
      mDirtyFlags = 0x8L;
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
  public void setViewModel(ConvertProgressViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized (this) {
      // Marks the view model as replaced; 5 is the same variable id that setVariable accepts.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(5);
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // The object passed is the LiveData registered in that slot.
        return onChangeViewModelProgressText((LiveData<String>) object, fieldId);
      case 1 :
        return onChangeViewModelStatusText((LiveData<String>) object, fieldId);
    }
    return false;
  }

  private boolean onChangeViewModelProgressText(LiveData<String> ViewModelProgressText,
      int fieldId) {
    // Field id 0 marks a change of the whole value
    if (fieldId == 0) {
      synchronized (this) {
          mDirtyFlags |= 0x1L;
      }
      // Returning true lets the base class schedule a rebind.
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelStatusText(LiveData<String> ViewModelStatusText, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String viewModelStatusTextGetValue = null;
    String viewModelProgressTextGetValue = null;
    LiveData<String> viewModelProgressText = null;
    LiveData<String> viewModelStatusText = null;
    ConvertProgressViewModel viewModel = mViewModel;

    if ((dirtyFlags & 0xfL) != 0) {


        // 0xd is 0x1, 0x4 and 0x8 together, so a statusText change (0x2) alone skips this block
        // and leaves progressText as it is.
        if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                  // read viewModel.progressText
                  viewModelProgressText = viewModel.progressText;
                }
                // Slot 0 here must match case 0 in onFieldChange.
                updateLiveDataRegistration(0, viewModelProgressText);


                if (viewModelProgressText != null) {
                  // read the current value of viewModel.progressText
                  viewModelProgressTextGetValue = (String) viewModelProgressText.getValue();
                }
        }
        // 0xe is 0x2, 0x4 and 0x8 together. With dirtyFlags 0x1 only the progressText block runs;
        // with 0x4 both run, and both observers move to the new view model's LiveData.
        if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                  // read viewModel.statusText
                  viewModelStatusText = viewModel.statusText;
                }
                // Slot 1 here must match case 1 in onFieldChange.
                updateLiveDataRegistration(1, viewModelStatusText);


                if (viewModelStatusText != null) {
                  // read the current value of viewModel.statusText
                  viewModelStatusTextGetValue = (String) viewModelStatusText.getValue();
                }
        }
    }
    if ((dirtyFlags & 0xeL) != 0) {
      // A null view model or a null LiveData value sets null text, which clears the view.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, viewModelStatusTextGetValue);
    }
    if ((dirtyFlags & 0xdL) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.progressText, viewModelProgressTextGetValue);
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Resets the flags to just the full-rebind bit, which covers both texts.
      mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    switch (variableId) {
      case 5:
        // Variable id 5 is the only one accepted; any other id returns false.
        setViewModel((ConvertProgressViewModel) variable);
        return true;
    }
    return false;
  }
}
