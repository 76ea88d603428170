/*
 * Binds the favorite files layout, which has no bound variables. mapBindings finds the recycler
 * view, the empty-state image and text, and the root ConstraintLayout, and the constructor passes
 * them on. The constructor and invalidateAll set one dirty bit and request a rebind.
 * executeBindings only clears it, so hasPendingBindings turns false after that pass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.welvora.fileconverterpro.R;

/**
 * Concrete implementation of FavoriteListBinding; the layout has no bound variables.
 */
public class FavoriteListBindingImpl extends FavoriteListBinding {

    /**
     * Slots 1 to 3 follow the superclass constructor's parameter order; mapBindings puts the root
     * ConstraintLayout in slot 0 of the four-slot array.
     */
    public static final SparseIntArray viewIds;
    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.favoriteRecyclerView, 1);
        viewIds.put(R.id.noFavoriteFilesImageView, 2);
        viewIds.put(R.id.noFavoriteFilesTextView, 3);
    }
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public FavoriteListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIds));
    }
    private FavoriteListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: no observable is registered, so onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // One dirty bit keeps hasPendingBindings() true until executeBindings() clears it.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound here, so a pass only clears the pending bit.
            mDirtyFlags = 0;
        }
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
        return false;
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable ids exist for this layout; false reports the id as not handled.
    return false;
  }
}
