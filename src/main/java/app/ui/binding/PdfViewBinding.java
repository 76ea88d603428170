/*
 * Wires a PDF preview layout's views into public fields and keeps the favorite icon in step with a
 * LiveData<Boolean> on the view model. Setting a view model or a change in that LiveData sets a
 * dirty bit; executeBindings then re-reads the LiveData, moves its observation to the current
 * instance and passes the value to a binding adapter.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.welvora.fileconverterpro.R;

import app.convert.FilePreviewViewModel;
import app.convert.ThumbnailLoader;

/**
 * Binds the PDF preview layout to a FilePreviewViewModel. Only favoriteImageView carries a bound
 * value, taken from viewModel.favoriteLiveData; the other views are just looked up.
 */
public class PdfViewBinding extends PdfViewBindingBase {
  /**
   * Ids of views found by lookup rather than by binding tag, mapped to their slot: toolbar 2,
   * action icons 3 to 6, page image 7, previous 8, next 9.
   */
  public static final SparseIntArray VIEW_IDS = new SparseIntArray();

  // 0x1: viewModel.favorite changed, 0x2: viewModel set, 0x4: rebind everything
  public long mDirtyFlags = -1L;

  public final ConstraintLayout mboundView0;

  static {
    VIEW_IDS.put(R.id.pdfViewToolBar, 2);
    VIEW_IDS.put(R.id.openInPdfAppImageView, 3);
    VIEW_IDS.put(R.id.editImageView, 4);
    VIEW_IDS.put(R.id.shareImageView, 5);
    VIEW_IDS.put(R.id.deleteImageView, 6);
    VIEW_IDS.put(R.id.pdfPage, 7);
    VIEW_IDS.put(R.id.nextButton, 9);
    VIEW_IDS.put(R.id.previousButton, 8);
  }

  public PdfViewBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // Ten slots: 0 the root layout, 1 the favorite icon, 2 to 9 the views listed above.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, VIEW_IDS));
  }

  private PdfViewBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local field is observed: viewModel.favorite, handled as id 0 in onFieldChange.
    super(bindingComponent, root, 1
        , (ImageButton) bindings[6]
        , (ImageButton) bindings[4]
        , (ImageView) bindings[1]
        , (Button) bindings[9]
        , (ImageView) bindings[3]
        , (ImageView) bindings[7]
        , (ConstraintLayout) bindings[2]
        , (Button) bindings[8]
        , (ImageButton) bindings[5]
        );
    this.favoriteImageView.setTag(null);
    // Slot 0 is the root layout, tagged like the favorite icon in slot 1, so its tag is cleared
    // too.
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    root.setTag(R.id.dataBinding, this);
    synchronized(this) {
        // Forces the first pass of executeBindings() to bind the favorite icon even before a view model is set.
        mDirtyFlags = 0x4L;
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
  public void setViewModel(FilePreviewViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    // property id 5: viewModel
    notifyPropertyChanged(5);
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelFavorite((LiveData<Boolean>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelFavorite(LiveData<Boolean> ViewModelFavorite, int fieldId) {
    // field id 0 stands for a change of the whole observable
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      // Returning true tells ViewDataBinding to schedule a rebind; for any other field id nothing
      // is marked and no rebind follows.
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean viewModelPdfIsFavorite = false;
    LiveData<Boolean> viewModelFavorite = null;
    FilePreviewViewModel viewModel = mViewModel;

    // Mask 0x7 covers all three bits, so any of them recomputes the icon.
    if ((dirtyFlags & 0x7L) != 0) {
        Boolean viewModelFavoriteValue = null;

                if (viewModel != null) {
                    // read viewModel.favorite
                    viewModelFavorite = viewModel.favoriteLiveData;
                }
        // Moves the observation in slot 0 to the current LiveData, or drops it when there is none,
        // so a replaced view model stops driving the icon. Changes are delivered only once a
        // lifecycle owner is set on the binding.
        updateLiveDataRegistration(0, viewModelFavorite);

                if (viewModelFavorite != null) {
                    // read viewModel.favorite.getValue()
                    viewModelFavoriteValue = viewModelFavorite.getValue();
                }
                // Unboxing is guarded: with no view model, no LiveData, or a LiveData still
                // holding null, the icon is set as not favorite.
                if (viewModelFavoriteValue != null) {
                    viewModelPdfIsFavorite = viewModelFavoriteValue;
                }
    }
    if ((dirtyFlags & 0x7L) != 0) {
        app.file.convert.BindingAdapters.setFavorite(this.favoriteImageView, viewModelPdfIsFavorite);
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
    // Only id 5 is known; anything else returns false.
    switch (variableId) {
      case 5:
        setViewModel((FilePreviewViewModel) variable);
        return true;
    }
    return false;
  }
}
