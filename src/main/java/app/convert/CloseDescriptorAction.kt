/*
 * Closes the file descriptor held in a shared reference when invoked.
 */
package app.convert

import android.os.ParcelFileDescriptor
import kotlin.jvm.internal.Ref

internal class CloseDescriptorAction
    (private val descriptorRef: Ref.ObjectRef<ParcelFileDescriptor>) {
    suspend operator fun invoke() = descriptorRef.element.close()
}
