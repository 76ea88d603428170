/*
 * Describes the navigation from the PDF review screen to the conversion screen. It carries the
 * chosen URIs, the conversion flags and any selected pages, but no current-PDF index. getActionId
 * names the navigation action, and getArguments packs every property into a Bundle under a fixed
 * key for the destination to read.
 */
package app.convert

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.welvora.fileconverterpro.R
import com.welvora.fileconverterpro.SelectedPageInfoList
import com.welvora.fileconverterpro.UriList
import java.io.Serializable

data class PdfReviewToConvertAction(
    val uriList: UriList,
    val convertAll: Boolean,
    val convertInto: String,
    val isPdfMerge: Boolean,
    val mergeImagesIntoPdf: Boolean,
    val singleImageToPdf: Boolean,
    val pdfIntoImages: Boolean,
    val pageInfoList: SelectedPageInfoList?
) : NavDirections {
    override fun getActionId() = R.id.action_pdfReviewFragment_to_convert
    override fun getArguments(): Bundle {
            val result = Bundle()
            // uriList is stored as Parcelable when its runtime class allows it and as Serializable
            // otherwise. Parcelable wins when both apply.
            if (Parcelable::class.java.isAssignableFrom(this.uriList.javaClass)) {
                result.putParcelable("UriList", this.uriList as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(this.uriList.javaClass)) {
                result.putSerializable("UriList", this.uriList as Serializable)
            } else {
                // The exception stops navigation when uriList can be neither parcelled nor
                // serialized.
                throw UnsupportedOperationException(this.uriList.javaClass.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            result.putBoolean("convertAll", this.convertAll)
            result.putString("convertInto", this.convertInto)
            result.putBoolean("isPdfMerge", this.isPdfMerge)
            result.putBoolean("mergeImagesIntoPdf", this.mergeImagesIntoPdf)
            result.putBoolean("singleImageToPdf", this.singleImageToPdf)
            result.putBoolean("pdfIntoImages", this.pdfIntoImages)
            // The branch depends on the declared type SelectedPageInfoList, so a null value is
            // still written as a typed null. With neither interface, no pageInfoList entry would
            // be written.
            if (Parcelable::class.java.isAssignableFrom(SelectedPageInfoList::class.java)) {
                result.putParcelable("pageInfoList", this.pageInfoList as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(SelectedPageInfoList::class.java)) {
                result.putSerializable("pageInfoList", this.pageInfoList as Serializable?)
            }
            return result
        }

    /**
     * The output starts with the action name, not PdfReviewToConvertAction.
     */
    override fun toString(): String =
        "ActionPdfReviewFragmentToConvert(UriList=" + uriList + ", convertAll=" + convertAll +
                ", convertInto=" + convertInto + ", isPdfMerge=" + isPdfMerge + ", mergeImagesIntoPdf=" +
                mergeImagesIntoPdf + ", singleImageToPdf=" + singleImageToPdf + ", pdfIntoImages=" + pdfIntoImages +
                ", pageInfoList=" + pageInfoList + ")"
}
