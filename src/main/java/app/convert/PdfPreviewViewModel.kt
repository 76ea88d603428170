/*
 * Holds the pdf renderer, its file descriptor and open page, plus the page progress and rendered
 * page list shown in the preview; all of these are released in onCleared.
 */
package app.convert

import android.app.Application
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

class PdfPreviewViewModel(private val app: Application): AndroidViewModel(app) {

    var fileDescriptor: ParcelFileDescriptor? = null
    var pdfRenderer: PdfRenderer? = null
    var currentPage: PdfRenderer.Page? = null
    var pageCount: Int = 0
    var isOpen = false

    @JvmField val pageIndex = MutableLiveData<Int>()
    @JvmField val statusText = MutableLiveData<String>()
    val pageBitmaps =  MutableLiveData<MutableList<PdfPreviewModel>>()
    val selectedPages = MutableLiveData<MutableList<Int>>()

    init {
        // Set directly rather than posted, so the value exists at once for code that increments
        // it.
        pageIndex.value = 0
        statusText.postValue("")
        selectedPages.value = ArrayList<Int>()
        pageBitmaps.value = ArrayList<PdfPreviewModel>()
    }

    override fun onCleared(){
        // The page is closed before the renderer, which refuses to close while a page is open, and
        // the descriptor it reads from is closed last.
        currentPage?.close()
        pdfRenderer?.close()
        fileDescriptor?.close()
        pageBitmaps.postValue(null)
    }
}
