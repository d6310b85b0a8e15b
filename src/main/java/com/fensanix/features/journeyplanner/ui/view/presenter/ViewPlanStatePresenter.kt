/*
 * Fills a plan list screen from a ViewState. It does nothing unless the state holds a plan.
 * Otherwise it passes the plan's steps and link to the adapter, then decides whether to warn that
 * the first leg departs on a later day. It shows either "tomorrow" or the formatted date.
 */
package com.fensanix.features.journeyplanner.ui.view.presenter

import android.view.View
import com.fensanix.features.journeyplanner.api.asSteps
import com.fensanix.features.journeyplanner.ui.adapter.ViewPlanAdapter
import com.fensanix.features.journeyplanner.ui.viewmodel.ViewState
import com.fensanix.framework.util.asDateDisplay
import com.fensanix.locales.str
import com.fensanix.moose.R
import com.fensanix.moose.databinding.FragmentJourneyPlanListBinding
import org.joda.time.DateTime

internal class ViewPlanStatePresenter : (FragmentJourneyPlanListBinding, ViewState, ViewPlanAdapter) -> Unit {
    override fun invoke(binding: FragmentJourneyPlanListBinding, state: ViewState, adapter: ViewPlanAdapter) {
        // An early return leaves the binding untouched, so the caution view keeps whatever
        // visibility it had before.
        val viewPlan = state.viewPlan ?: return
        // When the state has no link, the adapter gets an empty href instead of null.
        adapter.setPlanSteps(viewPlan.asSteps(), state.link?.href ?: "")
        // Show future plan message
        binding.cautionFuturePlan.visibility = View.GONE

        // first() requires the plan to have at least one leg. A leg with no departure time leaves
        // the caution hidden.
        viewPlan.embeds.legs.first()
            .departureDateTime?.let { departureDateTime ->
                val departureDate = DateTime(departureDateTime)
                // Both bounds are midnights. For example, if now is 10 Mar 15:00, tomorrow is 11
                // Mar 00:00 and nextDay is 12 Mar 00:00. A departure at 11 Mar 09:00 shows
                // "tomorrow", and one at 12 Mar 08:00 shows its date.
                val tomorrow = DateTime.now().plusDays(1).withTimeAtStartOfDay()
                val nextDay = DateTime.now().plusDays(2).withTimeAtStartOfDay()

                // isAfter is strict, so a departure later today or exactly at midnight tomorrow
                // shows no message.
                if (departureDate.isAfter(tomorrow)) {
                    binding.cautionFuturePlan.visibility = View.VISIBLE
                    if (departureDate.isAfter(nextDay)) {
                        // More than 2 days away
                        binding.cautionFuturePlan.text = str(R.string.jp_this_journey_departs, departureDate.asDateDisplay())
                    } else {
                        // Probably occurs tomorrow (+/- 24hrs)
                        binding.cautionFuturePlan.text = str(R.string.jp_this_journey_departs, str(R.string.jp_tomorrow))
                    }
                }
            }
    }
}
