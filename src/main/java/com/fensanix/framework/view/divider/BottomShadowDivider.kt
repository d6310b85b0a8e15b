/*
 * Vertical shadow divider using the `list_shadow_top_separator` drawable, drawn where
 * `visibleCondition` returns true for a position.
 */
package com.fensanix.framework.view.divider

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.fensanix.framework.R

open class BottomShadowDivider : SomeDividerItemDecoration {
    /**
     * Default condition matches only the adapter's last position, so the shadow appears once,
     * under the list's final item.
     */
    constructor(context: Context) : this(context, { position, _, adapter ->
        position == adapter.itemCount - 1
    })

    constructor(
        context: Context,
        visibleCondition: (position: Int, holder: RecyclerView.ViewHolder, adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>) -> Boolean
    ) : super(
        context,
        RecyclerView.VERTICAL,
        R.drawable.list_shadow_top_separator,
        true,
        visibleCondition = visibleCondition
    )
}
