/*
 * Carries the PDF preview screen's arguments and rebuilds them from a Bundle. fromBundle checks
 * keys in declaration order and throws IllegalArgumentException at the first missing one, so only
 * the earliest absent argument is named. For example, a bundle holding just UriList and convertAll
 * fails on convertInto. UriList, convertInto and the five booleans are required, while
 * currentPdfUri and pageInfoList fall back to 0 and null.
 */
package app.convert

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.welvora.fileconverterpro.SelectedPageInfoList
import com.welvora.fileconverterpro.UriList
import java.io.Serializable

/**
 * Only currentPdfUri and pageInfoList have defaults, and these match the fallbacks fromBundle uses
 * when their keys are absent.
 */
data class PdfPreviewFragmentArgs(
    val UriList: UriList,
    val convertAll: Boolean,
    val convertInto: String,
    val isPdfMerge: Boolean,
    val mergeImagesIntoPdf: Boolean,
    val singleImageToPdf: Boolean,
    val pdfIntoImages: Boolean,
    val currentPdfUri: Int = 0,
    val pageInfoList: SelectedPageInfoList? = null
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PdfPreviewFragmentArgs {
            // The class loader is set first so Parcelable values such as UriList and pageInfoList
            // unmarshal with this app's classes.
            bundle.classLoader = PdfPreviewFragmentArgs::class.java.classLoader
            val uriList: UriList?
            if (bundle.containsKey("UriList")) {
                // This check depends only on the UriList class, so its outcome is the same on
                // every call.
                if (!Parcelable::class.java.isAssignableFrom(UriList::class.java) && !Serializable::class.java.isAssignableFrom(
                        UriList::class.java
                    )
                ) {
                    throw UnsupportedOperationException(UriList::class.java.canonicalName + " must implement Parcelable or Serializable or must be an Enum.")
                }

                // A value of another type throws ClassCastException here, while a stored null
                // reaches the IllegalArgumentException below.
                uriList = bundle["UriList"] as UriList?
                if (uriList == null) {
                    throw IllegalArgumentException("Argument \"UriList\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"UriList\" is missing and does not have an android:defaultValue")
            }

            // Each boolean key is tested for presence before it is read, because getBoolean would
            // otherwise return false for a missing key and hide its absence.
            if (!bundle.containsKey("convertAll")) {
                throw IllegalArgumentException("Required argument \"convertAll\" is missing and does not have an android:defaultValue")
            } else {
                val convertAll: Boolean = bundle.getBoolean("convertAll")
                if (!bundle.containsKey("convertInto")) {
                    throw IllegalArgumentException("Required argument \"convertInto\" is missing and does not have an android:defaultValue")
                } else {
                    // Bundle.getString returns null both for a stored null and for a non-String
                    // value, and both cases throw here.
                    val convertInto: String = bundle.getString("convertInto")
                        ?: throw IllegalArgumentException("Argument \"convertInto\" is marked as non-null but was passed a null value.")
                    if (!bundle.containsKey("isPdfMerge")) {
                        throw IllegalArgumentException("Required argument \"isPdfMerge\" is missing and does not have an android:defaultValue")
                    } else {
                        val isPdfMerge: Boolean = bundle.getBoolean("isPdfMerge")
                        if (!bundle.containsKey("mergeImagesIntoPdf")) {
                            throw IllegalArgumentException("Required argument \"mergeImagesIntoPdf\" is missing and does not have an android:defaultValue")
                        } else {
                            val mergeImagesIntoPdf: Boolean = bundle.getBoolean("mergeImagesIntoPdf")
                            if (!bundle.containsKey("singleImageToPdf")) {
                                throw IllegalArgumentException("Required argument \"singleImageToPdf\" is missing and does not have an android:defaultValue")
                            } else {
                                val singleImageToPdf: Boolean = bundle.getBoolean("singleImageToPdf")
                                if (!bundle.containsKey("pdfIntoImages")) {
                                    throw IllegalArgumentException("Required argument \"pdfIntoImages\" is missing and does not have an android:defaultValue")
                                } else {
                                    val pdfIntoImages: Boolean = bundle.getBoolean("pdfIntoImages")
                                    // An absent key becomes 0, and getInt also returns 0 when the
                                    // stored value is not an Int.
                                    val currentPdfUri: Int = if (bundle.containsKey("currentPdfUri")) bundle.getInt("currentPdfUri") else 0
                                    val pageInfoList: SelectedPageInfoList?
                                    if (bundle.containsKey("pageInfoList")) {
                                        // This type check runs only when the key is present, so an
                                        // absent pageInfoList never triggers it.
                                        if (!Parcelable::class.java.isAssignableFrom(SelectedPageInfoList::class.java) && !Serializable::class.java.isAssignableFrom(
                                                SelectedPageInfoList::class.java
                                            )
                                        ) {
                                            throw UnsupportedOperationException(SelectedPageInfoList::class.java.canonicalName + " must implement Parcelable or Serializable or must be an Enum.")
                                        }

                                        // Unlike UriList, a stored null is accepted because the
                                        // field is nullable.
                                        pageInfoList = bundle["pageInfoList"] as SelectedPageInfoList?
                                    } else {
                                        pageInfoList = null
                                    }

                                    // Values are passed positionally, so this order must match the
                                    // constructor's parameter order.
                                    return PdfPreviewFragmentArgs(uriList, convertAll, convertInto, isPdfMerge, mergeImagesIntoPdf, singleImageToPdf, pdfIntoImages, currentPdfUri, pageInfoList)
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
