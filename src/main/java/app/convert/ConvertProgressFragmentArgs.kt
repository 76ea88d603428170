/*
 * Rebuilds the progress screen's arguments from a navigation Bundle. fromBundle checks each
 * required key in turn and throws IllegalArgumentException at the first one that is missing or
 * null. When their keys are absent, fileQuality, padding and pageSize fall back to 0 and
 * pageInfoList falls back to null. Keys must match the property names the sending side wrote.
 */
package app.convert

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.welvora.fileconverterpro.ConvertInfoList
import com.welvora.fileconverterpro.SelectedPageInfoList
import java.io.Serializable

/**
 * These defaults apply only to direct construction; fromBundle supplies its own fallbacks for
 * absent keys.
 */
data class ConvertProgressFragmentArgs(
    val data: ConvertInfoList,
    val quality: Int,
    val fileQuality: Int = 0,
    val pdfMerge: Boolean,
    val mergeImagesIntoPdf: Boolean,
    val convertInto: String,
    val convertAll: Boolean,
    val singleImageIntoPdf: Boolean,
    val pdfIntoImages: Boolean,
    val pageInfoList: SelectedPageInfoList? = null,
    val padding: Int = 0,
    val pageSize: Int = 0
) : NavArgs {
    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun fromBundle(bundle: Bundle): ConvertProgressFragmentArgs {
            // Setting the class loader lets the Bundle unmarshal the app's own Parcelable or
            // Serializable classes.
            bundle.classLoader = ConvertProgressFragmentArgs::class.java.classLoader
            val data: ConvertInfoList?
            if (bundle.containsKey("data")) {
                // The check is on the class, so its result is the same on every call; it only
                // chooses between reading the value and throwing UnsupportedOperationException.
                if (Parcelable::class.java.isAssignableFrom(ConvertInfoList::class.java) || Serializable::class.java.isAssignableFrom(
                        ConvertInfoList::class.java
                    )
                ) {
                    // A key that is present but mapped to null still fails here, and a value of
                    // another type would fail at the cast.
                    data = bundle.get("data") as ConvertInfoList?
                        ?: throw IllegalArgumentException("Argument \"data\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException(
                        ConvertInfoList::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            } else {
                throw IllegalArgumentException("Required argument \"data\" is missing and does not have an android:defaultValue")
            }
            // Presence is checked first because getInt returns 0 for an absent key, which could
            // not be told apart from a real 0.
            if (!bundle.containsKey("quality")) {
                throw IllegalArgumentException("Required argument \"quality\" is missing and does not have an android:defaultValue")
            }
            val quality = bundle.getInt("quality")
            // This key is optional: a Bundle without it yields a fileQuality of 0.
            val fileQuality = if (bundle.containsKey("fileQuality")) {
                bundle.getInt("fileQuality")
            } else 0
            if (!bundle.containsKey("pdfMerge")) {
                throw IllegalArgumentException("Required argument \"pdfMerge\" is missing and does not have an android:defaultValue")
            }
            val pdfMerge = bundle.getBoolean("pdfMerge")
            if (!bundle.containsKey("mergeImagesIntoPdf")) {
                throw IllegalArgumentException("Required argument \"mergeImagesIntoPdf\" is missing and does not have an android:defaultValue")
            }
            val mergeImagesIntoPdf = bundle.getBoolean("mergeImagesIntoPdf")
            // The explicit null check rejects a stored null and lets convertInto be passed below
            // as a non-null String.
            val convertInto: String?
            if (bundle.containsKey("convertInto")) {
                convertInto = bundle.getString("convertInto")
                if (convertInto == null) {
                    throw IllegalArgumentException("Argument \"convertInto\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"convertInto\" is missing and does not have an android:defaultValue")
            }
            // These three booleans are only checked here and read later in the constructor call;
            // getBoolean would otherwise return false for a missing key.
            if (!bundle.containsKey("convertAll")) {
                throw IllegalArgumentException("Required argument \"convertAll\" is missing and does not have an android:defaultValue")
            }
            if (!bundle.containsKey("singleImageIntoPdf")) {
                throw IllegalArgumentException("Required argument \"singleImageIntoPdf\" is missing and does not have an android:defaultValue")
            }
            if (!bundle.containsKey("pdfIntoImages")) {
                throw IllegalArgumentException("Required argument \"pdfIntoImages\" is missing and does not have an android:defaultValue")
            }
            // The order of the checks decides which error is reported: if both quality and
            // convertInto are missing, the quality message is thrown.
            return ConvertProgressFragmentArgs(
                data = data,
                quality = quality,
                fileQuality = fileQuality,
                pdfMerge = pdfMerge,
                mergeImagesIntoPdf = mergeImagesIntoPdf,
                convertInto = convertInto,
                convertAll = bundle.getBoolean("convertAll"),
                singleImageIntoPdf = bundle.getBoolean("singleImageIntoPdf"),
                pdfIntoImages = bundle.getBoolean("pdfIntoImages"),
                pageInfoList = if (bundle.containsKey("pageInfoList")) {
                    if (Parcelable::class.java.isAssignableFrom(SelectedPageInfoList::class.java) ||
                        Serializable::class.java.isAssignableFrom(SelectedPageInfoList::class.java)
                    ) {
                        // A key stored with a null value gives a null pageInfoList, the same as an
                        // absent key.
                        bundle["pageInfoList"] as SelectedPageInfoList?
                    } else {
                        throw UnsupportedOperationException(
                            SelectedPageInfoList::class.java.name +
                                    " must implement Parcelable or Serializable or must be an Enum."
                        )
                    }
                } else null,
                padding = if (bundle.containsKey("padding")) {
                    // For example, a Bundle holding padding 8 and no pageSize gives padding 8 and
                    // pageSize 0.
                    bundle.getInt("padding")
                } else
                    0,
                pageSize = if (bundle.containsKey("pageSize")) {
                    bundle.getInt("pageSize")
                } else
                    0
            )
        }
    }
}
