/*
 * Wires the search results RecyclerView to the given adapter, with a linear layout and one divider
 * decoration.
 */
package com.fensanix.features.search.ui.presenter

import androidx.recyclerview.widget.LinearLayoutManager
import com.fensanix.features.search.ui.adapter.SearchAdapter
import com.fensanix.features.search.ui.adapter.viewholder.AdvertViewHolder
import com.fensanix.framework.util.context
import com.fensanix.framework.util.removeAllItemDecorations
import com.fensanix.framework.view.divider.SomeDividerItemDecoration
import com.fensanix.moose.databinding.FragmentSearchBinding

/**
 * Sets up the search results list.
 */
class SearchResultsUiPresenter : (FragmentSearchBinding, SearchAdapter) -> Unit {
    /**
     * Set up results recycler with [adapter].
     */
    override operator fun invoke(binding: FragmentSearchBinding, adapter: SearchAdapter) {
        binding.searchResults.apply {
            this.adapter = adapter
            // LinearLayoutManager built with only a context lays rows out vertically.
            layoutManager = LinearLayoutManager(binding.context)
            // Clearing existing decorations first means that calling this presenter again on the
            // same binding leaves exactly one divider instead of stacking them.
            removeAllItemDecorations()
            addItemDecoration(
                SomeDividerItemDecoration(
                    binding.context,
                    visibleCondition = { _, holder, _ -> holder !is AdvertViewHolder }
                )
            )
        }
    }
}
