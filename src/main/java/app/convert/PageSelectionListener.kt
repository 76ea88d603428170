/*
 * Callback contract for querying and setting which pages are selected.
 */
package app.convert

interface PageSelectionListener {
    fun isPageSelected(pageIndex : Int) : Boolean
    fun setPageSelected(position: Int)
}
