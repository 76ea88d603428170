/*
 * Data-binding class for one PDF page preview row: it holds a page position and a PdfPreviewModel
 * and on rebind writes the position as text, loads the model's bitmap into the image view through
 * Glide, and sets the check box from the model's selection flag. Setters record dirty bits and
 * request a rebind; executeBindings later takes and clears those bits under the object lock and
 * updates only the views tied to the bits that were set.
 */
package app.ui.binding;

import android.graphics.Bitmap;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.welvora.fileconverterpro.R;

import app.convert.PdfPreviewModel;

public class PdfPreviewItemBinding extends PdfPreviewItemBindingBase {
  /**
   * Maps view ids that carry no binding tag to their slot in the array built by mapBindings.
   */
  public static final SparseIntArray VIEW_IDS = new SparseIntArray();

  // 0x1: position set, 0x2: item set, 0x4: rebind everything
  public long mDirtyFlags = -1L;

  static {
    VIEW_IDS.put(R.id.pdfPreviewChild, 4);
  }

  public PdfPreviewItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // Five slots: 0 is the root, 1 to 3 are the tagged views, 4 is the child found by id.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, VIEW_IDS));
  }

  private PdfPreviewItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[4]
        , (ImageView) bindings[1]
        , (TextView) bindings[2]
        , (ConstraintLayout) bindings[0]
        , (CheckBox) bindings[3]
        );
    this.previewImage.setTag(null);
    this.pageNumberText.setTag(null);
    this.mRoot.setTag(null);
    this.checkBox.setTag(null);
    // Registering on the root lets later lookups of this root view return this binding.
    root.setTag(R.id.dataBinding, this);
    synchronized(this) {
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
  public void setPosition(Integer Position) {
    this.mPosition = Position;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // property id 4: position
    notifyPropertyChanged(4);
    requestRebind();
  }

  @Override
  public void setItem(PdfPreviewModel Item) {
    this.mItem = Item;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    // property id 3: item
    notifyPropertyChanged(3);
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Taking and clearing the flags under the lock means a setter running during this pass sets
      // fresh bits and triggers another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    Integer position = mPosition;
    boolean itemIsPageSelected = false;
    PdfPreviewModel item = mItem;
    Bitmap itemBitmap = null;
    String javaLangStringPositionToString = null;

    // Mask 0x5 means position changed or full rebind. After only setItem the flags are 0x2, so 0x2
    // & 0x5 is 0 and the page number text is left alone, while 0x2 & 0x6 is nonzero and the image
    // and check box update.
    if ((dirtyFlags & 0x5L) != 0) {
                if (position != null) {
                    // read position.toString()
                    javaLangStringPositionToString = position.toString();
                }
    }

    if ((dirtyFlags & 0x6L) != 0) {
                // A null item leaves the bitmap null and the check box unchecked.
                if (item != null) {
                    // read item.isSelected
                    itemIsPageSelected = item.isSelected;
                    // read item.bitmap
                    itemBitmap = item.bitmap;
                }
    }
    if ((dirtyFlags & 0x6L) != 0) {
        com.bumptech.glide.Glide.with(this.previewImage).load(itemBitmap).into(this.previewImage);
        this.checkBox.setChecked(itemIsPageSelected);
    }
    if ((dirtyFlags & 0x5L) != 0) {
        // A null position passes null text here.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pageNumberText, javaLangStringPositionToString);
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
    // Variable ids match the property ids the setters announce; an unknown id returns false, and a
    // value of the wrong type throws ClassCastException.
    switch (variableId) {
      case 4:
        setPosition((Integer) variable);
        return true;
      case 3:
        setItem((PdfPreviewModel) variable);
        return true;
    }
    return false;
  }
}
