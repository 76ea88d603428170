/*
 * Packages the conversion settings chosen on the convert screen into a navigation action toward
 * the progress screen. The data class holds every option as a property. getActionId names the
 * navigation action, and getArguments copies each property into a Bundle under a key equal to its
 * property name. The receiving screen must read the values back with the same keys and types.
 */
package app.convert

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.welvora.fileconverterpro.ConvertInfoList
import com.welvora.fileconverterpro.R
import com.welvora.fileconverterpro.SelectedPageInfoList
import java.io.Serializable

data class ActionConvertToConvertProgressFragment(
        val data: ConvertInfoList,
        val quality: Int,
        val fileQuality: Int,
        val pdfMerge: Boolean,
        val mergeImagesIntoPdf: Boolean,
        val convertInto: String,
        val convertAll: Boolean,
        val singleImageIntoPdf: Boolean,
        val pdfIntoImages: Boolean,
        val pageInfoList: SelectedPageInfoList? = null,
        val padding: Int,
        val pageSize: Int
) : NavDirections {
    /**
     * The navigation controller pairs this id with the Bundle from getArguments when the action is
     * navigated.
     */
    override fun getActionId() = R.id.action_convert_to_convertProgressFragment

    override fun getArguments(): Bundle {
            var result = Bundle()
            // The Parcelable test runs first, so a list type that implements both interfaces is
            // stored as a Parcelable. A type that implements neither makes every call throw.
            if (Parcelable::class.java.isAssignableFrom(ConvertInfoList::class.java)) {
                result.putParcelable("data", this.data as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ConvertInfoList::class.java)) {
                result.putSerializable("data", this.data as Serializable)
            } else {
                throw UnsupportedOperationException(ConvertInfoList::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            result.putInt("quality", this.quality)
            result.putInt("fileQuality", this.fileQuality)
            result.putBoolean("pdfMerge", this.pdfMerge)
            result.putBoolean("mergeImagesIntoPdf", this.mergeImagesIntoPdf)
            result.putString("convertInto", this.convertInto)
            result.putBoolean("convertAll", this.convertAll)
            result.putBoolean("singleImageIntoPdf", this.singleImageIntoPdf)
            result.putBoolean("pdfIntoImages", this.pdfIntoImages)
            // Unlike data, the optional page list has no failing branch. A null value is stored as
            // null, and a type that implements neither interface leaves the key out.
            if (Parcelable::class.java.isAssignableFrom(SelectedPageInfoList::class.java)) {
                result.putParcelable("pageInfoList", this.pageInfoList as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(SelectedPageInfoList::class.java)) {
                result.putSerializable("pageInfoList", this.pageInfoList as Serializable?)
            }
            result.putInt("padding", this.padding)
            result.putInt("pageSize", this.pageSize)
            return result
        }
}
