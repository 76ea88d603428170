/*
 * Completion handler that ignores the throwable and posts PdfPreviewSetupRunnable(this) to the
 * fragment activity's UI thread, and does nothing when there is no activity.
 */
package app.convert

import com.welvora.fileconverterpro.PdfPreviewFragment

class ConversionErrorHandler(
    val fragmentHolder: PdfPreviewFragment.PreviewTask,
    val pages: List<Any?>
) :
    Function1<Throwable?, Unit> {
    override fun invoke(throwable: Throwable?) {
        fragmentHolder.fragment.activity?.runOnUiThread(PdfPreviewSetupRunnable(this))
    }
}
