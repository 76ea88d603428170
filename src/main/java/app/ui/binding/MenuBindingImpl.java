/*
 * Binds the conversion menu layout, which has no variables. mapBindings fills a 37-slot array with
 * the root NestedScrollView and the 36 listed views, and the constructor hands them to MenuBinding
 * in its parameter order. The binding cycle tracks a single dirty bit: the constructor and
 * invalidateAll set it, executeBindings clears it and hasPendingBindings reports it. onFieldChange
 * and setVariable never change anything.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.welvora.fileconverterpro.R;

/**
 * Concrete implementation of MenuBinding; the layout has no bound variables.
 */
public class MenuBindingImpl extends MenuBinding {

    /**
     * Each id gets a fixed slot from 1 to 36. Each card is followed by its image and text views,
     * and the nine dividers take 28 to 36. The constructor casts depend on these numbers, so a
     * change here must be matched there.
     */
    public static final SparseIntArray viewIds;
    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.imgtopngcardView, 1);
        viewIds.put(R.id.pngImageView, 2);
        viewIds.put(R.id.pngTextView, 3);
        viewIds.put(R.id.imgtojpgcardView, 4);
        viewIds.put(R.id.jpgImageView, 5);
        viewIds.put(R.id.jpgTextView, 6);
        viewIds.put(R.id.imgtowebpcardView, 7);
        viewIds.put(R.id.webpImageView, 8);
        viewIds.put(R.id.webpTextView, 9);
        viewIds.put(R.id.mergeImagestopdfcardView, 10);
        viewIds.put(R.id.mergeIntoImage4, 11);
        viewIds.put(R.id.mergePdfTextView, 12);
        viewIds.put(R.id.imgtopdfcardView, 13);
        viewIds.put(R.id.pdfImageView, 14);
        viewIds.put(R.id.pdfTextView, 15);
        viewIds.put(R.id.pdfToPngCardView, 16);
        viewIds.put(R.id.pdfToPngTextView, 17);
        viewIds.put(R.id.imageView5, 18);
        viewIds.put(R.id.pdfToWebpCardView, 19);
        viewIds.put(R.id.pdfToWebpTextView, 20);
        viewIds.put(R.id.pdfToWebpImageView3, 21);
        viewIds.put(R.id.pdfToJpgCardView, 22);
        viewIds.put(R.id.pdfToJpgTextView, 23);
        viewIds.put(R.id.pdfToJpgImageView3, 24);
        viewIds.put(R.id.mergePdfcardView, 25);
        viewIds.put(R.id.mergePdfsTextView, 26);
        viewIds.put(R.id.mergePdfsImageView4, 27);
        viewIds.put(R.id.divider5, 28);
        viewIds.put(R.id.divider6, 29);
        viewIds.put(R.id.divider7, 30);
        viewIds.put(R.id.divider8, 31);
        viewIds.put(R.id.divider9, 32);
        viewIds.put(R.id.divider10, 33);
        viewIds.put(R.id.divider11, 34);
        viewIds.put(R.id.divider12, 35);
        viewIds.put(R.id.divider13, 36);
    }
    /**
     * Filled from slot 0 of the bindings array; the root of this layout is a NestedScrollView.
     */
    public final androidx.core.widget.NestedScrollView rootLayout;

    public MenuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 37 = the root in slot 0 plus the 36 listed ids, whose highest slot is 36 for divider13.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 37, null, viewIds));
    }
    private MenuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow MenuBinding's parameter order, not slot order. Dividers 10 to 13 come
        // first from slots 33 to 36, then dividers 5 to 9 from slots 28 to 32, then imageView5
        // from slot 18 before imgToJpgCard from slot 4. A cast that names the wrong slot fails
        // with a ClassCastException, or passes the wrong view when the types match.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[33]
            , (android.view.View) bindings[34]
            , (android.view.View) bindings[35]
            , (android.view.View) bindings[36]
            , (android.view.View) bindings[28]
            , (android.view.View) bindings[29]
            , (android.view.View) bindings[30]
            , (android.view.View) bindings[31]
            , (android.view.View) bindings[32]
            , (android.widget.ImageView) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.TextView) bindings[26]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.TextView) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.TextView) bindings[20]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[9]
            );
        // The root comes from slot 0, and this subclass is where it is kept.
        this.rootLayout = (androidx.core.widget.NestedScrollView) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // A single dirty bit is enough for hasPendingBindings() to report pending work. It replaces the all-ones
        // initial value, since field initializers run before this body.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound, so a pass only clears the bit and no view is touched.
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
        // With a local field count of 0 no observable is registered, so this always reports no
        // change.
        return false;
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigns a single bit, which is enough for the next pass and for hasPendingBindings.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // The menu layout has no variable ids; false signals that the id was not taken.
    return false;
  }
}
