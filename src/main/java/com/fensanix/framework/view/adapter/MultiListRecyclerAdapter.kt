/*
 * Presents several lists as one flat sequence of adapter positions, in list order. Subclasses
 * supply `lists`, but counting and lookups read only the `_lists` snapshot, so
 * `notifyListSetChanged` must run before new data shows. Item lookup, in-list offset and view type
 * each walk the snapshot, subtracting or adding list sizes until the position falls inside one
 * list.
 */
package com.fensanix.framework.view.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

@Suppress("UNCHECKED_CAST")
@Deprecated(message = "Not needed")
abstract class MultiListRecyclerAdapter<T : RecyclerView.ViewHolder> : RecyclerView.Adapter<T>() {

    abstract val lists: ArrayList<ArrayList<out Any>>
    protected val _lists = arrayListOf<ArrayList<out Any>>()

    /**
     * Copies the current `lists` into the snapshot and then redraws everything, so all positions
     * are recomputed from the new sizes.
     */
    fun notifyListSetChanged() {
        this._lists.clear()
        this._lists.addAll(lists)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: T, position: Int) {
    }

    override fun getItemCount(): Int {
        var count = 0
        _lists.forEach {
            count += it.size
        }
        return count
    }

    fun getItem(position: Int): Any {
        var checkingPos = position;
        // With list sizes [2, 0, 3], position 3 becomes 1 after the first list and 1 after the
        // empty one, so the third list's item at index 1 is returned.
        for (index in _lists.indices) {
            val list = _lists[index]
            if (checkingPos < list.size && checkingPos >= 0)
                return list[checkingPos]
            checkingPos -= list.size
        }
        // Positions below zero or at or past the total count reach this throw.
        throw IllegalAccessError("Item position could not be satisfied")
    }

    fun getRealItemPosition(position: Int): Int {
        var checkingPos = position;
        _lists.forEachIndexed { index, list ->
            if (list.isEmpty()) {
                return@forEachIndexed
            }
            if ((checkingPos < list.size) && checkingPos >= 0)
                return checkingPos
            checkingPos -= list.size
        }
        throw IllegalAccessError("Item position could not be satisfied")
    }

    // The view type is the index of the non-empty list holding the position
    override fun getItemViewType(position: Int): Int {
        // Running end position; with sizes [2, 0, 3], position 3 first satisfies 3 < 5 at list 2,
        // so the type is 2.
        var checkingPos = 0;
        _lists.forEachIndexed { index, list ->
            if (list.isEmpty()) {
                return@forEachIndexed
            }
            checkingPos += list.size
            if (position < checkingPos) {
                return index
            }
        }
        return super.getItemViewType(position)
    }
}
