/*
 * Renders one page of an open PDF into a white ARGB bitmap of the given size, saves it as an image
 * under a unique name in the shared folder, and records it as a converted file. Each call advances
 * the shared page-number and converted-count holders, so file names follow call order rather than
 * pageIndex.
 */
package app.convert

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import kotlin.jvm.internal.Ref

internal class RenderPdfPageJob(
    private val owner: ConvertProgressViewModel,
    private val rendererRef: Ref.ObjectRef<PdfRenderer>,
    private val pageIndex: Int,
    private val pageWidth: Int,
    private val pageHeight: Int,
    private val baseName: String,
    private val pageNumberRef: Ref.IntRef,
    private val folderRef: Ref.ObjectRef<String>,
    private val quality: Int,
    private val convertedCountRef: Ref.IntRef,
    private val totalFilesRef: Ref.IntRef,
    private val progressStep: Double
) {
    suspend fun renderPage() {
        val page = rendererRef.element.openPage(pageIndex)
        val bitmap = page?.let {
            Bitmap.createBitmap(pageWidth, pageHeight, Bitmap.Config.ARGB_8888)
        }
        bitmap?.let { bmp ->
            bmp.eraseColor(Color.WHITE)
            Canvas(bmp).drawBitmap(bmp, 0f, 0f, null)
            page.render(bmp, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
            val extension = owner.extension
            // The name suffix comes from the shared page counter, not from pageIndex.
            val name = "$baseName-img-${pageNumberRef.element}"
            val path = owner.uniqueFileName(folderRef.element, name, extension)
            owner.saveBitmap(bmp, extension, quality, path)
            val saved = owner.createConvertedFile(path, extension)
            saved.inDirectory = true
            owner.saveConvertedFile(saved)
            // This is posted before the count is incremented below, so the text excludes this
            // page.
            owner.progressText.postValue("${convertedCountRef.element} of ${totalFilesRef.element} files converted")
            owner.statusText.postValue("$name Converting...")
        }
        // The counters and progress advance even when no bitmap was made.
        convertedCountRef.element++
        pageNumberRef.element++
        page.close()
        owner.updateProgress(progressStep)
    }
}
