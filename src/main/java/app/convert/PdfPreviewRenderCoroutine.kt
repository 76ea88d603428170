/*
 * Renders every page of the preview PDF into a square white thumbnail and appends it to the view
 * model's pageBitmaps list. The loop reuses the shared currentPage field, and a page that throws
 * is skipped silently so the rest still render. The async is awaited at once, so the call returns
 * only after all pages were tried.
 */
package app.convert

import android.graphics.Bitmap
import android.graphics.Bitmap.Config.ARGB_8888
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.pdf.PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY
import android.util.TypedValue
import androidx.lifecycle.viewModelScope
import com.welvora.fileconverterpro.PdfPreviewFragment
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

suspend fun PdfPreviewFragment.PdfPreviewCoroutineHolder.renderPdfPages() =
    coroutineScope {
        async {
            with(fragment.pdfViewModel()) {
                for (index in 0 until pageCount) {
                    try {
                        // Only one page may be open at a time, so the previous one is closed
                        // first.
                        currentPage?.close()
                        currentPage = pdfRenderer?.openPage(index)
                        currentPage?.let {
                            // The side is 140 dp in pixels; at a density of 2.0 that is 280 by
                            // 280.
                            PdfPreviewModel(
                                Bitmap.createBitmap(
                                    TypedValue.applyDimension(
                                        TypedValue.COMPLEX_UNIT_DIP,
                                        140f,
                                        getApplication<android.app.Application>().resources.displayMetrics
                                    ).toInt(),
                                    TypedValue.applyDimension(
                                        TypedValue.COMPLEX_UNIT_DIP,
                                        140f,
                                        getApplication<android.app.Application>().resources.displayMetrics
                                    ).toInt(),
                                    ARGB_8888
                                ), false
                            ).also { pm ->
                                pm.bitmap.apply {
                                    // Filled white first so blank areas of the page are not left
                                    // transparent.
                                    eraseColor(Color.WHITE)
                                    Canvas(this).drawBitmap(this, 0f, 0f, null)
                                    // Null clip and transform let the page be scaled to fill the
                                    // whole bitmap.
                                    currentPage?.render(this, null, null, RENDER_MODE_FOR_DISPLAY)
                                }
                            }.also {
                                viewModelScope.launch { pageOpenCoroutine() }
                                pageBitmaps.value?.add(it)
                            }
                        }

                    } catch (e: Exception) {
                    }
                }
            }
        }.await()
    }
