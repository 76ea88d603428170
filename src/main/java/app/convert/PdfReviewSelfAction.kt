/*
 * Describes a navigation from the PDF review screen back to itself, carrying the chosen URIs, the
 * conversion flags, the index of the current PDF and any selected pages. The navigation library
 * uses getActionId to pick the action and getArguments to build the Bundle handed to the
 * destination, with each property stored under a fixed string key.
 */
package app.convert

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.welvora.fileconverterpro.R
import com.welvora.fileconverterpro.SelectedPageInfoList
import com.welvora.fileconverterpro.UriList
import java.io.Serializable

data class PdfReviewSelfAction(
    val uriList: UriList,
    val convertAll: Boolean,
    val convertInto: String,
    val isPdfMerge: Boolean,
    val mergeImagesIntoPdf: Boolean,
    val singleImageToPdf: Boolean,
    val pdfIntoImages: Boolean,
    val currentPdfUri: Int,
    val pageInfoList: SelectedPageInfoList?
    ) : NavDirections {
    override fun getActionId() = R.id.action_pdfReviewFragment_self
    override fun getArguments(): Bundle {
            val result = Bundle()
            // The runtime class of uriList decides the storage form. Parcelable is tested first,
            // so a class implementing both interfaces is parcelled.
            if (Parcelable::class.java.isAssignableFrom(this.uriList.javaClass)) {
                result.putParcelable("UriList", this.uriList as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(this.uriList.javaClass)) {
                result.putSerializable("UriList", this.uriList as Serializable)
            } else {
                // Building the Bundle fails with this exception when the list type implements
                // neither interface.
                throw UnsupportedOperationException(this.uriList.javaClass.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            result.putBoolean("convertAll", this.convertAll)
            result.putString("convertInto", this.convertInto)
            result.putBoolean("isPdfMerge", this.isPdfMerge)
            result.putBoolean("mergeImagesIntoPdf", this.mergeImagesIntoPdf)
            result.putBoolean("singleImageToPdf", this.singleImageToPdf)
            result.putBoolean("pdfIntoImages", this.pdfIntoImages)
            result.putInt("currentPdfUri", this.currentPdfUri)
            // The check uses the declared class, not the value, so a null pageInfoList still gets
            // a typed null entry. If SelectedPageInfoList implemented neither interface, the key
            // would be absent from the Bundle.
            if (Parcelable::class.java.isAssignableFrom(SelectedPageInfoList::class.java)) {
                result.putParcelable("pageInfoList", this.pageInfoList as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(SelectedPageInfoList::class.java)) {
                result.putSerializable("pageInfoList", this.pageInfoList as Serializable?)
            }
            return result
        }

    /**
     * The text is labelled with the navigation action's name rather than the class name.
     */
    override fun toString(): String =
        "ActionPdfReviewFragmentSelf(UriList=" + uriList + ", convertAll=" + convertAll +
                ", convertInto=" + convertInto + ", isPdfMerge=" + isPdfMerge + ", mergeImagesIntoPdf=" +
                mergeImagesIntoPdf + ", singleImageToPdf=" + singleImageToPdf + ", pdfIntoImages=" + pdfIntoImages +
                ", currentPdfUri=" + currentPdfUri + ", pageInfoList=" + pageInfoList + ")"
}
