/*
 * Holds the single required convertedFile navigation argument and rebuilds it from a Bundle. It
 * throws IllegalArgumentException when the key is absent or holds null.
 */
package app.convert

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.welvora.fileconverterpro.db.ConvertedFile
import java.io.Serializable

data class ImagePreviewFragmentArgs(
    val convertedFile: ConvertedFile
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ImagePreviewFragmentArgs {
            // The class loader is set before reading so the stored ConvertedFile can be
            // unmarshalled with this app's classes.
            bundle.classLoader = ImagePreviewFragmentArgs::class.java.classLoader
            val convertedFile: ConvertedFile?
            if (bundle.containsKey("convertedFile")) {
                // This check depends only on the ConvertedFile class and not on the bundle, so it
                // gives the same result on every call.
                if (!Parcelable::class.java.isAssignableFrom(ConvertedFile::class.java) && !Serializable::class.java.isAssignableFrom(
                        ConvertedFile::class.java
                    )
                ) {
                    throw UnsupportedOperationException(ConvertedFile::class.java.canonicalName + " must implement Parcelable or Serializable or must be an Enum.")
                }

                // A stored value of another type fails this cast with ClassCastException instead
                // of reaching the null check below.
                convertedFile = bundle["convertedFile"] as ConvertedFile?
                if (convertedFile == null) {
                    throw IllegalArgumentException("Argument \"convertedFile\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"convertedFile\" is missing and does not have an android:defaultValue")
            }

            return ImagePreviewFragmentArgs(convertedFile)
        }
    }
}
