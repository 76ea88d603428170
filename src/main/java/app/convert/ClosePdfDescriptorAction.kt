/*
 * Closes a shared nullable descriptor; !! throws if it is still null.
 */
package app.convert

import android.os.ParcelFileDescriptor
import kotlin.jvm.internal.Ref

internal class ClosePdfDescriptorAction
    (private val descriptorRef: Ref.ObjectRef<ParcelFileDescriptor?>) {
    suspend operator fun invoke() = descriptorRef.element!!.close()
}
