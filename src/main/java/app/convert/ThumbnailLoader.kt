package app.convert

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.welvora.fileconverterpro.R
import com.welvora.fileconverterpro.db.ConvertedFile

object ThumbnailLoader {
    /** A folder shows the placeholder, a PDF its thumbnail file, an image itself. */
    @JvmStatic
    fun loadImage(view: ImageView, file: ConvertedFile?) {
        when {
            file == null || file.isDirectory -> view.setImageResource(R.drawable.placeholder)
            file.fileType == "pdf" -> Glide.with(view).load(file.thumbnailUri).into(view)
            else -> Glide.with(view).load(file.uri).into(view)
        }
    }
}
