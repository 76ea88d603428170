/*
 * Binds the PDF preview screen: the view model's statusText LiveData fills titleText and its
 * pageIndex LiveData sets progressBar's progress, while the recycler view is only located.
 * setViewModel and the two LiveData callbacks OR bits into mDirtyFlags and request a rebind.
 * executeBindings snapshots and clears those bits, re-registers whichever LiveData its mask covers
 * and writes only the matching views.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.welvora.fileconverterpro.R;

import app.convert.PdfPreviewViewModel;

/**
 * Concrete implementation of PdfPreviewBinding that binds the view model's
 * status text and page index live data.
 */
public class PdfPreviewBindingImpl extends PdfPreviewBinding {

    /**
     * Only the recycler view is found by id, in slot 3; the root in slot 0 and the progress bar
     * and title in slots 1 and 2 are not listed.
     */
    public static final SparseIntArray viewIds;
    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.pdfPreviewRecyclerView, 3);
    }
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public PdfPreviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Four slots: the root plus three views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIds));
    }
    private PdfPreviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2: status text at 0, page index at 1, matching updateLiveDataRegistration(0, ...) and (1, ...)
        // in executeBindings().
        super(bindingComponent, root, 2
            , (android.widget.ProgressBar) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressBar.setTag(null);
        this.titleText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
                // 0x8 is the all flag, so the first executeBindings() updates both the progress bar and the
                // title.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Index 0 sets status text bit 0x1 and index 1 sets page index bit 0x2; any other
                // index reports no change.
                return onChangeViewModelStatusTextLiveData((LiveData<String>) object, fieldId);
            case 1 :
                return onChangeViewModelPageIndexLiveData((LiveData<Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelStatusTextLiveData(LiveData<String> ViewModelStatusTextLiveData, int fieldId) {
        // Only field id 0 sets the bit and returns true; any other id leaves the flags as they
        // are.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPageIndexLiveData(LiveData<Integer> ViewModelPageIndexLiveData, int fieldId) {
        // Same rule as the status text callback, but with bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and zeroes the flags in one locked step, so a bit set on another thread during the
        // view updates is kept for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelPageIndexLiveDataGetValueUnboxed = 0;
        Integer viewModelPageIndexLiveDataGetValue = null;
        String viewModelStatusTextLiveDataGetValue = null;
        PdfPreviewViewModel viewModel = mViewModel;

        // 0xf covers every bit, so this only skips work when nothing is dirty. Example: a
        // pageIndex change sets 0x2, which hits 0xe but not 0xd, so only the progress bar is
        // updated and statusText is not read again.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xdL) != 0) {
                LiveData viewModelStatusTextLiveData = null;
                if (viewModel != null) {
                    viewModelStatusTextLiveData = viewModel.statusText;
                }
                // Runs each time this branch does, so after setViewModel the new view model's
                // statusText is observed; with no view model null is passed.
                updateLiveDataRegistration(0, viewModelStatusTextLiveData);
                if (viewModelStatusTextLiveData != null) {
                    viewModelStatusTextLiveDataGetValue = (String) viewModelStatusTextLiveData.getValue();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                LiveData viewModelPageIndexLiveData = null;
                if (viewModel != null) {
                    viewModelPageIndexLiveData = viewModel.pageIndex;
                }
                updateLiveDataRegistration(1, viewModelPageIndexLiveData);
                if (viewModelPageIndexLiveData != null) {
                    viewModelPageIndexLiveDataGetValue = (Integer) viewModelPageIndexLiveData.getValue();
                }
                // A null view model, LiveData or value leaves the progress at 0 instead of
                // unboxing null.
                if (viewModelPageIndexLiveDataGetValue != null) {
                    viewModelPageIndexLiveDataGetValueUnboxed = viewModelPageIndexLiveDataGetValue;
                }
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // The page index is used as the progress value unchanged, without scaling to the bar's
            // maximum.
            this.progressBar.setProgress(viewModelPageIndexLiveDataGetValueUnboxed);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // A null status text is passed to the adapter as it is.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelStatusTextLiveDataGetValue);
        }
    }
    // dirty flag: 0x1 status text, 0x2 page index, 0x4 view model, 0x8 all
    public long mDirtyFlags = 0xffffffffffffffffL;
    @Override
    public void setViewModel(PdfPreviewViewModel Viewmodel) {
        this.mViewModel = Viewmodel;
        synchronized(this) {
            // 0x4 falls in both 0xd and 0xe, so a new view model refreshes both the title and the
            // progress bar.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        requestRebind();
    }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigns 0x8, which both masks include, so the next pass updates both views whatever
      // narrower bits were pending.
      mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    switch (variableId) {
      case 5:
        setViewModel((PdfPreviewViewModel) variable);
        return true;
    }
    // Only id 5 is handled; any other id returns false.
    return false;
  }
}
