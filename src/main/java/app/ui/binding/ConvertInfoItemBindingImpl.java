/*
 * Fills one queued-file row from a ConvertInfo: name, size, extension, target type, the
 * selected-pages note and a thumbnail. setInfo or invalidateAll sets a dirty bit and requests a
 * rebind, and executeBindings then copies every field of the current info into the views in one
 * pass. For a PDF the thumbnail is made inside executeBindings by rendering the first page with
 * PdfRenderer, shrinking it and handing the bitmap to Glide; other files are passed to Glide by
 * URI. A null info leaves all texts null and hides the details line.
 */
package app.ui.binding;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.welvora.fileconverterpro.ConvertInfo;
import com.welvora.fileconverterpro.R;

import java.io.IOException;

public class ConvertInfoItemBindingImpl extends ConvertInfoItemBinding {

  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Only the arrow image is found by id; the views at indices 0 to 6 are found through their
    // binding tags.
    sViewsWithIds.put(R.id.arrowRightImageVIew, 7);
  }

  // views

  public final ConstraintLayout rootLayout;

  /**
   * Bits: 0x1 means info was replaced, 0x2 a full rebind; the constructor and invalidateAll set
   * 0x2.
   */
  public long mDirtyFlags = -1L;

  public ConvertInfoItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
  }

  private ConvertInfoItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // There are 0 observed local fields: ConvertInfo is read as plain fields, so a change to it
    // after setInfo shows only after another setInfo or invalidateAll.
    super(bindingComponent, root, 0
        , (TextView) bindings[3]
        , (ImageView) bindings[7]
        , (TextView) bindings[5]
        , (TextView) bindings[6]
        , (ImageView) bindings[2]
        , (TextView) bindings[4]
        , (TextView) bindings[1]
    );
    this.typeText.setTag(null);
    this.nameText.setTag(null);
    this.sizeText.setTag(null);
    this.thumbnailView.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.extensionText.setTag(null);
    this.detailsText.setTag(null);
    root.setTag(R.id.dataBinding, this);
    synchronized (this) {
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
  public void setInfo(ConvertInfo Info) {
    this.mInfo = Info;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(2);
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so no field change can mark this binding dirty.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // Copying and clearing under the lock means changes made during the bind set fresh bits for
      // the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String convertIntoUpper = null;
    String infoFileType = null;
    int detailsTextVisibility = 0;
    String detailsTextSelectedPagesText = null;
    boolean infoIsSelectedPagesOperation = false;
    String infoFileName = null;
    String convertIntoUpperSubstringInfoFileType = null;
    String infoFileSize = null;
    String infoConvertInto = null;
    android.net.Uri infoUri = null;
    ConvertInfo info = mInfo;

    // Either bit re-reads every field; with info null all locals keep their null or false
    // defaults.
    if ((dirtyFlags & 0x3L) != 0) {
      if (info != null) {
        // read info.convertInto
        infoConvertInto = info.convertInto;
        // read info.fileType
        infoFileType = info.fileType;
        // read info.fileName
        infoFileName = info.fileName;
        // read info.fileSize
        infoFileSize = info.fileSize;
        // read info.selectedPagesText
        detailsTextSelectedPagesText = info.selectedPagesText;
        // read info.isSelectedPagesOperation
        infoIsSelectedPagesOperation = info.isSelectedPagesOperation;
        // read info.uri
        infoUri = info.uri;
      }
      if ((dirtyFlags & 0x3L) != 0) {
        if(infoIsSelectedPagesOperation) {
              dirtyFlags |= 0x8L;
        }
        else {
              dirtyFlags |= 0x4L;
        }
      }


        // read info.convertInto.toUpperCase()
        convertIntoUpper = (infoConvertInto != null) ? infoConvertInto.toUpperCase() : null;
        // read info.isSelectedPagesOperation ? View.VISIBLE : View.GONE
        detailsTextVisibility = ((infoIsSelectedPagesOperation) ? (View.VISIBLE) : (View.GONE));
        // read info.convertInto.toUpperCase().substring(1)
        convertIntoUpperSubstringInfoFileType = (convertIntoUpper != null) ? convertIntoUpper.substring(1) : null;
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // typeText shows convertInto uppercased without its first character, so ".jpg" becomes
      // "JPG".
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.typeText, convertIntoUpperSubstringInfoFileType);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, infoFileName);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sizeText, infoFileSize);
      // PDFs show their first page, other files are loaded directly
      if (!"PDF".equals(infoFileType)) {
        // Only a fileType exactly equal to "PDF" takes the rendered-page path. Every other type is
        // loaded straight from fileUri; no info yet loads nothing.
        com.bumptech.glide.Glide.with(ConvertInfoItemBindingImpl.this.thumbnailView).load(infoUri)
            .into(ConvertInfoItemBindingImpl.this.thumbnailView);
      } else {
        try {
          // The thumbnail view's context supplies the content resolver that opens the URI
          // read-only.
          Context context = ConvertInfoItemBindingImpl.this.thumbnailView.getContext();
          ParcelFileDescriptor descriptor =
              context.getContentResolver().openFileDescriptor(infoUri, "r");
          PdfRenderer renderer = new PdfRenderer(descriptor);
          // Only page 0 is rendered, and the bitmap takes the page's width and height as
          // PdfRenderer reports them.
          PdfRenderer.Page page = renderer.openPage(0);
          Bitmap bitmap;
          if (page != null) {
            bitmap = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);
          } else {
            bitmap = null;
          }
          if (bitmap != null) {
            // The bitmap is filled white before the page is rendered into it, giving the thumbnail
            // a white background wherever the page draws nothing.
            bitmap.eraseColor(Color.WHITE);
            new Canvas(bitmap).drawBitmap(bitmap, 0.0F, 0.0F, null);
            // A null clip and a null transform draw the whole page stretched to fill the bitmap.
            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
          }
          if (page != null) {
            page.close();
          }
          // Closing the renderer closes its descriptor too.
          renderer.close();
          if (bitmap != null) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int pixelCount = width * height;
            // 65536 / 4 gives a cap of 16384 pixels.
            long maxPixelCount = 65536L / 4;
            // Large pages are scaled down to at most maxPixelCount pixels
            if (pixelCount > maxPixelCount) {
              // Scaling both sides by the square root keeps the aspect ratio: a 612 x 792 page
              // (484704 pixels) gets a scale of about 0.1838 and becomes 112 x 145, which is 16240
              // pixels and under the cap.
              double scale = Math.sqrt((double) maxPixelCount / pixelCount);
              bitmap = Bitmap.createScaledBitmap(bitmap, (int) Math.floor(width * scale),
                  (int) Math.floor(height * scale), true);
            }
          }
          // Glide receives the final bitmap, whether it was scaled or not.
          com.bumptech.glide.Glide.with(ConvertInfoItemBindingImpl.this.thumbnailView).load(bitmap)
              .into(ConvertInfoItemBindingImpl.this.thumbnailView);
        } catch (IOException | SecurityException exception) {
          // A PDF that is gone, unreadable or no longer permitted shows no thumbnail.
          com.bumptech.glide.Glide.with(ConvertInfoItemBindingImpl.this.thumbnailView)
              .clear(ConvertInfoItemBindingImpl.this.thumbnailView);
        }
      }
      // extensionText shows fileType as stored, while typeText is derived from convertInto.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.extensionText, infoFileType);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailsText, detailsTextSelectedPagesText);
      // Visibility follows isSelectedPagesOperation, so the details line is GONE when info is
      // null.
      this.detailsText.setVisibility(detailsTextVisibility);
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
      case 2:
        // Variable id 2 is the only one accepted; any other id returns false so the caller knows
        // it was not handled.
        setInfo((ConvertInfo) variable);
        return true;
    }
    return false;
  }
}
