// The host's replacement for android.graphics.pdf.PdfDocument under Robolectric, which has no PDF
// support: a Robolectric shadow of its natives only. Each page's canvas draws into a bitmap of the
// content size; a finished page becomes a PDFBox page of the page's size; writeTo saves a real PDF.
package pdfhost;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.pdf.PdfDocument;
import java.awt.image.BufferedImage;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.graphics.image.LosslessFactory;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(PdfDocument.class)
public class ShadowPdfDocument {
  private static final Map<Long, Document> DOCUMENTS = new HashMap<>();
  private static long nextId = 1;

  private static final class Document {
    final PDDocument pdf = new PDDocument();
    Bitmap page;
    int width;
    int height;
    int left;
    int bottom;
  }

  @Implementation
  protected synchronized long nativeCreateDocument() {
    DOCUMENTS.put(nextId, new Document());
    return nextId++;
  }

  @Implementation
  protected static long nativeStartPage(long document, int pageWidth, int pageHeight, int contentLeft,
      int contentTop, int contentRight, int contentBottom) {
    Document doc = DOCUMENTS.get(document);
    doc.page = Bitmap.createBitmap(contentRight - contentLeft, contentBottom - contentTop,
        Bitmap.Config.ARGB_8888);
    doc.width = pageWidth;
    doc.height = pageHeight;
    doc.left = contentLeft;
    doc.bottom = contentBottom;
    try {
      Method handle = Bitmap.class.getDeclaredMethod("getNativeInstance");
      Method raster = Canvas.class.getDeclaredMethod("nInitRaster", long.class);
      raster.setAccessible(true);
      return (long) raster.invoke(null, (long) handle.invoke(doc.page));
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
  }

  @Implementation
  protected void nativeFinishPage(long document) throws IOException {
    Document doc = DOCUMENTS.get(document);
    Bitmap bitmap = doc.page;
    int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
    bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
    BufferedImage image = new BufferedImage(bitmap.getWidth(), bitmap.getHeight(), BufferedImage.TYPE_INT_ARGB);
    image.setRGB(0, 0, bitmap.getWidth(), bitmap.getHeight(), pixels, 0, bitmap.getWidth());
    PDPage page = new PDPage(new PDRectangle(doc.width, doc.height));
    doc.pdf.addPage(page);
    try (PDPageContentStream content = new PDPageContentStream(doc.pdf, page)) {
      // The page is stored here as a raster image of the content box, whereas the framework's page
      // keeps the canvas drawing as vector content.
      content.drawImage(LosslessFactory.createFromImage(doc.pdf, image), doc.left,
          doc.height - doc.bottom, bitmap.getWidth(), bitmap.getHeight());
    }
    doc.page = null;
  }

  /**
   * The chunk is ignored here. The framework's native copies the PDF to the stream through that
   * buffer, while PDFBox writes to the stream directly.
   */
  @Implementation
  protected void nativeWriteTo(long document, OutputStream out, byte[] chunk) throws IOException {
    // PDFBox closes the stream it saves to; the caller's stream stays open.
    DOCUMENTS.get(document).pdf.save(new FilterOutputStream(out) {
      @Override
      public void write(byte[] b, int off, int len) throws IOException {
        out.write(b, off, len);
      }

      @Override
      public void close() throws IOException {
        out.flush();
      }
    });
  }

  @Implementation
  protected void nativeClose(long document) throws IOException {
    DOCUMENTS.remove(document).pdf.close();
  }
}
