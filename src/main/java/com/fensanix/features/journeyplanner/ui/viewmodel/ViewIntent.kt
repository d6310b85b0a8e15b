/*
 * Navigation intents, each naming its target screen through dest; Results also carries the found
 * plans.
 */
package com.fensanix.features.journeyplanner.ui.viewmodel

import com.fensanix.api.features.network.journeyplanner.Plan
import com.fensanix.moose.R

sealed class ViewIntent(val dest: Int = -1) {
    data class Results(val response: List<Plan>) : ViewIntent(R.id.journeyPlannerResultsFragment)
    data object Search : ViewIntent(R.id.journeyPlannerFragment)
    data object ViewPlan : ViewIntent(R.id.journeyPlannerPlanFragment)

}
