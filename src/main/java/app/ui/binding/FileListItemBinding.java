/*
 * Declares the views of one row in a file list and the ConvertedFile it shows, which may be a file
 * or a folder. The subclass maps the layout views into this constructor and implements setFile to
 * request a rebind. The three layouts passed in for the image area, the info area and the parent
 * are not kept as fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.welvora.fileconverterpro.db.ConvertedFile;

public abstract class FileListItemBinding extends ViewDataBinding {
  public final View divider;

  public final ConstraintLayout rootLayout;

  public final TextView dateText;

  public final ImageView fileIcon;

  public final TextView itemCountText;

  public final TextView fileNameText;

  public ConvertedFile mFile;

  public FileListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, ConstraintLayout rootLayout, ConstraintLayout filesImageLayout,
      ConstraintLayout filesInfoLayout, TextView dateText, ImageView fileIcon,
      TextView itemCountText, TextView fileNameText, ConstraintLayout filesListParent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.rootLayout = rootLayout;
    this.dateText = dateText;
    this.fileIcon = fileIcon;
    this.itemCountText = itemCountText;
    this.fileNameText = fileNameText;
  }

  public abstract void setFile(ConvertedFile file);
}
