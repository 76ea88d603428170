package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for the file list layout with its empty-state image and text.
 */
public abstract class FileListBinding extends ViewDataBinding {

    public final RecyclerView fileRecyclerView;

    public final ImageView noFilesImageView;

    public final TextView noFilesTextView;

     /**
     * Constructor for initializing the binding class with the necessary parameters.
     *
     * @param bindingComponent  The binding component.
     * @param root              The root view of the layout.
     * @param localFieldCount  The count of local fields in the binding.
     * @param fileRecyclerView The RecyclerView for displaying files.
     * @param noFilesImageView The ImageView indicating no files found.
     * @param noFilesTextView  The TextView displaying the message for no files found.
     */
    public FileListBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView fileRecyclerView, ImageView noFilesImageView, TextView noFilesTextView) {
        super(bindingComponent, root, localFieldCount);
        this.fileRecyclerView = fileRecyclerView;
        this.noFilesImageView = noFilesImageView;
        this.noFilesTextView = noFilesTextView;
    }

public static final int DEFAULT_ID = 0;
}
