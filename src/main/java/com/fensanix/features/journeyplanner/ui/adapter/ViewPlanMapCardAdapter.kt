/*
 * Pages a journey plan for a ViewPager: each plan step becomes a card page, followed by one
 * trailing feedback card. setPlanSteps replaces both the raw step list and the wrapped item list,
 * then notifies the pager. Because getItemPosition returns POSITION_NONE, every page is rebuilt
 * after each change. instantiateItem inflates a card shell, adds it to the container and fills it
 * with either a step view holder trimmed for card display or a feedback button, while destroyItem
 * removes the page view again.
 */
package com.fensanix.features.journeyplanner.ui.adapter

import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.viewpager.widget.PagerAdapter
import com.fensanix.config.api.ConfigFeatureKey
import com.fensanix.config.api.ConfigRepository
import com.fensanix.config.di.configComponent
import com.fensanix.features.disruptions.ui.view.presenter.DisruptionBannerPresenter
import com.fensanix.features.journeyplanner.api.PlanStep
import com.fensanix.features.journeyplanner.api.Tracker
import com.fensanix.features.journeyplanner.api.debugInfo
import com.fensanix.features.journeyplanner.ui.adapter.viewholder.PlanStepViewHolder
import com.fensanix.framework.util.feedback.FeedbackUtils
import com.fensanix.framework.util.layoutInflater
import com.fensanix.moose.databinding.ListJourneyPlannerPlanFeedbackCardBinding
import com.fensanix.moose.databinding.ListJourneyPlannerPlanStepBinding
import com.fensanix.moose.databinding.ListJourneyPlannerPlanStepCardBinding
import com.google.android.material.button.MaterialButton
import javax.inject.Inject

class ViewPlanMapCardAdapter @Inject constructor(
    configRepository: ConfigRepository,
) : PagerAdapter() {

    /**
     * Kept beside steps so that feedback debug info matches the last plan set; it stays empty
     * until setPlanSteps is called.
     */
    private var searchHref = ""
    private val steps = mutableListOf<PlanStep>()
    /**
     * Holds the steps plus one Feedback entry at the end, so 3 steps give 4 pages and an empty
     * list gives only the feedback page.
     */
    private val items = mutableListOf<ItemWrapper>()

    fun setPlanSteps(planSteps: List<PlanStep>, href: String) {
        searchHref = href
        steps.clear()
        steps.addAll(planSteps)
        items.clear()
        items.addAll(planSteps.map { ItemWrapper.Step(it) })
        items.add(ItemWrapper.Feedback)
        notifyDataSetChanged()
    }

    sealed class ItemWrapper {
        data class Step(val planStep: PlanStep) : ItemWrapper()
        data object Feedback : ItemWrapper()
    }

    override fun getCount(): Int = items.size

    /**
     * Returning POSITION_NONE makes the pager drop and re-instantiate every page after
     * notifyDataSetChanged, so replaced steps never leave stale cards.
     */
    override fun getItemPosition(`object`: Any): Int = POSITION_NONE

    /**
     * Pages are identified by their root view, which is the object instantiateItem returns.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean = view == `object`

    /**
     * A single presenter is shared by every step page this adapter builds.
     */
    private val disruptionBannerPresenter = DisruptionBannerPresenter(configRepository.screenshotMode)

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val binding = ListJourneyPlannerPlanStepCardBinding.inflate(container.layoutInflater, container, false)
        // PagerAdapter expects instantiateItem to attach the page itself, so the shell is added
        // before it is filled.
        container.addView(binding.root)

        when (val item = items[position]) {
            is ItemWrapper.Step -> {
                // Feature flags are read again for each page, and a missing or non-true value
                // counts as disabled.
                val configFeatures = configComponent().features()
                val operatorNamesEnabled = configFeatures[ConfigFeatureKey.operatorNames] == true
                val operatorContactDetailsEnabled = configFeatures[ConfigFeatureKey.operatorContactDetails] == true
                val multiModalRoundelEnabled = configFeatures[ConfigFeatureKey.multiModalRoundel] == true
                val passengerDisruptionsStopEnabled = configFeatures[ConfigFeatureKey.passengerDisruptions] == true
                val serviceTimetableEnabled = configFeatures[ConfigFeatureKey.serviceTimetable] == true
                val viewHolder = PlanStepViewHolder(
                    operatorNamesEnabled,
                    operatorContactDetailsEnabled,
                    multiModalRoundelEnabled,
                    passengerDisruptionsStopEnabled,
                    serviceTimetableEnabled,
                    disruptionBannerPresenter,
                    binding.root
                )
                binding.cardContainer.addView(viewHolder.itemView)
                viewHolder.bind(item.planStep)
                // Adapts the list-row layout to a card: the time stays visible, while the timeline
                // indicator, pipes and divider are hidden.
                fun addItemBinding(stepBinding: ListJourneyPlannerPlanStepBinding) {
                    stepBinding.run {
                        time.isVisible = true
                        stepIndicator.isGone = true
                        pipeTop.isGone = true
                        pipeBottom.isGone = true
                        divider.isGone = true
                    }
                    // Stop boards with notes hide their schedule, timetable and operator details
                    if ((item.planStep as? PlanStep.StopBoard)?.notes.isNullOrEmpty().not()) {
                        stepBinding.run {
                            scheduleContainer.isGone = true
                            timetableContainer.isGone = true
                            operatorContainer.isGone = true
                        }
                    }
                    // Extra space is only shown when at least one pill is visible
                    with(stepBinding) {
                        extraSpace.isVisible = pillFlexContainer.children.any { it.isVisible == true }
                    }
                }

                // This runs after bind, so these visibility overrides win over whatever bind set
                // on the same views.
                ListJourneyPlannerPlanStepBinding.bind(viewHolder.itemView).apply {
                    addItemBinding(this)
                }
            }

            ItemWrapper.Feedback -> {
                ListJourneyPlannerPlanFeedbackCardBinding.inflate(
                    binding.root.layoutInflater,
                    binding.cardContainer,
                    false
                ).apply {
                    binding.cardContainer.addView(root)
                    feedbackActionButton.setOnClickListener {
                        // The context is taken from the tapped view, which is the feedback button.
                        val context = (it as MaterialButton).context
                        Tracker.tracker.tappedInlineFeedback(it.context)
                        // steps and searchHref are read at tap time, so they reflect the most
                        // recent setPlanSteps call.
                        FeedbackUtils.openFeedbackForm(
                            context,
                            "JourneyPlannerPlanMapFragment",
                            debugInfo(steps, searchHref)
                        )
                    }
                }
            }
        }

        // The returned root is the page key used later by isViewFromObject and destroyItem.
        return binding.root
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // The cast holds because every page object is the View returned by instantiateItem.
        container.removeView(`object` as View)
    }
}
