/*
 * Binds the directory list layout, which has no variables and observes no data. mapBindings
 * locates the recycler view, the empty-state image and text, and the root ConstraintLayout. The
 * binding cycle only sets and clears one dirty bit: the constructor and invalidateAll set it and
 * request a rebind, executeBindings clears it, and hasPendingBindings reports it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.welvora.fileconverterpro.R;

/**
 * Concrete implementation of DirectoryListBinding; the layout has no bound variables.
 */
public class DirectoryListBindingImpl extends DirectoryListBinding {

    /**
     * Slots 1 to 3 of the four-slot array built by mapBindings; slot 0 holds the root layout.
     */
    public static final SparseIntArray viewIds;
    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.noFilesImageView, 1);
        viewIds.put(R.id.noFilesTextView, 2);
        viewIds.put(R.id.directoryRecyclerView, 3);
    }
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public DirectoryListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIds));
    }
    private DirectoryListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0, since nothing is observed. The recycler view is in slot 3 but comes
        // first because the superclass constructor lists it first.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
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
    // This layout has no variable ids, so every call returns false.
    return false;
  }
}
