package app.convert

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ConvertedFileItemBinding
import app.ui.binding.FileListItemBinding
import com.welvora.fileconverterpro.R
import com.welvora.fileconverterpro.db.ConvertedFile

/** Rows (or grid cells) of converted files; a tap goes to the listener, a long press too. */
class FavoriteAdapter(
    private val listener: PageSelectionListener,
    private val grid: Boolean = false,
    private val onLongPress: ((Int) -> Unit)? = null
) : RecyclerView.Adapter<FavoriteAdapter.Holder>() {

    var files: List<ConvertedFile> = emptyList()
        private set

    class Holder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

    fun updateConvertedFiles(newFiles: List<ConvertedFile>) {
        val diff = DiffUtil.calculateDiff(ConvertedFileDiffCallback(files, newFiles))
        files = newFiles
        diff.dispatchUpdatesTo(this)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(
        DataBindingUtil.inflate(LayoutInflater.from(parent.context),
            if (grid) R.layout.file_grid_item else R.layout.file_list_item, parent, false)
    )

    override fun onBindViewHolder(holder: Holder, position: Int) {
        when (val binding = holder.binding) {
            is FileListItemBinding -> binding.setFile(files[position])
            is ConvertedFileItemBinding -> binding.setFile(files[position])
        }
        holder.binding.executePendingBindings()
        holder.itemView.setOnClickListener { listener.setPageSelected(holder.bindingAdapterPosition) }
        holder.itemView.setOnLongClickListener {
            onLongPress?.invoke(holder.bindingAdapterPosition)
            onLongPress != null
        }
    }

    override fun getItemCount() = files.size
}
