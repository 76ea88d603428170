// The host's replacement for the PDF reading behind android.graphics.pdf.PdfRenderer at SDK 35
// under Robolectric, which has no PDF support: a Robolectric shadow of the hidden PdfProcessor's
// create(), loading the file with PDFBox into a PdfDocumentProxy (see ShadowPdfDocumentProxy).
package pdfhost;

import android.os.ParcelFileDescriptor;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.nio.channels.FileChannel;
import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.robolectric.annotation.ClassName;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(className = "android.graphics.pdf.PdfProcessor", minSdk = 35, isInAndroidSdk = false)
public class ShadowPdfProcessor {
  @RealObject private Object realProcessor;

  /**
   * loadParams is ignored here, so no password reaches PDFBox, whereas the framework opens a
   * protected file with the password it carries.
   */
  @Implementation
  protected void create(ParcelFileDescriptor descriptor,
      @ClassName("android.graphics.pdf.LoadParams") Object loadParams) throws IOException {
    // Reads the file from its start without closing the caller's descriptor.
    FileChannel channel = new FileInputStream(descriptor.getFileDescriptor()).getChannel();
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    byte[] buffer = new byte[8192];
    java.nio.ByteBuffer wrap = java.nio.ByteBuffer.wrap(buffer);
    long position = 0;
    int read;
    while ((read = channel.read(wrap, position)) > 0) {
      bytes.write(buffer, 0, read);
      position += read;
      wrap.clear();
    }
    PDDocument pdf;
    try {
      pdf = Loader.loadPDF(bytes.toByteArray());
    } catch (IOException e) {
      throw new IOException("Unable to load the document!", e);
    }
    try {
      Class<?> proxyClass = Class.forName("android.graphics.pdf.PdfDocumentProxy");
      Constructor<?> constructor = proxyClass.getDeclaredConstructor(long.class, int.class);
      constructor.setAccessible(true);
      Object proxy = constructor.newInstance(ShadowPdfDocumentProxy.register(pdf), pdf.getNumberOfPages());
      Field field = realProcessor.getClass().getDeclaredField("mPdfDocument");
      field.setAccessible(true);
      field.set(realProcessor, proxy);
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
  }
}
