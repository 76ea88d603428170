/*
 * Declares the views of one converted-file item and the ConvertedFile it shows. The subclass
 * passes in the views from the inflated layout and implements setFile to request a rebind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.welvora.fileconverterpro.db.ConvertedFile;

public abstract class ConvertedFileItemBinding extends ViewDataBinding {
  public final ConstraintLayout fileInfoLayout;

  public final ImageView thumbnailView;

  public final TextView fileNameText;

  public final ConstraintLayout rootLayout;

  /**
   * Assigned by setFile, which also marks the item dirty so its views refresh.
   */
  public ConvertedFile mFile;

  public ConvertedFileItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout fileInfoLayout, ImageView thumbnailView, TextView fileNameText,
      ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fileInfoLayout = fileInfoLayout;
    this.thumbnailView = thumbnailView;
    this.fileNameText = fileNameText;
    this.rootLayout = rootLayout;
  }

  public abstract void setFile(ConvertedFile file);
}
