/*
 * Fills one file list row from a ConvertedFile: background by selection, a formatted date, an icon
 * through ThumbnailLoader, a count or size line and a shortened name. setFile and invalidateAll
 * set a dirty bit and request a rebind, and executeBindings then reads the fields once and writes
 * every view in one pass. A folder is listed on disk during the bind to count its entries, so its
 * count reflects the folder at bind time.
 */
package app.ui.binding;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.convert.ThumbnailLoader;

import com.welvora.fileconverterpro.R;
import com.welvora.fileconverterpro.db.ConvertedFile;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FileListItemBindingImpl extends FileListItemBinding {

  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Only the parent, image and info layouts and the divider are found by id; indices 0 to 4 come
    // from binding tags.
    sViewsWithIds.put(R.id.filesListParent, 5);
    sViewsWithIds.put(R.id.filesImageLayout, 6);
    sViewsWithIds.put(R.id.filesInfoLayout, 7);
    sViewsWithIds.put(R.id.divider2, 8);
  }

  public long mDirtyFlags = -1L;

  public FileListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
  }

  private FileListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.view.View) bindings[8]
        , (ConstraintLayout) bindings[0]
        , (ConstraintLayout) bindings[6]
        , (ConstraintLayout) bindings[7]
        , (TextView) bindings[3]
        , (ImageView) bindings[1]
        , (TextView) bindings[4]
        , (TextView) bindings[2]
        , (ConstraintLayout) bindings[5]
    );
    this.rootLayout.setTag(null);
    this.dateText.setTag(null);
    this.fileIcon.setTag(null);
    this.itemCountText.setTag(null);
    this.fileNameText.setTag(null);
    root.setTag(R.id.dataBinding, this);
    synchronized (this) {
      // Starts with only the full-rebind bit 0x2; setFile adds 0x1.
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
    Date fileDate = null;
    ConvertedFile file = mFile;
    boolean fileIsDirectory = false;

    if ((dirtyFlags & 0x3L) != 0) {
      if (file != null) {
        fileIsSelected = file.isSelected;
        fileDate = file.date;
        fileFileName = file.fileName;
        fileIsDirectory = file.isDirectory;
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      Context context = FileListItemBindingImpl.this.rootLayout.getContext();
      // Selected rows use selectedFileItemBackground and others use colorBackground, so a recycled
      // row always has its background reset.
      if (fileIsSelected) {
        FileListItemBindingImpl.this.rootLayout.setBackgroundColor(
            androidx.core.content.ContextCompat.getColor(context, R.color.selectedFileItemBackground));
      } else {
        FileListItemBindingImpl.this.rootLayout.setBackgroundColor(
            androidx.core.content.ContextCompat.getColor(context, R.color.colorBackground));
      }
      // A null date clears the text; otherwise the pattern gives day, short month name, year and
      // 24-hour time in the default locale.
      FileListItemBindingImpl.this.dateText.setText(fileDate == null ? null
          : new SimpleDateFormat("dd MMM yyyy HH:mm", Locale.getDefault()).format(fileDate));
      // Only regular files have the icon tint removed; folders keep whatever tint the view already
      // has.
      if (!fileIsDirectory) {
        FileListItemBindingImpl.this.fileIcon.setImageTintList(null);
      }
      ThumbnailLoader.loadImage(FileListItemBindingImpl.this.fileIcon, file);
      // Folders show how many entries they hold, files show their own text
      if (fileIsDirectory) {
        // fileIsDirectory is true only when file was non-null, so file.filePath is reachable here;
        // listFiles returns null for a path that is not a readable directory, and then the count
        // text is not updated.
        File[] files = new File(file.filePath).listFiles();
        if (files != null) {
          int length = files.length;
          // Counts read as "0 items", "1 item" or, for example, "7 items".
          FileListItemBindingImpl.this.itemCountText.setText(
              length != 0 ? length != 1 ? length + " items" : "1 item" : "0 items");
        }
      } else if (file != null) {
        // Regular files show their fileSize text instead of a count.
        FileListItemBindingImpl.this.itemCountText.setText(file.fileSize);
      }
      // Long names are shortened around an ellipsis
      if (fileFileName != null && fileFileName.length() > 30) {
        // Names over 30 characters become the first 13 characters, three dots and the last 13, 29
        // characters in all.
        FileListItemBindingImpl.this.fileNameText.setText(
            kotlin.text.StringsKt.take(fileFileName, 13) + "..." + kotlin.text.StringsKt.takeLast(fileFileName, 13));
      } else {
        FileListItemBindingImpl.this.fileNameText.setText(fileFileName);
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
