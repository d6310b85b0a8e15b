/*
 * Sets up the top-up recycler with the adapter, a vertical linear layout and exactly two item
 * decorations, replacing any added earlier. A BottomShadowDivider decides for each position, from
 * the adapter's view type, whether a shadow sits below the item. A second divider decoration
 * reuses that rule in reverse: a plain line is drawn only where no shadow is, with a few more
 * exclusions. View types are matched against the hashCode of each ItemWrapper subclass's Class
 * object.
 */
package com.fensanix.features.tickets.ui.view.presenter

import androidx.recyclerview.widget.LinearLayoutManager
import com.fensanix.features.tickets.ui.adapter.TopupListAdapter
import com.fensanix.features.tickets.ui.adapter.viewholders.CoverageHeaderViewHolder
import com.fensanix.features.tickets.ui.adapter.viewholders.OperatorHeaderViewHolder
import com.fensanix.features.tickets.ui.adapter.viewholders.UserTicketViewHolder
import com.fensanix.framework.di.FeatureScope
import com.fensanix.framework.util.removeAllItemDecorations
import com.fensanix.framework.view.divider.BottomShadowDivider
import com.fensanix.framework.view.divider.SomeDividerItemDecoration
import com.fensanix.puffin.databinding.FragmentListTopupsBinding
import javax.inject.Inject
import kotlin.jvm.functions.Function2

@FeatureScope
internal class TopupsListUiPresenter @Inject constructor() :
    Function2<FragmentListTopupsBinding, TopupListAdapter, Unit> {

    override fun invoke(binding: FragmentListTopupsBinding, adapter: TopupListAdapter) {
        with(binding) {
            val context = root.context
            recycler.adapter = adapter
            recycler.layoutManager = LinearLayoutManager(context)

            // Removing old decorations first keeps repeated calls from stacking extra dividers.
            recycler.removeAllItemDecorations()
            val bottomShadowDivider = BottomShadowDivider(context) { pos, viewHolder, _ ->
                val viewType = adapter.getItemViewType(pos)
                when (viewType) {
                    TopupListAdapter.ItemWrapper.Feedback::class.java.hashCode() -> true
                    TopupListAdapter.ItemWrapper.Redeem::class.java.hashCode() -> true
                    TopupListAdapter.ItemWrapper.LocationPermission::class.java.hashCode() -> true
                    // Favourite, list top-up and coverage category rows get a shadow only when the
                    // adapter reports them as the last item at that position.
                    TopupListAdapter.ItemWrapper.FavouriteTopup::class.java.hashCode() -> adapter.isLastItem(
                        pos
                    )
                    TopupListAdapter.ItemWrapper.ListTopup::class.java.hashCode() -> adapter.isLastItem(
                        pos
                    )
                    TopupListAdapter.ItemWrapper.CoverageCategory::class.java.hashCode() -> adapter.isLastItem(
                        pos
                    )
                    // All three conditions must hold. For example, a last category at the final
                    // position has pos + 1 equal to itemCount and gets no shadow. A category
                    // followed by an ActionExpand row also gets none, because the expand row
                    // carries the shadow itself.
                    TopupListAdapter.ItemWrapper.ListCategory::class.java.hashCode() -> {
                        (adapter.isLastItem(pos) && (adapter.isExpanded || adapter.locationFilter == null)) &&
                                pos + 1 < adapter.itemCount &&
                                adapter.getItemViewType(pos + 1) != TopupListAdapter.ItemWrapper.ActionExpand::class.java.hashCode()
                    }
                    // The expand row shows a shadow only while the list is collapsed.
                    TopupListAdapter.ItemWrapper.ActionExpand::class.java.hashCode() ->
                        !adapter.isExpanded
                    else -> false
                }
            }

            // The plain divider is skipped wherever the shadow rule returns true, and also for
            // user ticket rows, operator headers and None items.
            recycler.addItemDecoration(
                SomeDividerItemDecoration(context) { pos, viewHolder, itemAdapter ->
                    when {
                        // A coverage header followed directly by a product filter row gets no
                        // divider.
                        viewHolder is CoverageHeaderViewHolder && itemAdapter.getItemViewType(pos + 1) == TopupListAdapter.ItemWrapper.ProductFilter::class.java.hashCode() -> false
                        else -> !bottomShadowDivider.showDivider.invoke(pos, viewHolder, itemAdapter) &&
                                viewHolder !is UserTicketViewHolder &&
                                viewHolder !is OperatorHeaderViewHolder &&
                                viewHolder.itemViewType != TopupListAdapter.ItemWrapper.None::class.java.hashCode()
                    }
                }
            )
            // The shadow decoration is added after the plain divider, so it comes later in the
            // recycler's decoration order.
            binding.recycler.addItemDecoration(bottomShadowDivider)
        }
    }
}
