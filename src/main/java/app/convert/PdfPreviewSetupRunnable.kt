/*
 * Finishes setting up the PDF preview screen: it titles the action bar with the page count, lets
 * the window take touches again, hands over any held pages, builds the views, then listens for a
 * page selection.
 */
package app.convert

import android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer

class PdfPreviewSetupRunnable(private val holder: ConversionErrorHandler) : Runnable {
    override fun run() {
        (holder.fragmentHolder.fragment.requireActivity() as AppCompatActivity).supportActionBar?.let {
            it.title =
                "Preview (${holder.fragmentHolder.fragment.pdfViewModel().pageCount})"
        }
        holder.fragmentHolder.fragment.activity?.window?.clearFlags(FLAG_NOT_TOUCHABLE)
        holder.pages?.let { holder.fragmentHolder.fragment.initialPages = it }
        holder.fragmentHolder.fragment.setupViews()
        // When a non-empty selection arrives, the title shows selected over total, for example
        // "Preview (3/10)" for 3 of 10 pages; an empty or null selection changes nothing.
        holder.fragmentHolder.fragment.pdfViewModel().selectedPages.observeOnce(
            holder.fragmentHolder.fragment.viewLifecycleOwner,
            Observer {
                if (!it.isNullOrEmpty()) {
                    holder.fragmentHolder.fragment.pages = it
                    (holder.fragmentHolder.fragment.requireActivity() as AppCompatActivity).supportActionBar?.title =
                        "Preview (${holder.fragmentHolder.fragment.pages.size}/${holder.fragmentHolder.fragment.pdfViewModel().pageCount})"
                }
            })
    }
}
