/*
 * Binds one favourite line into a list row: its title, description, detail and an optional
 * operator name. The tap records a tracker event and then opens a timetable through the first
 * registered ITimetablesUiModule. It does this only when the line has a timetable link. The delete
 * button passes the line to the caller's deleteListener. Every bind resets the operator visibility
 * and both listeners, so recycled holders stay consistent.
 */
package com.fensanix.features.favourites.ui.adapter.viewholder

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.fensanix.api.features.network.lines.Line
import com.fensanix.core.feature.ITimetablesUiModule
import com.fensanix.core.ui.view.LineTextView
import com.fensanix.features.favourites.api.Tracker
import com.fensanix.framework.framework
import com.fensanix.framework.util.launch
import com.fensanix.framework.util.setTextWithVisibility
import com.fensanix.framework.view.holder.BindingViewHolder
import com.fensanix.moose.databinding.ListFavouriteTimetableBinding

/**
 * ViewHolder for rendering timetables as part of the Favourites Screen
 * @param showOperatorNames Should the line operator name be visible
 */
class FavouriteTimetableViewHolder(
    parent: ViewGroup,
    private val showOperatorNames: Boolean = false,
    private val deleteListener: (Context, Any) -> Unit,
) : BindingViewHolder<ListFavouriteTimetableBinding>(
    ListFavouriteTimetableBinding::inflate,
    ListFavouriteTimetableBinding::bind,
    parent
) {
    private val lineTitle: LineTextView = binding.lineTitle
    private val lineDetail: TextView = binding.lineDetail
    private val lineDescription: TextView = binding.lineDescription
    private val lineOperator: TextView = binding.lineOperator
    private val deleteButton: ImageView = binding.deleteButton

    fun bind(line: Line) {
        // The title view takes a list of lines, so the single line is wrapped in a one-element
        // list.
        lineTitle.setLines(arrayListOf(line))
        lineDescription.setTextWithVisibility(line.description)
        lineDetail.setTextWithVisibility(line.detail)

        val lineOperatorName = line.operatorName
        // The operator row is shown only when the flag is on and the name is non-empty; with the
        // flag on and a name of "" it is hidden, and with the flag off any name is hidden.
        if (showOperatorNames && !lineOperatorName.isNullOrEmpty()) {
            lineOperator.text = line.operatorName
            lineOperator.visibility = View.VISIBLE
        } else {
            lineOperator.visibility = View.GONE
        }

        // The tap is always tracked, but navigation needs both a timetable link and a registered
        // timetable module; if either is missing, nothing opens.
        itemView.setOnClickListener {
            Tracker.tracker.tappedSingleLine(it.context, line)
            val timetableLink = line.links.timetable
            if (timetableLink != null) {
                framework().uiModules()
                    .filterIsInstance<ITimetablesUiModule>()
                    .firstOrNull()
                    ?.createTimetableIntent(it.context, timetableLink.href, line.id)?.launch(it.context)
            }
        }

        // The line is passed as Any, the same callback shape the stop holder uses.
        deleteButton.setOnClickListener {
            deleteListener(it.context, line)
        }
    }
}
