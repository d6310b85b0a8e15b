/*
 * Shows an environment message and animation for a journey plan: the holder picks one
 * EnvironmentInfo when created, and bind feeds it the metres walked or boarding.
 */
package com.fensanix.features.journeyplanner.ui.adapter.viewholder

import android.view.ViewGroup
import com.fensanix.features.journeyplanner.api.ENVIRONMENT_INFOS
import com.fensanix.features.journeyplanner.api.EnvironmentInfo
import com.fensanix.features.journeyplanner.api.PlanStep
import com.fensanix.framework.view.holder.BindingViewHolder
import com.fensanix.moose.databinding.ListJourneyPlannerEnvironmentBinding
import kotlin.random.Random

class EnvironmentViewHolder(
    seed: Random = Random.Default,
    parent: ViewGroup
) : BindingViewHolder<ListJourneyPlannerEnvironmentBinding>(
    ListJourneyPlannerEnvironmentBinding::inflate,
    ListJourneyPlannerEnvironmentBinding::bind,
    parent
) {
    /**
     * Drawn once per holder, so a recycled holder keeps the same info across binds; an injected
     * Random makes the pick repeatable.
     */
    private val envInfo: EnvironmentInfo = ENVIRONMENT_INFOS.random(seed)

    fun bind(steps: List<PlanStep>) {
        // Total distance covered on foot or while boarding
        var distanceMeters = 0
        // Only Walk and StopBoard steps count, e.g. a 400 m Walk, a 150 m StopBoard and any other
        // step give 550.
        steps.forEach { step ->
            distanceMeters += when (step) {
                is PlanStep.Walk -> step.distance
                is PlanStep.StopBoard -> step.distance
                else -> 0
            }
        }
        binding.environmentText.setText(envInfo.asText(distanceMeters))
        binding.environmentImage.setAnimation(envInfo.image)
    }
}
