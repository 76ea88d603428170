/*
 * Shows a ConvertedFile as a thumbnail, a shortened name and a selection tint. setFile and
 * invalidateAll set a dirty bit and request a rebind. executeBindings then reads isSelected and
 * fileName, hands the view and file to ThumbnailLoader, and sets the name text and the root's
 * foreground. No LiveData or observable is watched, so edits to the file object appear only after
 * the next setFile or invalidateAll.
 */
package app.ui.binding;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.convert.ThumbnailLoader;

import com.welvora.fileconverterpro.R;
import com.welvora.fileconverterpro.db.ConvertedFile;

public class ConvertedFileItemBindingImpl extends ConvertedFileItemBinding {

  public long mDirtyFlags = -1L;

  public ConvertedFileItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // No view ids are listed: all four views, at indices 0 to 3, are found through their binding
    // tags.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
  }

  private ConvertedFileItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[0]
        , (ImageView) bindings[2]
        , (TextView) bindings[3]
        , (ConstraintLayout) bindings[1]
    );
    this.fileInfoLayout.setTag(null);
    this.thumbnailView.setTag(null);
    this.fileNameText.setTag(null);
    this.rootLayout.setTag(null);
    root.setTag(R.id.dataBinding, this);
    synchronized (this) {
      // 0x2 is the full-rebind bit; setFile adds 0x1.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

    @Override
  public void setFile(ConvertedFile File) {
    this.mFile = File;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }

    boolean fileIsSelected = false;
    String fileFileName = null;
    ConvertedFile file = mFile;

    if ((dirtyFlags & 0x3L) != 0) {
      if (file != null) {
        fileIsSelected = file.isSelected;
        fileFileName = file.fileName;
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // file may still be null here, for instance when the first bind runs before setFile.
      ThumbnailLoader.loadImage(ConvertedFileItemBindingImpl.this.thumbnailView, file);
      // Long names are shortened around an ellipsis
      if (fileFileName != null && fileFileName.length() > 16) {
        // Names over 16 characters become the first 6 characters, three dots and the last 6, 15
        // characters in all, so "converted_picture.png" (21 characters) shows as
        // "conver...re.png".
        ConvertedFileItemBindingImpl.this.fileNameText.setText(
            kotlin.text.StringsKt.take(fileFileName, 6) + "..." + kotlin.text.StringsKt.takeLast(fileFileName, 6));
      } else {
        // Names of 16 characters or fewer, and a null name, are set unchanged.
        ConvertedFileItemBindingImpl.this.fileNameText.setText(fileFileName);
      }
      if (fileIsSelected) {
        Context context = ConvertedFileItemBindingImpl.this.rootLayout.getContext();
        // Selected items get the selection colour laid over their content as a foreground.
        ConvertedFileItemBindingImpl.this.rootLayout.setForeground(
            new ColorDrawable(androidx.core.content.ContextCompat.getColor(context, R.color.selectedFileItemBackground)));
      } else {
        // Unselected items get a black foreground with an alpha of 1 out of 255, which is close to
        // invisible.
        ConvertedFileItemBindingImpl.this.rootLayout.setForeground(
            new ColorDrawable(Color.argb(1, 0, 0, 0)));
      }
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    switch (variableId) {
      case 1:
        // Variable id 1 is the only one accepted.
        setFile((ConvertedFile) variable);
        return true;
    }
    return false;
  }
}
