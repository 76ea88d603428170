/*
 * Pairs one rendered pdf page bitmap with a mutable selection flag.
 */
package app.convert

import android.graphics.Bitmap

data class PdfPreviewModel(
    @JvmField val bitmap: Bitmap,
    @JvmField var isSelected: Boolean
)
