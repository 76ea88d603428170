/*
 * Describes one navigation action and turns its fields into a Bundle that the navigation component
 * hands to the destination. getActionId names the action; getArguments writes each property under
 * a key equal to its name, so the receiving side must read exactly the same keys.
 */
package app.convert

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.welvora.fileconverterpro.R
import com.welvora.fileconverterpro.SelectedPageInfoList
import com.welvora.fileconverterpro.UriList
import java.io.Serializable

data class ActionConvertToPdfReviewFragment(
    val UriList: UriList,
    val convertAll: Boolean,
    val convertInto: String,
    val isPdfMerge: Boolean,
    val mergeImagesIntoPdf: Boolean,
    val singleImageToPdf: Boolean,
    val pdfIntoImages: Boolean,
    val currentPdfUri: Int,
    val pageInfoList: SelectedPageInfoList?
) : NavDirections {
    override fun getActionId(): Int = R.id.action_convert_to_pdfReviewFragment

    override fun getArguments(): Bundle {
        val result = Bundle()
        // The check runs on the declared class, not on the value, so the branch is fixed for the
        // type; if UriList is neither Parcelable nor Serializable, every call throws.
        if (Parcelable::class.java.isAssignableFrom(UriList::class.java)) {
            result.putParcelable("UriList", this.UriList as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(UriList::class.java)) {
            result.putSerializable("UriList", this.UriList as Serializable)
        } else {
            throw UnsupportedOperationException(UriList::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }

        result.putBoolean("convertAll", this.convertAll)
        result.putString("convertInto", this.convertInto)
        result.putBoolean("isPdfMerge", this.isPdfMerge)
        result.putBoolean("mergeImagesIntoPdf", this.mergeImagesIntoPdf)
        result.putBoolean("singleImageToPdf", this.singleImageToPdf)
        result.putBoolean("pdfIntoImages", this.pdfIntoImages)
        result.putInt("currentPdfUri", this.currentPdfUri)
        if (Parcelable::class.java.isAssignableFrom(SelectedPageInfoList::class.java)) {
            // The list is nullable, so a null list is stored as null under its key; if the type
            // fits neither interface, the key is left out instead of throwing.
            result.putParcelable("pageInfoList", this.pageInfoList as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(SelectedPageInfoList::class.java)) {
            result.putSerializable("pageInfoList", this.pageInfoList as Serializable?)
        }

        return result
    }
}
