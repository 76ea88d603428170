/*
 * Declares the views of one queued-file row and the ConvertInfo shown in it. The subclass supplies
 * the views from the inflated item layout and implements setInfo to mark the row for rebinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.welvora.fileconverterpro.ConvertInfo;

public abstract class ConvertInfoItemBinding extends ViewDataBinding {
  public final TextView typeText;

  public final TextView nameText;

  public final TextView sizeText;

  public final ImageView thumbnailView;

  public final TextView extensionText;

  public final TextView detailsText;

  /**
   * Assigned through setInfo, which also schedules the rebind that fills the row.
   */
  public ConvertInfo mInfo;

  public ConvertInfoItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView typeText, ImageView arrowRightImageView, TextView nameText, TextView sizeText,
      ImageView thumbnailView, TextView extensionText, TextView detailsText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.typeText = typeText;
    this.nameText = nameText;
    this.sizeText = sizeText;
    this.thumbnailView = thumbnailView;
    this.extensionText = extensionText;
    this.detailsText = detailsText;
  }

  public abstract void setInfo(ConvertInfo info);
}
