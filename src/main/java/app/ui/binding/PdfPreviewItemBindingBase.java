/*
 * Abstract base holding the views of a PDF page preview row and its two bound variables, leaving
 * the setters that mark them dirty to the concrete binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.convert.PdfPreviewModel;

public abstract class PdfPreviewItemBindingBase extends ViewDataBinding {
    /**
     * Set to 0 in the static block and never changed.
     */
    public static final int DEFAULT_VALUE;
    public Integer mPosition;
    public PdfPreviewModel mItem;
    public final ConstraintLayout mRoot;
    public final CheckBox checkBox;
    public final ImageView previewImage;
    public final TextView pageNumberText;

    static {
        DEFAULT_VALUE = 0;
    }

    public PdfPreviewItemBindingBase(final Object _bindingComponent, final View _root, final int _localFieldCount
        , final ConstraintLayout pdfPreviewChild
        , final ImageView previewImage
        , final TextView pageNumberText
        , final ConstraintLayout root
        , final CheckBox checkBox
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // mRoot takes the root argument, which PdfPreviewItemBinding fills from slot 0 of its
        // bindings array, not from the first layout argument.
        this.mRoot = root;
        this.checkBox = checkBox;
        this.previewImage = previewImage;
        this.pageNumberText = pageNumberText;
    }

    public abstract void setPosition(Integer position);

    public abstract void setItem(PdfPreviewModel item);
}
