/*
 * Lists a journey's stop visits in a RecyclerView. Each row is marked START, MIDDLE or END, and
 * the starting and selected stops are matched by href. Replacing the journey redraws every row.
 * Changing the selected href sends true and false payloads, so only the affected rows change their
 * typeface through the partial bind.
 */
package com.fensanix.features.linejourney.ui.adapter

import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.fensanix.features.linejourney.ui.adapter.viewholder.LineStopViewHolder
import com.fensanix.features.linejourney.ui.viewmodel.LineJourney
import com.fensanix.features.linejourney.ui.viewmodel.LineStopVisit
import com.fensanix.moose.R

class LineJourneyListAdapter : RecyclerView.Adapter<LineStopViewHolder>() {

    var journey: LineJourney? = null
        set(value) {
            if (field != value) {
                field = value
                notifyDataSetChanged()
            }
        }

    var onItemClick: (LineStopVisit) -> Unit = {}

    /**
     * Setting this notifies even when the href is unchanged: the old row gets payload false and
     * the new row true. For the same href both payloads reach one row, and the partial bind checks
     * true first, so the row stays bold.
     */
    var selectedStopHref: String? = null
        set(value) {
            // Unselects the current selected visit
            field?.let { href ->
                getItems().asSequence().indexOfFirst { it.stop.href == href }.apply {
                    notifyItemChanged(this, false)
                }
            }
            field = value
            // selects the new current set visit
            getItems().asSequence().indexOfFirst { it.stop.href == value }.apply {
                notifyItemChanged(this, true)
            }
        }

    /**
     * Setting this refreshes no rows; the value only takes effect on later binds.
     */
    var startingStopHref: String? = null

    private fun getItems(): List<LineStopVisit> {
        return journey?.stopVisits ?: emptyList()
    }

    /**
     * Returns 0 for an empty list, otherwise the index of the first visit matching
     * startingStopHref, or -1 when none matches.
     */
    fun getStartingStopPosition(): Int {
        if (getItems().isEmpty()) return 0

        return getItems().asSequence().indexOfFirst {
            it.stop.href == startingStopHref
        }
    }

    fun getSelectedVisitPosition(): Int {
        return getItems().asSequence().indexOfFirst {
            it.stop.href == selectedStopHref
        }
    }

    override fun getItemCount(): Int = getItems().size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LineStopViewHolder {
        return LineStopViewHolder(parent)
    }

    override fun onBindViewHolder(holder: LineStopViewHolder, position: Int) {
        val colours = journey ?: return
        val item = getItems()[position]
        val isFirst = position == 0
        val isLast = position == getItems().size - 1
        val isStartingStop = position == getStartingStopPosition()
        val isSelectedStop = position == getSelectedVisitPosition()
        // First wins over last, so a one-item list binds as START; with three items, positions 0,
        // 1 and 2 get START, MIDDLE and END.
        val itemPosition = when {
            isFirst -> LineStopViewHolder.Position.START
            isLast -> LineStopViewHolder.Position.END
            else -> LineStopViewHolder.Position.MIDDLE
        }
        holder.bind(colours, item, itemPosition, isStartingStop, isSelectedStop)
        holder.itemView.setOnClickListener { onItemClick.invoke(item) }
    }

    /**
     * An empty payload list means a full bind through the two-argument overload. Otherwise only
     * the typeface changes, and a deselected row that is the starting stop keeps its current
     * typeface.
     */
    override fun onBindViewHolder(holder: LineStopViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            // Extract (first) selected state payload
            when {
                payloads.indexOf(true) > -1 -> {
                    val typeface = ResourcesCompat.getFont(holder.itemView.context, R.font.bold)
                    holder.stopName.typeface = typeface
                    holder.visitTime.typeface = typeface
                }
                payloads.indexOf(false) > -1 -> {
                    if (getStartingStopPosition() != position) {
                        val typeface = ResourcesCompat.getFont(holder.itemView.context, R.font.regular)
                        holder.stopName.typeface = typeface
                        holder.visitTime.typeface = typeface
                    }
                }
            }
        }
    }
}
