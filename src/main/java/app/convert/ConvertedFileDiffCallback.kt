/*
 * Lets DiffUtil compare two snapshots of converted files position by position.
 */
package app.convert

import androidx.recyclerview.widget.DiffUtil
import com.welvora.fileconverterpro.db.ConvertedFile

class ConvertedFileDiffCallback(
    private val oldList: List<ConvertedFile>,
    private val newList: List<ConvertedFile>
) :
    DiffUtil.Callback() {
    override fun getOldListSize() = oldList.size

    override fun getNewListSize() = newList.size

    /**
     * Identity uses full data-class equality, so an entry with any changed field counts as a
     * different item rather than an updated one.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        (oldList[oldItemPosition] == newList[newItemPosition])

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        (oldList[oldItemPosition] == newList[newItemPosition])
}
