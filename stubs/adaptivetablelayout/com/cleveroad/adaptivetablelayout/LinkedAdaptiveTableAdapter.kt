// Stand-in for the AdaptiveTableLayout library (com.cleveroad.adaptivetablelayout): a small working replacement with only the members this app calls.
package com.cleveroad.adaptivetablelayout

import android.view.ViewGroup

/**
 * Supplies the cells of an [AdaptiveTableLayout].
 *
 * Row and column counts include the headers: row 0 is the header row (the column headers),
 * column 0 is the header column (the row headers), and (0, 0) is the top-left corner. Body cells
 * are therefore bound with row >= 1 and column >= 1, column headers with column >= 1 and row
 * headers with row >= 1.
 */
abstract class LinkedAdaptiveTableAdapter<VH : ViewHolderImpl> {

    private val observers = mutableListOf<() -> Unit>()

    abstract fun getRowCount(): Int

    abstract fun getColumnCount(): Int

    abstract fun onCreateItemViewHolder(parent: ViewGroup): VH

    abstract fun onCreateColumnHeaderViewHolder(parent: ViewGroup): VH

    abstract fun onCreateRowHeaderViewHolder(parent: ViewGroup): VH

    abstract fun onCreateLeftTopHeaderViewHolder(parent: ViewGroup): VH

    abstract fun onBindViewHolder(viewHolder: VH, row: Int, column: Int)

    abstract fun onBindHeaderColumnViewHolder(viewHolder: VH, column: Int)

    abstract fun onBindHeaderRowViewHolder(viewHolder: VH, row: Int)

    abstract fun onBindLeftTopHeaderViewHolder(viewHolder: VH)

    /** Width in pixels of body column [column] (and of its header). */
    abstract fun getColumnWidth(column: Int): Int

    /** Height in pixels of the header row. */
    abstract fun getHeaderColumnHeight(): Int

    /** Height in pixels of body row [row] (and of its header). */
    abstract fun getRowHeight(row: Int): Int

    /** Width in pixels of the header column. */
    abstract fun getHeaderRowWidth(): Int

    /** Tells the tables showing this adapter to re-read sizes and rebind every cell. */
    fun notifyDataSetChanged() {
        observers.toList().forEach { it() }
    }

    internal fun registerObserver(observer: () -> Unit) {
        observers += observer
    }

    internal fun unregisterObserver(observer: () -> Unit) {
        observers -= observer
    }
}
