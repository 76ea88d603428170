package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.convert.PdfPreviewViewModel;

/**
 * Binding for the PDF preview layout with a progress bar, a status text and a preview list.
 */
public abstract class PdfPreviewBinding extends ViewDataBinding {

    /**
     * The progress bar, title text and preview list are final and stored without checks.
     */
    public final ProgressBar progressBar;

    public final TextView titleText;

    public final RecyclerView pdfPreviewList;

    /**
     * Writing mViewModel directly marks nothing dirty; only setViewModel in the implementation
     * does.
     */
    public PdfPreviewViewModel mViewModel;

     /**
     * Constructs a new instance of the PdfPreviewBinding class.
     *
     * @param bindingComponent The binding component.
     * @param root              The root view.
     * @param localFieldCount   The count of local fields.
     * @param progressBar       The progress bar bound to the view model's page index.
     * @param titleText         The TextView bound to the view model's status text.
     * @param pdfPreviewList    The RecyclerView for the preview.
     */
    public PdfPreviewBinding(Object bindingComponent, View root, int localFieldCount, ProgressBar progressBar, TextView titleText, RecyclerView pdfPreviewList) {
        // The implementation passes 2: status text is local field 0 and page index is local field
        // 1.
        super(bindingComponent, root, localFieldCount);
        this.progressBar = progressBar;
        this.titleText = titleText;
        this.pdfPreviewList = pdfPreviewList;
    }
    /**
     * Sets the ViewModel for this binding.
     *
     * @param viewModel The ViewModel to be set.
     */
    public abstract void setViewModel(PdfPreviewViewModel viewModel);

public static final int DEFAULT_ID = 0;
}
