/*
 * Shows journey planner search results as a single list, with an optional Earlier row, the plans,
 * then an optional Later row. setItems rebuilds the whole list and stores the search date, then
 * redraws everything. The wrapper class of each item decides its row type, and that type picks
 * which view holder is created. Both plan rows and action rows report taps through the same
 * onItemClick callback, passing the tapped wrapper.
 */
package com.fensanix.features.journeyplanner.ui.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fensanix.api.features.common.Link
import com.fensanix.api.features.network.journeyplanner.Plan
import com.fensanix.config.api.ConfigFeatureKey
import com.fensanix.config.di.Config
import com.fensanix.features.journeyplanner.ui.adapter.viewholder.ActionViewHolder
import com.fensanix.features.journeyplanner.ui.adapter.viewholder.ResultViewHolder
import com.fensanix.framework.util.codeOf
import com.fensanix.framework.util.inflate
import com.fensanix.moose.R
import javax.inject.Inject
import org.joda.time.DateTime

/** The adapter to display the list of journey planner plans.*/
internal class SearchResultsAdapter @Inject constructor(
    @Config val features: Map<@JvmSuppressWildcards ConfigFeatureKey, @JvmSuppressWildcards Boolean>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * True only when the fares flag is present and set to true; a missing key leaves fares hidden.
     */
    private val showFares = features[ConfigFeatureKey.journeyPlannerFares] == true
    /**
     * Row order is Earlier link, then plans, then Later link; setItems rebuilds it from scratch
     * each time.
     */
    private val items = mutableListOf<ItemWrapper>()
    /**
     * Receives the wrapper for the tapped row, so callers tell plans from Earlier and Later
     * actions by its subclass.
     */
    var onItemClick: (ItemWrapper) -> Unit = {}

    /**
     * Replaced on each setItems call and handed to every plan row when it is bound.
     */
    private var searchDate: DateTime = DateTime.now()

    override fun getItemCount() = items.size

    /** Updates the items in this adapter.
     * @param results The items to add to the adapter.
     * @param searchDate The original planning date used for this search.
     * @param earlierLink [Link] if an Earlier search is possible.
     * @param laterLink [Link] if a Later search is possible.
     */
    fun setItems(
        results: List<Plan>,
        searchDate: DateTime,
        earlierLink: Link? = null,
        laterLink: Link? = null
    ) {
        this.searchDate = searchDate
        // With 3 plans and both links this gives 5 rows: Earlier at 0, plans at 1 to 3, Later at
        // 4.
        items.clear()
        // When there are no results the list stays empty, even if links are supplied.
        if (results.isNotEmpty()) {
            earlierLink?.let { items.add(ItemWrapper.ActionEarlier(it)) }
            items.addAll(results.map(ItemWrapper::JourneyPlan))
            laterLink?.let { items.add(ItemWrapper.ActionLater(it)) }
        }

        // The whole list is replaced, so every row is redrawn rather than animated individually.
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        // The returned code must equal one of the class hash codes checked in onCreateViewHolder,
        // or creating the row throws.
        return codeOf(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // The branches compare viewType with each wrapper class's hashCode.
            ItemWrapper.JourneyPlan::class.java.hashCode() -> ResultViewHolder(parent)

            // Earlier and Later rows share one layout and holder and differ only in the link they
            // bind.
            ItemWrapper.ActionLater::class.java.hashCode(),
            ItemWrapper.ActionEarlier::class.java.hashCode() -> ActionViewHolder(
                parent.inflate(
                    R.layout.list_journey_planner_action, false
                )
            )

            else -> throw IllegalArgumentException("Invalid view holder for type $viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ResultViewHolder -> {
                val plan = (items[position] as ItemWrapper.JourneyPlan).plan
                // itemCount includes the action rows, so with both links the first plan sits at
                // position 1, not 0.
                holder.bind(
                    plan, searchDate, position, itemCount, showFares,
                ) { onItemClick(items[position]) }
            }

            is ActionViewHolder -> {
                // The holder type came from this row's wrapper class, so only the two action
                // wrappers should reach here.
                val link = when (val item = items[position]) {
                    is ItemWrapper.ActionLater -> item.link
                    is ItemWrapper.ActionEarlier -> item.link
                    else -> throw IllegalArgumentException("Invalid item type for position $position")
                }
                // The callback looks up the row captured at bind time and reports that wrapper.
                holder.bind(link) { onItemClick(items[position]) }
            }
        }
    }

    /**
     * Each subclass yields a different view type, so adding a subclass also needs a branch in
     * onCreateViewHolder and onBindViewHolder.
     */
    sealed class ItemWrapper {
        class JourneyPlan(val plan: Plan) : ItemWrapper()
        class ActionLater(val link: Link) : ItemWrapper()
        class ActionEarlier(val link: Link) : ItemWrapper()
    }
}
