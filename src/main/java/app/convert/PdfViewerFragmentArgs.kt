/*
 * Reads the PDF viewer screen's one required argument, a ConvertedFile, back out of a navigation
 * Bundle. fromBundle throws IllegalArgumentException when the key is absent or holds null, and
 * UnsupportedOperationException when ConvertedFile is neither Parcelable nor Serializable.
 */
package app.convert

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.welvora.fileconverterpro.db.ConvertedFile
import java.io.Serializable

data class PdfViewerFragmentArgs(
    val pdfFile: ConvertedFile) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PdfViewerFragmentArgs {
            // Setting the class loader lets the Bundle unmarshal the app's own ConvertedFile
            // class.
            bundle.classLoader = PdfViewerFragmentArgs::class.java.classLoader
            val pdfFile :ConvertedFile?
            if (bundle.containsKey("pdfFile")) {
                if (Parcelable::class.java.isAssignableFrom(ConvertedFile::class.java) ||
                        Serializable::class.java.isAssignableFrom(ConvertedFile::class.java)) {
                    pdfFile = bundle.get("pdfFile") as ConvertedFile?
                } else {
                    throw UnsupportedOperationException(ConvertedFile::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but mapped to null, as after putParcelable("pdfFile",
                // null), ends up here rather than in the missing-key branch.
                if (pdfFile == null) {
                    throw IllegalArgumentException("Argument \"pdfFile\" is marked as non-null " +
                            "but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"pdfFile\" is missing and " +
                        "does not have an android:defaultValue")
            }
            return PdfViewerFragmentArgs(pdfFile)
        }
    }
}
