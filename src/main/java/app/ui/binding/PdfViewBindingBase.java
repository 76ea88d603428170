package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.convert.FilePreviewViewModel;

/**
 * Binding for the PDF viewer: one page at a time with previous and next, and the file's actions.
 */
public abstract class PdfViewBindingBase extends ViewDataBinding {
  public final ImageButton deleteButton;
  public final ImageButton editButton;
  public final ImageView favoriteImageView;
  public final Button nextButton;
  public final ImageView openInPdfAppButton;
  public final ImageView pdfPage;
  public final ConstraintLayout toolBar;
  public final Button previousButton;
  public final ImageButton shareButton;
  public FilePreviewViewModel mViewModel;

  public PdfViewBindingBase(Object bindingComponent, View root, int localFieldCount,
      ImageButton deleteButton, ImageButton editButton, ImageView favoriteImageView,
      Button nextButton, ImageView openInPdfAppButton, ImageView pdfPage, ConstraintLayout toolBar,
      Button previousButton, ImageButton shareButton) {
    super(bindingComponent, root, localFieldCount);
    this.deleteButton = deleteButton;
    this.editButton = editButton;
    this.favoriteImageView = favoriteImageView;
    this.nextButton = nextButton;
    this.openInPdfAppButton = openInPdfAppButton;
    this.pdfPage = pdfPage;
    this.toolBar = toolBar;
    this.previousButton = previousButton;
    this.shareButton = shareButton;
  }

  public abstract void setViewModel(FilePreviewViewModel viewModel);
}
