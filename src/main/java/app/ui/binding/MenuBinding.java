package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the menu layout whose cards offer the file conversion options.
 */
public abstract class MenuBinding extends ViewDataBinding {

    /**
     * The nine card fields are final and set once in the constructor, which stores each argument
     * without checks, so a null argument stays null.
     */
    public final ConstraintLayout imgToPngCard;

    public final ConstraintLayout imgToJpgCard;

    public final ConstraintLayout imgToWebpCard;

    public final ConstraintLayout mergeImagesToPdfCard;

    public final ConstraintLayout imgToPdfCard;

    public final ConstraintLayout pdfToPngCard;

    public final ConstraintLayout pdfToWebpCard;

    public final ConstraintLayout pdfToJpgCard;

    public final ConstraintLayout mergePdfCard;

    /**
     * Dividers are declared divider10 to divider13 first, then divider5 to divider9. The
     * constructor takes them in that same order, so callers must pass them positionally in that
     * order, not numerically.
     */
    public final View divider10;

    public final View divider11;

    public final View divider12;

    public final View divider13;

    public final View divider5;

    public final View divider6;

    public final View divider7;

    public final View divider8;

    public final View divider9;

     /**
     * Constructor for initializing the binding class with the necessary parameters.
     *
     * @param bindingComponent The binding component.
     * @param root             The root view of the layout.
     * @param localFieldCount  The count of local fields in the binding.
     * @param divider10        The tenth divider view.
     * @param divider11        The eleventh divider view.
     * @param divider12        The twelfth divider view.
     * @param divider13        The thirteenth divider view.
     * @param divider5         The fifth divider view.
     * @param divider6         The sixth divider view.
     * @param divider7         The seventh divider view.
     * @param divider8         The eighth divider view.
     * @param divider9         The ninth divider view.
     * @param imageView5       The fifth image view.
     * @param imgToJpgCard     The image to JPG card layout.
     * @param imgToPdfCard     The image to PDF card layout.
     * @param imgToPngCard     The image to PNG card layout.
     * @param imgToWebpCard    The image to WebP card layout.
     * @param jpgImageView     The JPG image view.
     * @param jpgTextView      The JPG text view.
     * @param mergeImagesToPdfCard The merge images to PDF card layout.
     * @param mergeIntoImage4  The merge into image fourth image view.
     * @param mergePdfTextView The merge PDF text view.
     * @param mergePdfCard     The merge PDF card layout.
     * @param mergePdfsImageView4 The fourth merge PDFs image view.
     * @param mergePdfsTextView  The merge PDFs text view.
     * @param pdfImageView     The PDF image view.
     * @param pdfTextView      The PDF text view.
     * @param pdfToJpgCard     The PDF to JPG card layout.
     * @param pdfToJpgImageView3 The third PDF to JPG image view.
     * @param pdfToJpgTextView  The PDF to JPG text view.
     * @param pdfToPngCard     The PDF to PNG card layout.
     * @param pdfToPngTextView  The PDF to PNG text view.
     * @param pdfToWebpCard     The PDF to WebP card layout.
     * @param pdfToWebpImageView3 The third PDF to WebP image view.
     * @param pdfToWebpTextView  The PDF to WebP text view.
     * @param pngImageView      The PNG image view.
     * @param pngTextView       The PNG text view.
     * @param webpImageView     The WebP image view.
     * @param webpTextView      The WebP text view.
     */
    public MenuBinding(Object bindingComponent, View root, int localFieldCount, View divider10, View divider11, View divider12, View divider13, View divider5, View divider6, View divider7, View divider8, View divider9, ImageView imageView5, ConstraintLayout imgToJpgCard, ConstraintLayout imgToPdfCard, ConstraintLayout imgToPngCard, ConstraintLayout imgToWebpCard, ImageView jpgImageView, TextView jpgTextView, ConstraintLayout mergeImagesToPdfCard, ImageView mergeIntoImage4, TextView mergePdfTextView, ConstraintLayout mergePdfCard, ImageView mergePdfsImageView4, TextView mergePdfsTextView, ImageView pdfImageView, TextView pdfTextView, ConstraintLayout pdfToJpgCard, ImageView pdfToJpgImageView3, TextView pdfToJpgTextView, ConstraintLayout pdfToPngCard, TextView pdfToPngTextView, ConstraintLayout pdfToWebpCard, ImageView pdfToWebpImageView3, TextView pdfToWebpTextView, ImageView pngImageView, TextView pngTextView, ImageView webpImageView, TextView webpTextView) {
        // localFieldCount goes straight to the parent. The implementation passes 0 because the
        // menu layout observes no live data.
        super(bindingComponent, root, localFieldCount);
        this.divider10 = divider10;
        this.divider11 = divider11;
        this.divider12 = divider12;
        this.divider13 = divider13;
        this.divider5 = divider5;
        this.divider6 = divider6;
        this.divider7 = divider7;
        this.divider8 = divider8;
        this.divider9 = divider9;
        // Card parameters arrive in alphabetical order (jpg, pdf, png, webp), unlike the field
        // declarations. Assignments go by name, so reordering fields is harmless, but reordering
        // parameters breaks every positional caller.
        this.imgToJpgCard = imgToJpgCard;
        this.imgToPdfCard = imgToPdfCard;
        this.imgToPngCard = imgToPngCard;
        this.imgToWebpCard = imgToWebpCard;
        this.mergeImagesToPdfCard = mergeImagesToPdfCard;
        this.mergePdfCard = mergePdfCard;
        this.pdfToJpgCard = pdfToJpgCard;
        this.pdfToPngCard = pdfToPngCard;
        this.pdfToWebpCard = pdfToWebpCard;
    }

public static final int DEFAULT_ID = 0;
}
