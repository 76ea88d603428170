/*
 * Decodes the shared stream into a bitmap; BitmapFactory returns null when decoding fails.
 */
package app.convert

import android.graphics.BitmapFactory
import java.io.InputStream
import kotlin.jvm.internal.Ref

internal class DecodeBitmapStreamAction
    (private val streamRef: Ref.ObjectRef<InputStream?>) {
    operator fun invoke() = BitmapFactory.decodeStream(streamRef.element)
}
