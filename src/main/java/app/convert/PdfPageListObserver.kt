package app.convert

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import com.welvora.fileconverterpro.PdfPreviewFragment

class PdfPageListObserver<T>(private val holder: PdfPreviewFragment.PreviewTask) : Observer<T> {
    override fun onChanged(value: T) {
        // Both a null list and an empty list fall through to the else branch and leave pageList
        // unchanged.
        val pageInfoList = value as List<PageWiseImageToPdfInfo>?
        if (!pageInfoList.isNullOrEmpty()) {
            holder.fragment.pageList = pageInfoList
            // requireActivity throws if the fragment is not attached to an activity.
            val activity = holder.fragment.requireActivity() as AppCompatActivity
            val actionBar = activity.supportActionBar
            actionBar?.title =
                "Preview (${holder.fragment.pageList.size}/${holder.fragment.pdfViewModel().pageCount})"
        } else {
            val activity = holder.fragment.requireActivity() as AppCompatActivity
            val actionBar = activity.supportActionBar
            actionBar?.title =
                "Preview (${holder.fragment.pdfViewModel().pageCount})"
        }
    }
}
