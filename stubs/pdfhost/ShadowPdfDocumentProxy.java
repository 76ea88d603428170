// The host's replacement for the natives of the hidden android.graphics.pdf.PdfDocumentProxy at
// SDK 35 under Robolectric: page sizes from PDFBox, and rendering a page with the transform the
// framework computed, drawn over the bitmap's pixels.
package pdfhost;

import android.graphics.Bitmap;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.rendering.PDFRenderer;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(className = "android.graphics.pdf.PdfDocumentProxy", minSdk = 35, isInAndroidSdk = false)
public class ShadowPdfDocumentProxy {
  private static final Map<Long, PDDocument> DOCUMENTS = new HashMap<>();
  private static long nextId = 1;
  @RealObject private Object realProxy;

  static synchronized long register(PDDocument pdf) {
    DOCUMENTS.put(nextId, pdf);
    return nextId++;
  }

  private PDDocument pdf() {
    try {
      Field field = realProxy.getClass().getDeclaredField("mPdfDocPtr");
      field.setAccessible(true);
      return DOCUMENTS.get(field.getLong(realProxy));
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
  }

  private PDRectangle box(int page) {
    return pdf().getPage(page).getCropBox();
  }

  @Implementation
  protected int getPageWidth(int page) {
    return Math.round(box(page).getWidth());
  }

  @Implementation
  protected int getPageHeight(int page) {
    return Math.round(box(page).getHeight());
  }

  /**
   * Nothing is held open per page here, so every size query and render reads the PDFBox document
   * again; the framework keeps a retained page open between calls.
   */
  @Implementation
  protected void retainPage(int page) {
  }

  @Implementation
  protected void releasePage(int page) {
  }

  /**
   * renderMode, renderFlags and renderFormFields are ignored here, so print mode and form fields
   * render as the plain page, whereas the framework passes them on to its renderer.
   */
  @Implementation
  protected boolean render(int page, Bitmap bitmap, int clipLeft, int clipTop, int clipRight,
      int clipBottom, float[] transform, int renderMode, int renderFlags, boolean renderFormFields) {
    int width = bitmap.getWidth();
    int height = bitmap.getHeight();
    // AWT's image starts transparent, so the page's content is laid over what the bitmap holds.
    BufferedImage layer = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
    Graphics2D graphics = layer.createGraphics();
    // PDFBox clears the page with the background colour first, which AWT makes opaque black.
    graphics.setBackground(new java.awt.Color(0, 0, 0, 0));
    graphics.setClip(clipLeft, clipTop, clipRight - clipLeft, clipBottom - clipTop);
    graphics.transform(new AffineTransform(transform[0], transform[3], transform[1], transform[4],
        transform[2], transform[5]));
    try {
      new PDFRenderer(pdf()).renderPageToGraphics(page, graphics, 1f);
    } catch (IOException e) {
      return false;
    } finally {
      graphics.dispose();
    }
    int[] under = new int[width * height];
    bitmap.getPixels(under, 0, width, 0, 0, width, height);
    int[] over = layer.getRGB(0, 0, width, height, null, 0, width);
    for (int i = 0; i < under.length; i++) {
      under[i] = blend(over[i], under[i]);
    }
    bitmap.setPixels(under, 0, width, 0, 0, width, height);
    return true;
  }

  private static int blend(int over, int under) {
    int alpha = over >>> 24;
    if (alpha == 255) {
      return over;
    }
    if (alpha == 0) {
      return under;
    }
    int result = 0xff000000;
    for (int shift = 0; shift < 24; shift += 8) {
      int top = (over >> shift) & 0xff;
      int bottom = (under >> shift) & 0xff;
      result |= ((top * alpha + bottom * (255 - alpha)) / 255) << shift;
    }
    return result;
  }

  @Implementation
  protected void destroy() throws IOException {
    try {
      Field field = realProxy.getClass().getDeclaredField("mPdfDocPtr");
      field.setAccessible(true);
      PDDocument pdf = DOCUMENTS.remove(field.getLong(realProxy));
      if (pdf != null) {
        pdf.close();
      }
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
  }
}
