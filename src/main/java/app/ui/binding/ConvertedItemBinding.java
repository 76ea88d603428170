package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.welvora.fileconverterpro.db.ConvertedFile;

import app.convert.FilePreviewViewModel;

/**
 * Binding for the layout of a converted file item.
 */
public abstract class ConvertedItemBinding extends ViewDataBinding {
    /**
     * The three buttons, the progress icon and the thumbnail are final and set once by the
     * constructor.
     */
    public final ImageButton deleteButton;
    public final ImageButton editButton;
    public final ImageView progressIcon;
    /**
     * mViewModel and mConvertedFile are plain public fields. The implementation's setters assign
     * them and mark them dirty, while writing a field directly marks nothing and the views stay as
     * they were.
     */
    public FilePreviewViewModel mViewModel;
    public final ImageView thumbnailImage;
    public final ImageButton shareButton;
    public ConvertedFile mConvertedFile;

     /**
     * Constructor for initializing the binding class with the necessary parameters.
     *
     * @param bindingComponent  The binding component.
     * @param root              The root view of the layout.
     * @param localFieldCount   The count of local fields in the binding.
     * @param rootLayout        The constraint layout for the converted item.
     * @param deleteButton      The button for deleting the converted file.
     * @param editButton        The button for editing the converted file.
     * @param progressIcon      The icon whose state follows the view model.
     * @param thumbnailImage    The image view showing the converted file.
     * @param shareButton       The button for sharing the converted file.
     */
    public ConvertedItemBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout rootLayout, ImageButton deleteButton, ImageButton editButton, ImageView progressIcon, ImageView thumbnailImage, ImageButton shareButton) {
        // The implementation passes 1 because it observes the view model's favorite live data as
        // local field 0.
        super(bindingComponent, root, localFieldCount);
        this.deleteButton = deleteButton;
        this.editButton = editButton;
        this.progressIcon = progressIcon;
        this.thumbnailImage = thumbnailImage;
        this.shareButton = shareButton;
    }
    /**
     * Sets the ViewModel for the file preview.
     *
     * @param viewModel The FilePreviewViewModel instance.
     */
    public abstract void setViewModel(FilePreviewViewModel viewModel);

    /**
     * Sets the ConvertedFile instance for the converted item.
     *
     * @param convertedFile The ConvertedFile instance representing the converted file.
     */
    public abstract void setConvertedFile(ConvertedFile convertedFile);

public static final int DEFAULT_ID = 0;
}
