package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for the favorite files list layout with its empty-state image and text.
 */
public abstract class FavoriteListBinding extends ViewDataBinding {

    /**
     * The recycler view and the two empty-state views are final and stored without checks. The
     * constructor takes them in the order recycler, image, text.
     */
    public final RecyclerView favoriteRecyclerView;

    public final ImageView noFavoriteFilesImageView;

    public final TextView noFavoriteFilesTextView;

     /**
     * Constructs a new instance of the FavoriteListBinding class.
     *
     * @param bindingComponent      The binding component.
     * @param root                  The root view.
     * @param localFieldCount       The local field count.
     * @param favoriteRecyclerView  The RecyclerView for favorite files.
     * @param noFavoriteFilesImageView The ImageView for indicating no favorite files.
     * @param noFavoriteFilesTextView The TextView for indicating no favorite files.
     */
    public FavoriteListBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView favoriteRecyclerView, ImageView noFavoriteFilesImageView, TextView noFavoriteFilesTextView) {
        // localFieldCount goes straight to the parent; the implementation passes 0, as nothing is
        // observed.
        super(bindingComponent, root, localFieldCount);
        this.favoriteRecyclerView = favoriteRecyclerView;
        this.noFavoriteFilesImageView = noFavoriteFilesImageView;
        this.noFavoriteFilesTextView = noFavoriteFilesTextView;
    }

public static final int DEFAULT_ID = 0;

    public static FavoriteListBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.welvora.fileconverterpro.R.layout.fragment_favorite, root, attachToRoot);
    }
}
