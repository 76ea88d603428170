/*
 * Decodes one image from its content URI, draws it centred on a padded page of the shared PDF
 * document, and reports progress to the owning view model. The caller supplies the target size and
 * the document through shared reference holders. For the first page, the job also writes a 132x132
 * thumbnail into pageRef. Failures other than cancellation are printed and skipped, so that image
 * adds no page and no progress.
 */
package app.convert

import android.graphics.Bitmap
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.pdf.PdfDocument
import androidx.core.content.ContextCompat
import com.welvora.fileconverterpro.ConvertInfo
import com.welvora.fileconverterpro.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.InputStream
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellationException

internal class CreatePdfPagesJob(
    private val info: ConvertInfo,
    private val pageIndex: Int,
    private val owner: ConvertProgressViewModel,
    private val pageRef: Ref.ObjectRef<Bitmap?>,
    private val pageWidthRef: Ref.IntRef,
    private val pageHeightRef: Ref.IntRef,
    private val documentRef: Ref.ObjectRef<PdfDocument>
) {
    internal suspend fun run() {
        // The stream is held in a reference so the finally block can close whatever was opened,
        // even if decoding fails.
        val inputStreamRef = Ref.ObjectRef<InputStream?>()
        inputStreamRef.element = owner.context.contentResolver.openInputStream(info.uri)
        try {
            val bitmapRef = Ref.ObjectRef<Bitmap?>()
            // Decoding runs on the IO dispatcher; a null result makes the !! below throw, which
            // lands in the generic catch.
            bitmapRef.element = withContext(Dispatchers.IO) {
                DecodeBitmapStreamAction(inputStreamRef).invoke()
            }
            // The first page also provides a 132x132 thumbnail
            if (pageIndex == 0) {
                pageRef.element = withContext(Dispatchers.Default) {
                    owner.scaleBitmap(bitmapRef.element!!, 132, 132)
                }
            }
            bitmapRef.element =
                owner.scaleBitmap(bitmapRef.element!!, pageWidthRef.element, pageHeightRef.element)
            // The page is the target size plus padding on each axis. A 500x700 target with padding
            // 40 gives a 540x740 page, numbered pageIndex + 1.
            val pageInfoBuilder = PdfDocument.PageInfo.Builder(
                pageWidthRef.element + owner.padding,
                pageHeightRef.element + owner.padding,
                pageIndex + 1
            )
            val pageInfo =
                pageInfoBuilder.setContentRect(
                    Rect(
                        0,
                        0,
                        pageWidthRef.element + owner.padding,
                        pageHeightRef.element + owner.padding
                    )
                ).create()
            val page: PdfDocument.Page = documentRef.element.startPage(pageInfo)
            val canvas = page.canvas
            val scaled = bitmapRef.element!!
            // This centres the bitmap; a 500x700 bitmap on a 540x740 canvas is drawn at (20, 20).
            val left = (canvas.width - scaled.width) / 2
            val top = (canvas.height - scaled.height) / 2
            val applicationContext = owner.context.applicationContext
            val backgroundColor = ContextCompat.getColor(applicationContext, R.color.pdfBackground)
            canvas.drawColor(backgroundColor)
            val paint = Paint()
            canvas.drawBitmap(scaled, left.toFloat(), top.toFloat(), paint)
            documentRef.element.finishPage(page)
            owner.statusText.postValue(info.fileName + ":Converted")
            owner.updateProgress(owner.progressPerFile)
        } catch (cancellation: CancellationException) {
            throw cancellation
        } catch (exception: Exception) {
            exception.printStackTrace()
        } finally {
            inputStreamRef.element?.close()
        }
    }

}
