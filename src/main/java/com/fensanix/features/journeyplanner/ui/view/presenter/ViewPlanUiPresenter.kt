/*
 * Sets up the plan RecyclerView with the given adapter and a vertical linear layout. It replaces
 * any item decorations with one BottomShadowDivider, whose predicate picks which rows get it.
 */
package com.fensanix.features.journeyplanner.ui.view.presenter

import androidx.recyclerview.widget.LinearLayoutManager
import com.fensanix.features.journeyplanner.ui.adapter.ViewPlanAdapter
import com.fensanix.features.journeyplanner.ui.adapter.viewholder.EnvironmentViewHolder
import com.fensanix.features.journeyplanner.ui.adapter.viewholder.FeedbackViewHolder
import com.fensanix.features.journeyplanner.ui.adapter.viewholder.PlanStepViewHolder
import com.fensanix.framework.util.context
import com.fensanix.framework.util.removeAllItemDecorations
import com.fensanix.framework.view.divider.BottomShadowDivider
import com.fensanix.moose.databinding.FragmentJourneyPlanListBinding

internal class ViewPlanUiPresenter : (FragmentJourneyPlanListBinding, ViewPlanAdapter) -> Unit {
    override fun invoke(binding: FragmentJourneyPlanListBinding, adapter: ViewPlanAdapter) {
        binding.plan.run {
            this.adapter = adapter
            layoutManager = LinearLayoutManager(binding.context)
            // Clearing decorations first stops repeated calls from stacking dividers.
            removeAllItemDecorations()
            // The predicate ignores its third argument. It returns true for any environment or
            // feedback row, and for a step row at index stepCount - 1 or later. For example, with
            // stepCount 4, step rows from index 3 qualify.
            addItemDecoration(BottomShadowDivider(binding.context) { index, holder, _ ->
                (holder is PlanStepViewHolder && index >= adapter.stepCount - 1) ||
                    holder is EnvironmentViewHolder || holder is FeedbackViewHolder
            })
        }
    }
}
