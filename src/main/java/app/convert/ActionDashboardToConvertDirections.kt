/*
 * Carries the arguments for the navigation action from the dashboard to the convert screen and
 * packs them into a Bundle when the navigation component asks for them. getArguments writes each
 * value under a fixed key, and the receiving screen has to read those same keys. getActionId tells
 * the navigation controller which action to follow.
 */
package app.convert

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.welvora.fileconverterpro.R
import com.welvora.fileconverterpro.SelectedPageInfoList
import com.welvora.fileconverterpro.UriList
import java.io.Serializable

data class ActionDashboardToConvertDirections(
    private val uriList: UriList,
    private val convertAll: Boolean,
    private val convertInto: String,
    private val isPdfMerge: Boolean,
    private val mergeImagesIntoPdf: Boolean,
    private val singleImageToPdf: Boolean,
    private val pdfIntoImages: Boolean,
    private val pageInfoList: SelectedPageInfoList?
) : NavDirections {
    override fun getArguments(): Bundle {
        val result = Bundle()
        // The URI list is checked by its runtime class. It goes in as a Parcelable if it is one,
        // otherwise as a Serializable, and any other class throws UnsupportedOperationException,
        // so navigation fails rather than dropping the list.
        if (Parcelable::class.java.isAssignableFrom(uriList::class.java)) {
            result.putParcelable("UriList", this.uriList as Parcelable)
        } else {
            if (!Serializable::class.java.isAssignableFrom(uriList::class.java)) {
                throw UnsupportedOperationException(
                    uriList::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }

            result.putSerializable("UriList", this.uriList as Serializable)
        }

        result.putBoolean("convertAll", this.convertAll)
        result.putString("convertInto", this.convertInto)
        result.putBoolean("isPdfMerge", this.isPdfMerge)
        result.putBoolean("mergeImagesIntoPdf", this.mergeImagesIntoPdf)
        result.putBoolean("singleImageToPdf", this.singleImageToPdf)
        result.putBoolean("pdfIntoImages", this.pdfIntoImages)
        // This check uses the declared class rather than the value, so a null page list is still
        // stored under its key; if the class were neither type, the key would be absent.
        if (Parcelable::class.java.isAssignableFrom(SelectedPageInfoList::class.java)) {
            result.putParcelable("pageInfoList", this.pageInfoList as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(SelectedPageInfoList::class.java)) {
            result.putSerializable("pageInfoList", this.pageInfoList as Serializable?)
        }

        return result
    }

    override fun getActionId(): Int = R.id.action_dashboardFragment_to_convert

    override fun toString(): String =
        "ActionDashboardFragmentToConvert(UriList=$uriList, convertAll=$convertAll, convertInto=$convertInto, " +
            "isPdfMerge=$isPdfMerge, mergeImagesIntoPdf=$mergeImagesIntoPdf, singleImageToPdf=$singleImageToPdf, " +
            "pdfIntoImages=$pdfIntoImages, pageInfoList=$pageInfoList)"
}
