/*
 * Shows the steps of one journey plan, followed by an environment row (hidden when testing is set)
 * and a feedback row. setPlanSteps keeps a plain copy of the steps and builds the row list from
 * them, and the extra rows are bound with that full step list. Row types come from the wrapper
 * class of each item. Step rows are bound with the classes of their neighbouring steps and report
 * taps through stepClick. Feature flags are read each time a step holder is created.
 */
package com.fensanix.features.journeyplanner.ui.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fensanix.config.api.ConfigFeatureKey
import com.fensanix.config.api.ConfigRepository
import com.fensanix.config.di.Config
import com.fensanix.features.disruptions.ui.view.presenter.DisruptionBannerPresenter
import com.fensanix.features.journeyplanner.api.PlanStep
import com.fensanix.features.journeyplanner.ui.adapter.viewholder.EnvironmentViewHolder
import com.fensanix.features.journeyplanner.ui.adapter.viewholder.FeedbackViewHolder
import com.fensanix.features.journeyplanner.ui.adapter.viewholder.PlanStepViewHolder
import com.fensanix.framework.util.codeOf
import com.fensanix.framework.util.inflate
import com.fensanix.moose.R
import javax.inject.Inject

/**
 * Class for adapting [PlanStep] items, and additional [ItemWrapper] objects,
 * into the View Plan screen.
 */
internal class ViewPlanAdapter @Inject constructor(
    @Config val features: Map<@JvmSuppressWildcards ConfigFeatureKey, @JvmSuppressWildcards Boolean>,
    configRepository: ConfigRepository
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Whether the adapter is used for testing. When enabled, the environment item is not shown.
     */
    var testing = false

    /**
     * Replaced by setPlanSteps and passed to the feedback row when it is bound.
     */
    private var searchHref: String = ""
    /**
     * Kept apart from items so the environment and feedback rows can be bound with every step, and
     * so stepCount leaves out the extra rows.
     */
    private val steps = mutableListOf<PlanStep>()
    private val items = mutableListOf<ItemWrapper>()

    val stepCount: Int get() = steps.size

    /** A listener for when a [PlanStep] has been clicked. */
    var stepClick: (planStep: PlanStep, position: Int) -> Unit = { _, _ -> }

    /**
     * One presenter is shared by every step holder this adapter creates.
     */
    private val disruptionBannerPresenter = DisruptionBannerPresenter(configRepository.screenshotMode)

    override fun getItemCount() = items.size

    /**
     * Updates the items in this adapter via the array of [PlanStep].
     *
     * @param planSteps The array of [PlanStep] in the set returned by the [Plan] search.
     * @param href The [com.fensanix.api.features.common.Link.href] for the initial plan search.
     */
    fun setPlanSteps(planSteps: List<PlanStep>, href: String) {
        // testing is read only here, so changing it later has no effect until the next call.
        searchHref = href
        steps.clear()
        steps.addAll(planSteps)
        items.clear()
        // Steps come first, so a step's row position equals its index in steps.
        items.addAll(planSteps.map(ItemWrapper::Step))
        // With 4 steps and testing off, the list holds 6 rows: steps 0 to 3, environment at 4,
        // feedback at 5.
        if (!testing) {
            // The environment isn't shown while testing
            items.add(ItemWrapper.Environment)
        }
        // Feedback is always the final row.
        items.add(ItemWrapper.Feedback)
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
            // Each flag counts as on only when its key is present and set to true.
            ItemWrapper.Step::class.java.hashCode() -> PlanStepViewHolder(
                showOperatorNames = features[ConfigFeatureKey.operatorNames] == true,
                showOperatorDetails = features[ConfigFeatureKey.operatorContactDetails] == true,
                showMultiModal = features[ConfigFeatureKey.multiModalRoundel] == true,
                showDisruptions = features[ConfigFeatureKey.passengerDisruptions] == true,
                showTimetables = features[ConfigFeatureKey.serviceTimetable] == true,
                disruptionPresenter = disruptionBannerPresenter,
                parent = parent
            )
            ItemWrapper.Environment::class.java.hashCode() -> EnvironmentViewHolder(parent = parent)
            ItemWrapper.Feedback::class.java.hashCode() -> {
                FeedbackViewHolder(parent.inflate(R.layout.list_journey_planner_plan_feedback, false))
            }
            else -> throw IllegalArgumentException("Unhandled holder for type $viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is PlanStepViewHolder -> {
                // Null at position 0 or when the neighbour is not a step; the last step's
                // after-neighbour is the environment or feedback row, so it gets null too.
                val itemBefore = (items.getOrNull(position - 1) as? ItemWrapper.Step)?.planStep?.javaClass
                val itemAfter = (items.getOrNull(position + 1) as? ItemWrapper.Step)?.planStep?.javaClass
                val step = (items[position] as ItemWrapper.Step).planStep
                holder.bind(step, itemBefore, itemAfter)
                // Passes the step and its row position, which equals its index in steps because
                // steps come first.
                holder.itemView.setOnClickListener {
                    stepClick(step, position)
                }
            }

            is EnvironmentViewHolder -> {
                // Receives every step, not just one row's item.
                holder.bind(steps)
            }

            is FeedbackViewHolder -> {
                // Gets both the full step list and the search href stored by setPlanSteps.
                holder.bind(steps, searchHref)
            }
        }
    }

    /**
     * Models items for [ViewPlanAdapter].
     */
    sealed class ItemWrapper {
        /**
         * Environment and Feedback are singletons, so each view type beyond steps appears at most
         * once per list.
         */
        data class Step(val planStep: PlanStep) : ItemWrapper()
        data object Environment : ItemWrapper()
        data object Feedback : ItemWrapper()
    }
}
