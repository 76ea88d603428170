package app.file.convert

import android.widget.ImageView
import com.welvora.fileconverterpro.R

object BindingAdapters {
    /** Shows whether a file is a favourite. */
    @JvmStatic
    fun setFavorite(view: ImageView, favorite: Boolean) =
        view.setImageResource(if (favorite) R.drawable.ic_favorite else R.drawable.ic_not_favorite)
}
