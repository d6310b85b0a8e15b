/*
 * Renders a feedback button for a journey plan that, when tapped, records the tap and opens the
 * feedback form with debug info built from the plan.
 */
package com.fensanix.features.journeyplanner.ui.adapter.viewholder

import android.view.ViewGroup
import com.fensanix.features.journeyplanner.api.PlanStep
import com.fensanix.features.journeyplanner.api.Tracker
import com.fensanix.features.journeyplanner.api.debugInfo
import com.fensanix.framework.util.feedback.FeedbackUtils
import com.fensanix.framework.view.holder.BindingViewHolder
import com.fensanix.moose.databinding.ListJourneyPlannerPlanFeedbackBinding

class FeedbackViewHolder(parent: ViewGroup) : BindingViewHolder<ListJourneyPlannerPlanFeedbackBinding>(
    ListJourneyPlannerPlanFeedbackBinding::inflate,
    ListJourneyPlannerPlanFeedbackBinding::bind,
    parent
) {
    fun bind(steps: List<PlanStep>, href: String) {
        // Each bind replaces the listener, so a click uses the steps and href of the latest bind.
        binding.feedbackActionButton.setOnClickListener { button ->
            val cxt = button.context
            // Logged before the form opens, using the button's context.
            Tracker.tracker.tappedInlineFeedback(cxt)
            FeedbackUtils.openFeedbackForm(cxt, "JourneyPlannerPlanListFragment", debugInfo(steps, href))
        }
    }
}
