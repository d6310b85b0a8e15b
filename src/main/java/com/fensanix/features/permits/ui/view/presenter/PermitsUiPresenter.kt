/*
 * Configures the permits RecyclerView for a given adapter: a vertical linear layout, then a single
 * divider decoration drawn under every row but the last. It is called as a function with the
 * screen binding and the adapter.
 */
package com.fensanix.features.permits.ui.view.presenter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fensanix.features.permits.ui.adapter.PermitsAdapter
import com.fensanix.framework.util.context
import com.fensanix.framework.util.removeAllItemDecorations
import com.fensanix.framework.view.divider.SomeDividerItemDecoration
import com.fensanix.puffin.databinding.ActivityPermitsBinding

/**
 * Sets up the permits list once: the adapter, a vertical layout and a divider between rows.
 */
class PermitsUiPresenter : (ActivityPermitsBinding, PermitsAdapter) -> Unit {
    override fun invoke(binding: ActivityPermitsBinding, adapter: PermitsAdapter) {
        val context = binding.context
        with(binding.permits) {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
            // Runs before the divider is added, so calling this presenter again on the same list
            // does not stack a second divider.
            removeAllItemDecorations()
            // The predicate gets each row's position and the adapter; with 3 permits, rows 0 and 1
            // get a divider and row 2 does not.
            addItemDecoration(
                SomeDividerItemDecoration(
                    context = context,
                    orientation = RecyclerView.VERTICAL
                ) { position: Int, _: RecyclerView.ViewHolder, rowAdapter: RecyclerView.Adapter<*> ->
                    // no divider after the last permit
                    position < rowAdapter.itemCount - 1
                }
            )
        }
    }
}
