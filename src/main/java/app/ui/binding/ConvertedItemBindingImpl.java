/*
 * Binds one converted-file row. The view model's favorite LiveData drives
 * BindingAdapters.setFavorite on progressIcon, and the ConvertedFile's uri is loaded into
 * thumbnailImage with Glide. setViewModel, setConvertedFile and the LiveData change callback each
 * OR a bit into mDirtyFlags and request a rebind. executeBindings takes and clears those bits
 * under the object's lock, then updates only the views whose masks match. setVariable routes
 * numeric variable ids to the two setters.
 */
package app.ui.binding;

import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.welvora.fileconverterpro.R;
import com.welvora.fileconverterpro.db.ConvertedFile;

import app.file.convert.BindingAdapters;
import app.convert.FilePreviewViewModel;

/**
 * Concrete implementation of ConvertedItemBinding that binds the view model's
 * live data and the converted file's image.
 */
public class ConvertedItemBindingImpl extends ConvertedItemBinding {

    /**
     * Gives each layout id listed here a fixed slot in the array that mapBindings fills. Slots 0
     * to 2 (root, thumbnail, progress icon) are not listed.
     */
    public static final SparseIntArray viewIds;
    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.constraintLayout, 3);
        viewIds.put(R.id.editImageView, 4);
        viewIds.put(R.id.shareImageView, 5);
        viewIds.put(R.id.deleteImageView, 6);
    }
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ConvertedItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Seven slots, indexes 0 to 6, where 6 is the highest, used for deleteImageView.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, viewIds));
    }
    private ConvertedItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 matches the single LiveData tracked at index 0. The casts follow the
        // superclass parameter order, so delete comes from slot 6 before edit from slot 4.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.ImageButton) bindings[6]
            , (android.widget.ImageButton) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageButton) bindings[5]
            );
        this.progressIcon.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.thumbnailImage.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
                // 0x8 is the all flag, so the first executeBindings() runs both branches, since 0xa and 0xd each
                // include 0x8.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings, and again after any setter
            // or LiveData change, since each of these sets a bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 matches the index passed to updateLiveDataRegistration(0, ...) in executeBindings(); any other id reports no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsFavoriteLiveData((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsFavoriteLiveData(LiveData<Boolean> ViewModelIsFavoriteLivedata, int fieldId) {
        // Only field id 0 sets the favorite bit 0x1; any other id leaves the flags alone and
        // returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and zeroes the flags in one locked step, so a bit set by a setter on another
        // thread while views are updated stays for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean viewModelIsFavoriteLiveDataGetValue = null;
        Uri convertedFileUri = null;
        FilePreviewViewModel viewModel = mViewModel;
        ConvertedFile convertedFile = mConvertedFile;
        boolean viewModelIsFavorite = false;

        // 0xa = 0x2 (converted file) | 0x8 (all). Example: after setConvertedFile alone the flags
        // are 0x2, so this block and the Glide load run while both favorite branches are skipped.
        if ((dirtyFlags & 0xaL) != 0) {
                if (convertedFile != null) {
                    convertedFileUri = convertedFile.uri;
                }
        }
        // 0xd = 0x1 (live data) | 0x4 (view model) | 0x8 (all). The live data is fetched again
        // each time, so updateLiveDataRegistration(0, ...) gets the current view model's live data, or null without one.
        if ((dirtyFlags & 0xdL) != 0) {
                LiveData viewModelIsFavoriteLiveData = null;
                if (viewModel != null) {
                    viewModelIsFavoriteLiveData = viewModel.favoriteLiveData;
                }
                updateLiveDataRegistration(0, viewModelIsFavoriteLiveData);
                if (viewModelIsFavoriteLiveData != null) {
                    viewModelIsFavoriteLiveDataGetValue = (Boolean) viewModelIsFavoriteLiveData.getValue();
                }
                // A null view model, null LiveData or null value leaves viewModelIsFavorite false,
                // so the icon is set as not favorite.
                if (viewModelIsFavoriteLiveDataGetValue != null) {
                    viewModelIsFavorite = viewModelIsFavoriteLiveDataGetValue;
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            BindingAdapters.setFavorite(this.progressIcon, viewModelIsFavorite);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            ImageView view = this.thumbnailImage;
            // Runs on every converted-file change with no check that the uri differs; with no
            // converted file the uri passed is null.
            com.bumptech.glide.Glide.with(view).asBitmap().load(convertedFileUri).into(view);
        }
    }
    // dirty flag: 0x1 favorite live data, 0x2 converted file, 0x4 view model, 0x8 all
    public long mDirtyFlags = 0xffffffffffffffffL;
    @Override
    public void setViewModel(FilePreviewViewModel Viewmodel) {
        this.mViewModel = Viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        requestRebind();
    }
    @Override
    public void setConvertedFile(ConvertedFile ConvertedFile) {
        this.mConvertedFile = ConvertedFile;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigns rather than ORs, since 0x8 alone falls inside both 0xa and 0xd.
      mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    switch (variableId) {
      case 5:
        setViewModel((FilePreviewViewModel) variable);
        return true;
      case 1:
        setConvertedFile((ConvertedFile) variable);
        return true;
    }
    // Ids other than 5 and 1 are not handled, and false tells the caller the variable was not set.
    return false;
  }
}
