/*
 * Adapts a list of favourite stops to a spinner, building both the selected view and every
 * drop-down row with the same private method. Each row is filled with the stop's common name, its
 * indicator and the lines serving it. The line list is hidden when no lines are present, and a
 * null entry makes row building throw.
 */
package com.fensanix.moose.ui.widget.favouritestop

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.fensanix.api.features.network.stops.Stop
import com.fensanix.core.ui.view.LineListView
import com.fensanix.framework.util.setTextWithVisibility
import com.fensanix.moose.R

class FavouriteStopSpinnerAdapter(
    private val activity: Activity,
    resource: Int,
    items: List<Stop?>
) : ArrayAdapter<Stop?>(activity, resource, items) {
    
    private val inflater: LayoutInflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return getCustomView(position, parent)
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        return getCustomView(position, parent)
    }

    private fun getCustomView(position: Int, parent: ViewGroup): View {
        // convertView is never reused, so every call inflates a new row. attachToRoot is false
        // because the adapter view adds the returned row itself.
        val row = inflater.inflate(R.layout.widget_list_favourite_stop, parent, false)
        val name = row.findViewById<TextView>(R.id.stop_name)
        val indicator = row.findViewById<TextView>(R.id.stand_indicator)
        val lines = row.findViewById<LineListView>(R.id.lines_served)

        val stop = getItem(position) ?: throw IllegalStateException("Favourite stop is null")
        name.text = stop.commonName
        indicator.setTextWithVisibility(stop.indicator)
        lines.setLines(stop.links.lines)
        lines.visibility = if (stop.links.lines.isEmpty()) View.GONE else View.VISIBLE
        return row
    }
}
