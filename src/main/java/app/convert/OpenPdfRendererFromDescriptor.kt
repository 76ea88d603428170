/*
 * Opens a PdfRenderer on the non-null descriptor held in a shared reference.
 */
package app.convert

import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import kotlin.jvm.internal.Ref

internal class OpenPdfRendererFromDescriptor
    (private val descriptorRef: Ref.ObjectRef<ParcelFileDescriptor>) {
    suspend operator fun invoke() =
        PdfRenderer(descriptorRef.element)
}
