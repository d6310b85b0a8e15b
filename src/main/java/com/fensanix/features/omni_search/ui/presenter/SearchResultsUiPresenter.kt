/*
 * Sets up the results RecyclerView with the adapter, a linear layout manager and two
 * position-based item decorations. Existing decorations are removed first, so repeated calls do
 * not stack them.
 */
package com.fensanix.features.omni_search.ui.presenter

import androidx.recyclerview.widget.LinearLayoutManager
import com.fensanix.features.omni_search.databinding.FragmentOmniSearchBinding
import com.fensanix.features.omni_search.ui.adapter.SearchAdapter
import com.fensanix.framework.util.context
import com.fensanix.framework.util.removeAllItemDecorations
import com.fensanix.framework.view.divider.BottomShadowDivider
import com.fensanix.framework.view.divider.SomeDividerItemDecoration
import com.fensanix.framework.view.holder.TitleViewHolder

class SearchResultsUiPresenter : (FragmentOmniSearchBinding, SearchAdapter) -> Unit {

    override operator fun invoke(binding: FragmentOmniSearchBinding, adapter: SearchAdapter) {
        with(binding.searchResults) {
            this.adapter = adapter
            layoutManager = LinearLayoutManager(binding.context)
            removeAllItemDecorations()
            // Draws a divider under every row except title rows and the last row; with itemCount
            // 5, only non-title rows at positions 0 to 3 get one.
            addItemDecoration(
                SomeDividerItemDecoration(binding.context) { position, viewHolder, adapter ->
                    viewHolder !is TitleViewHolder && position != adapter.itemCount - 1
                }
            )
            // The shadow goes only under the last row, the one row the divider rule leaves out.
            addItemDecoration(BottomShadowDivider(binding.context) { position, _, adapter ->
                position == adapter.itemCount - 1
            })
        }

    }

}
