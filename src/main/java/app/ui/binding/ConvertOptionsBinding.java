package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.convert.FilePreviewViewModel;

/**
 * Binding for the convert options layout.
 */
public abstract class ConvertOptionsBinding extends ViewDataBinding {

    /**
     * Views are final and set once by the constructor.
     */
    public final ImageButton backButton;

    public final ImageView thumbnailImage;

    public final ImageView iconImage;

    public final Button convertButton;

    public final Button cancelButton;

    public final ImageButton menuButton;

    public final ImageButton closeButton;

    public final ImageView previewImage;

    /**
     * Writing mViewModel directly marks nothing dirty; setViewModel is left to subclasses.
     */
    public FilePreviewViewModel mViewModel;

     /**
     * Constructs a new instance of the ConvertOptionsBinding class.
     *
     * @param bindingComponent The binding component.
     * @param root The root view of the layout.
     * @param localFieldCount The count of local fields in the layout.
     * @param backButton The back button.
     * @param closeButton The close button.
     * @param iconImage The icon image view.
     * @param convertButton The convert button.
     * @param thumbnailImage The thumbnail image view.
     * @param previewImage The preview image view.
     * @param constraintLayout The containing layout.
     * @param cancelButton The cancel button.
     * @param menuButton The menu button.
     */
    public ConvertOptionsBinding(Object bindingComponent, View root, int localFieldCount, ImageButton backButton, ImageButton closeButton, ImageView iconImage, Button convertButton, ImageView thumbnailImage, ImageView previewImage, ConstraintLayout constraintLayout, Button cancelButton, ImageButton menuButton) {
        // Callers pass views positionally as back, close, icon, convert, thumbnail, preview,
        // layout, cancel, menu, which is not the field order. Swapping two arguments of the same
        // type compiles but binds the wrong view.
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.closeButton = closeButton;
        this.iconImage = iconImage;
        this.convertButton = convertButton;
        this.thumbnailImage = thumbnailImage;
        this.previewImage = previewImage;
        this.cancelButton = cancelButton;
        this.menuButton = menuButton;
    }
    /**
     * Sets the ViewModel for the file preview.
     *
     * @param viewModel The FilePreviewViewModel instance.
     */
    public abstract void setViewModel(FilePreviewViewModel viewModel);

public static final int DEFAULT_ID = 0;
}
