/*
 * Compares two snapshots of conversion items for DiffUtil.
 */
package app.convert

import androidx.recyclerview.widget.DiffUtil
import com.welvora.fileconverterpro.ConvertInfo

class ConvertInfoDiffCallback(
    private val oldList: List<ConvertInfo>,
    private val newList: List<ConvertInfo>
) : DiffUtil.Callback() {
    override fun getOldListSize(): Int {
        return oldList.size
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    /**
     * Identity and contents share the same equality test, so an edited item is reported as removed
     * and reinserted, never as changed in place.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition]==newList[newItemPosition]
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition]==newList[newItemPosition]
    }


}
