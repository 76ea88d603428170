/*
 * Opens a PdfRenderer on a shared nullable descriptor; !! throws if the descriptor is unset.
 */
package app.convert

import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import kotlin.jvm.internal.Ref

internal class OpenPdfRendererAction
    (private val descriptorRef: Ref.ObjectRef<ParcelFileDescriptor?>) {
    suspend operator fun invoke() =
        PdfRenderer(descriptorRef.element!!)
}
