package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for the directory list layout with its empty-state image and text.
 */
public abstract class DirectoryListBinding extends ViewDataBinding {

    /**
     * The recycler view and the two empty-state views are final and stored without checks. The
     * constructor takes them in the order recycler, image, text.
     */
    public final RecyclerView directoryRecyclerView;

    public final ImageView noFilesImageView;

    public final TextView noFilesTextView;

     /**
     * Constructor for initializing the binding class with the necessary parameters.
     *
     * @param bindingComponent   The binding component for data binding.
     * @param root               The root view of the layout.
     * @param localFieldCount    The count of local fields in the layout.
     * @param directoryRecyclerView The RecyclerView for displaying directories.
     * @param noFilesImageView   The ImageView for the no files message.
     * @param noFilesTextView    The TextView for displaying the no files message.
     */
    public DirectoryListBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView directoryRecyclerView, ImageView noFilesImageView, TextView noFilesTextView) {
        // localFieldCount goes straight to the parent; the implementation passes 0, as nothing is
        // observed.
        super(bindingComponent, root, localFieldCount);
        this.directoryRecyclerView = directoryRecyclerView;
        this.noFilesImageView = noFilesImageView;
        this.noFilesTextView = noFilesTextView;
    }

public static final int DEFAULT_ID = 0;
}
