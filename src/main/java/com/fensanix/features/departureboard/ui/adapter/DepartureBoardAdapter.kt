/*
 * Feeds a RecyclerView with departure rows built from stop visits, and inserts one feedback prompt
 * row at a fixed slot when the list is long enough and the prompt is enabled. Setting stopVisits
 * rebuilds the wrapped item list and redraws the whole list. View types come from codeOf on each
 * wrapper and are matched against wrapper class hash codes when holders are created. Dismissing
 * the prompt removes it from the list in place.
 */
package com.fensanix.features.departureboard.ui.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fensanix.api.features.network.stops.StopVisit
import com.fensanix.features.departureboard.ui.adapter.viewholders.DepartureViewHolder
import com.fensanix.framework.di.AppContext
import com.fensanix.framework.di.FeatureScope
import com.fensanix.framework.util.accessibilityOptionsEnabled
import com.fensanix.framework.util.codeOf
import com.fensanix.framework.util.feedback.preference.FeedbackPromptPreferences
import com.fensanix.framework.util.feedback.viewholder.FeedbackViewHolder
import javax.inject.Inject

@FeatureScope
class DepartureBoardAdapter @Inject constructor(
    @AppContext val context: Context,
    val feedbackPrefs: FeedbackPromptPreferences,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Computed on each read, so every rebuild checks the current preference and accessibility
     * state; the prompt is hidden whenever accessibility options are on.
     */
    private val showFeedback: Boolean
        get() = feedbackPrefs.showPrompt() && !context.accessibilityOptionsEnabled()

    var originalHref: String = ""
    var stopVisits: List<StopVisit> = listOf()
        set(newValue) {
            field = newValue
            val wrappers = mutableListOf<ItemWrapper>()
            // Positions are 1-based alongside the total, e.g. the third of 10 visits gets index 3
            // and total 10.
            wrappers.addAll(field.mapIndexed { index, visit ->
                ItemWrapper.StopVisitView(visit, index + 1, field.size) })
            // Strictly greater: 7 visits put the prompt in as the seventh row, while 6 or fewer
            // add none.
            if (wrappers.size > FEEDBACK_POSITION && showFeedback) {
                wrappers.add(FEEDBACK_POSITION, ItemWrapper.FeedbackView)
            }
            items = wrappers
            notifyDataSetChanged()
        }

    private var items : List<ItemWrapper> = listOf()

    override fun getItemViewType(position: Int) = codeOf(items[position])

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ) = when (viewType) {
        // These branches match only when getItemViewType's codeOf value equals the wrapper class's
        // hashCode.
        ItemWrapper.StopVisitView::class.java.hashCode() -> DepartureViewHolder(parent)
        ItemWrapper.FeedbackView::class.java.hashCode() -> FeedbackViewHolder(parent)
        else -> throw IllegalArgumentException("Unhandled viewtype $viewType")
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val item = items[position]

        when(item) {
            is ItemWrapper.StopVisitView -> (holder as? DepartureViewHolder)?.bind(
                item.stopVisit,
                originalHref,
                item.index,
                item.total
            )
            is ItemWrapper.FeedbackView -> {
                (holder as? FeedbackViewHolder)
                    ?.bind {
                        // Remove feedback view item on dismissal
                        val updatedItems = items.toMutableList()
                        // The prompt is only ever inserted at FEEDBACK_POSITION, so that index is
                        // the one dropped.
                        updatedItems.removeAt(FEEDBACK_POSITION)
                        items = updatedItems
                        notifyItemRemoved(position)
                    }
            }
        }
    }

    override fun getItemCount() = items.size

    sealed class ItemWrapper {

        data object FeedbackView : ItemWrapper()

        data class StopVisitView(
            val stopVisit: StopVisit,
            val index: Int,
            val total: Int
        ) : ItemWrapper()
    }

    companion object {
        /**
         * Zero-based list index, so the prompt appears after six departure rows.
         */
        private const val FEEDBACK_POSITION = 6
    }
}
