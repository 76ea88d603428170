/*
 * Retitles the host activity's action bar when the preview page list changes. A non-empty list is
 * stored on the fragment and shown against pdfViewModel().pageCount, so 3 pages of 10 gives
 * "Preview (3/10)". A null or empty list keeps the old pageList and shows "Preview (10)".
 */
package app.convert

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import com.welvora.fileconverterpro.PdfPreviewFragment

class PdfPageListObserver(private val holder: PdfPreviewFragment.PreviewTask) : Observer<List<PageWiseImageToPdfInfo>?> {
    override fun onChanged(value: List<PageWiseImageToPdfInfo>?) {
        if (!value.isNullOrEmpty()) {
            holder.fragment.pageList = value
            // requireActivity throws if the fragment is detached, and the cast fails for a host
            // that is not an AppCompatActivity.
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
