package com.fensanix.framework.ui.navigationdrawer.model

import android.view.View
import android.view.ViewGroup
import com.fensanix.framework.ui.navigationdrawer.adapter.MenuAdapter

/**
 * One entry of the navigation drawer, keyed by [itemId] in the drawer's item map.
 *
 * Items are sorted by [order]. [static] items are pinned above the scrolling list instead of
 * being part of it. [type] is the list's view type: items of one type share one layout, because
 * the first item of a type supplies the view for all of them. [viewProvider] creates the view
 * (null for none) and [viewRenderer] binds the item to it.
 */
open class MenuItem(
    var order: Int = 0,
    val itemId: Int = -1,
    val type: Int = 1,
    val static: Boolean = false,
    val viewProvider: (parent: ViewGroup) -> View?,
    val viewRenderer: MenuItem.(adapter: MenuAdapter, view: View) -> Unit,
)
