/*
 * Navigation action from the favorites screen to the image viewer, carrying one converted file in
 * its argument Bundle under the key convertedFile.
 */
package app.convert

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.welvora.fileconverterpro.R
import com.welvora.fileconverterpro.db.ConvertedFile
import java.io.Serializable

data class ActionFavoriteToImageViewFragment( val convertedFile: ConvertedFile) : NavDirections {
override fun getActionId() = R.id.action_favorite_to_imageViewFragment

override fun getArguments(): Bundle {
var result = Bundle()

        // Parcelable is preferred over Serializable, and if the file class implements neither,
        // getArguments throws instead of navigating without the file.
        if (Parcelable::class.java.isAssignableFrom(ConvertedFile::class.java)) {
            result.putParcelable("convertedFile", this.convertedFile as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ConvertedFile::class.java)) {
            result.putSerializable("convertedFile", this.convertedFile as Serializable)
        } else {
            throw UnsupportedOperationException(ConvertedFile::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }

        return result
        }
}
