/*
 * Rebuilds the convert screen's arguments from a Bundle into one immutable data class. fromBundle
 * checks the keys one after another in a fixed order and throws IllegalArgumentException on the
 * first required key that is missing or null. Only then does it construct the object, so a caller
 * never gets a partly filled instance. The page selection is the single optional argument and
 * defaults to null.
 */
package app.convert

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.welvora.fileconverterpro.SelectedPageInfoList
import com.welvora.fileconverterpro.UriList
import java.io.Serializable

/**
 * Each property name equals the Bundle key it is read from in fromBundle, including the
 * capitalised UriList.
 */
data class ConvertFragmentArgs(
        val UriList: UriList,
        val convertAll: Boolean,
        val convertInto: String,
        val isPdfMerge: Boolean,
        val mergeImagesIntoPdf: Boolean,
        val singleImageToPdf: Boolean,
        val pdfIntoImages: Boolean,
        val pageInfoList: SelectedPageInfoList? = null
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ConvertFragmentArgs {
            var uriList: UriList?
            var convertAll: Boolean
            var convertInto: String?
            var isPdfMerge: Boolean
            var mergeImagesIntoPdf: Boolean
            var singleImageToPdf: Boolean
            var pdfIntoImages: Boolean
            var pageInfoList: SelectedPageInfoList? = null

            // The Bundle needs the app's class loader to recreate the custom list classes, and
            // without it, unparcelling those values can fail with a class-not-found error.
            bundle.classLoader = ConvertFragmentArgs::class.java.classLoader
            if (bundle.containsKey("UriList")) {
                // The interface test is made on the declared class, not on the stored value, so it
                // either passes for every bundle or fails for every one.
                if (Parcelable::class.java.isAssignableFrom(UriList::class.java) || Serializable::class.java.isAssignableFrom(UriList::class.java)) {
                    uriList = bundle["UriList"] as UriList?
                } else {
                    throw UnsupportedOperationException(UriList::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (uriList == null) {
                    throw IllegalArgumentException("Argument \"UriList\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"UriList\" is missing and does not have an android:defaultValue")
            }
            // Booleans are checked with containsKey first because getBoolean returns false for a
            // missing key, which would hide an absent argument. For example, a bundle with UriList
            // but no convertAll throws here, and convertInto and the later keys are never read.
            if (bundle.containsKey("convertAll")) {
                convertAll = bundle.getBoolean("convertAll")
            } else {
                throw IllegalArgumentException("Required argument \"convertAll\" is missing and does not have an android:defaultValue")
            }
            if (bundle.containsKey("convertInto")) {
                convertInto = bundle.getString("convertInto")
                if (convertInto == null) {
                    throw IllegalArgumentException("Argument \"convertInto\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"convertInto\" is missing and does not have an android:defaultValue")
            }
            if (bundle.containsKey("isPdfMerge")) {
                isPdfMerge = bundle.getBoolean("isPdfMerge")
            } else {
                throw IllegalArgumentException("Required argument \"isPdfMerge\" is missing and does not have an android:defaultValue")
            }
            if (bundle.containsKey("mergeImagesIntoPdf")) {
                mergeImagesIntoPdf = bundle.getBoolean("mergeImagesIntoPdf")
            } else {
                throw IllegalArgumentException("Required argument \"mergeImagesIntoPdf\" is missing and does not have an android:defaultValue")
            }
            if (bundle.containsKey("singleImageToPdf")) {
                singleImageToPdf = bundle.getBoolean("singleImageToPdf")
            } else {
                throw IllegalArgumentException("Required argument \"singleImageToPdf\" is missing and does not have an android:defaultValue")
            }

            if (bundle.containsKey("pdfIntoImages")) {
                pdfIntoImages = bundle.getBoolean("pdfIntoImages")
            } else {
                throw IllegalArgumentException("Required argument \"pdfIntoImages\" is missing and does not have an android:defaultValue")
            }

            // An absent key leaves pageInfoList at its null default instead of throwing, and a
            // stored null passes straight through.
            if (bundle.containsKey("pageInfoList")) {
                if (Parcelable::class.java.isAssignableFrom(SelectedPageInfoList::class.java) || Serializable::class.java.isAssignableFrom(SelectedPageInfoList::class.java)) {
                    pageInfoList = bundle["pageInfoList"] as SelectedPageInfoList?
                } else {
                    throw UnsupportedOperationException(SelectedPageInfoList::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            }

            return ConvertFragmentArgs(
                uriList,
                convertAll,
                convertInto,
                isPdfMerge,
                mergeImagesIntoPdf,
                singleImageToPdf,
                pdfIntoImages,
                pageInfoList
        )
        }

    }
}
