/*
 * Supplies the rows of a spinner that lists favourite lines, using the same custom row for the
 * closed spinner and for its dropdown. Each row shows the line badge and description, and shows
 * the operator name only when the operatorNames feature flag is on.
 */
package com.fensanix.moose.ui.widget.timetable

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

import com.fensanix.api.features.network.lines.Line
import com.fensanix.config.api.ConfigFeatureKey
import com.fensanix.config.di.configComponent
import com.fensanix.core.ui.view.LineTextView
import com.fensanix.framework.util.setTextWithVisibility
import com.fensanix.moose.R

class FavouriteTimetableSpinnerAdapter(
    context: Context,
    resource: Int,
    items: List<Line>
) :
    ArrayAdapter<Line>(context, resource, items) {

    private val inflater: LayoutInflater =
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    /**
     * The flag is read once, when the adapter is built; a later change takes effect only in a new
     * adapter.
     */
    private val showOperatorNames =
        configComponent().features()[ConfigFeatureKey.operatorNames] == true

    override fun getView(
        position: Int,
        convertView: View?,
        parent: ViewGroup
    ): View {
        return getCustomView(position, parent)
    }

    override fun getDropDownView(
        position: Int,
        convertView: View?,
        parent: ViewGroup
    ): View {
        return getCustomView(position, parent)
    }

    /**
     * A new row is inflated on every call and convertView is ignored, so nothing from a recycled
     * row carries over.
     */
    private fun getCustomView(position: Int, parent: ViewGroup): View {
        val row: View =
            inflater.inflate(R.layout.widget_list_favourite_timetable, parent, false)

        val lineIcon = row.findViewById<LineTextView>(R.id.line_title)
        val lineDescription = row.findViewById<TextView>(R.id.line_description)
        val lineOperator = row.findViewById<TextView>(R.id.line_operator)

        getItem(position).let {
            if (it == null) {
                // A null item fails loudly instead of producing an empty row.
                throw IllegalStateException("Favourite line is null")
            } else {
                lineIcon.setLines(arrayListOf(it))
                // The operator view is hidden first, so when the flag is off it stays gone no
                // matter what the line holds.
                lineOperator.visibility = View.GONE
                if (showOperatorNames) lineOperator.setTextWithVisibility(it.operatorName)
                lineDescription.setTextWithVisibility(it.description)

            }
        }

        return row
    }
}
