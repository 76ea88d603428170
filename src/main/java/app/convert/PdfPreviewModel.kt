package app.convert

import android.graphics.Bitmap

/**
 * One rendered page. isSelected is a var so selection can toggle without replacing the bitmap.
 */
data class PdfPreviewModel(
    val bitmap: Bitmap,
    var isSelected: Boolean
)
