/*
 * Gives DiffUtil equality for both identity and contents, so an item whose compared fields change
 * counts as removed and inserted rather than updated.
 */
package app.convert

import androidx.recyclerview.widget.DiffUtil

class ItemDiffCallback(
    private val oldList: List<PdfPreviewModel>,
    private val newList: List<PdfPreviewModel>
) : DiffUtil.Callback() {
    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldList[oldItemPosition] == newList[newItemPosition]

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldList[oldItemPosition] == newList[newItemPosition]
}
