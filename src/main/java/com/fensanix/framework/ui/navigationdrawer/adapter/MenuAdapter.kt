/*
 * Feeds navigation drawer menu items to a RecyclerView, treating the sorted map as a
 * position-indexed list. Setting menuItems re-sorts it by order. getItemViewType reports each
 * position's item type, onCreateViewHolder builds a plain holder from the view provider of the
 * first item with that type, and onBindViewHolder hands the row view to that item's own renderer.
 */
package com.fensanix.framework.ui.navigationdrawer.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fensanix.framework.ui.navigationdrawer.activity.NavigationDrawerBaseActivity
import com.fensanix.framework.ui.navigationdrawer.model.MenuItem

class MenuAdapter(
    val activity: NavigationDrawerBaseActivity,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var listener: NavigationDrawerListener? = null

    private var _menuItems: Map<Int, MenuItem> = emptyMap()
    var menuItems: Map<Int, MenuItem>
        get() = _menuItems
        set(value) {
            // toMap keeps the sorted order, so positions follow order, and the stable sort keeps
            // ties in their previous order; e.g. {5→order 2, 7→order 1} becomes key 7 at position
            // 0, then key 5.
            _menuItems = value.toList().sortedBy { it.second.order }.toMap()
        }

    override fun getItemViewType(position: Int): Int =
        if (_menuItems.isEmpty()) {
            0
        } else {
            _menuItems.toList()[position].second.type
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Throws IllegalStateException when no item has this type or its provider gives no view.
        val item = _menuItems.toList().firstOrNull { it.second.type == viewType }?.second?.viewProvider?.invoke(parent)

        if (item != null) {
            return object : RecyclerView.ViewHolder(item) {}
        } else {
            throw IllegalStateException()
        }

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        _menuItems.toList()[position].let {
            it.second.viewRenderer.invoke(it.second, this, holder.itemView)
        }
    }

    override fun getItemCount(): Int = menuItems.size

    interface NavigationDrawerListener {
        fun closeDrawer()
    }
}
