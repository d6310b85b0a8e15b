/*
 * Fills each spinner row, closed or dropped down, through one shared builder that inflates or
 * reuses the row and writes the journey's from name in bold and its to name plainly. Drop-down
 * rows differ only in that they show their divider.
 */
package com.fensanix.moose.ui.widget.savedjourney

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.fensanix.api.features.network.journeyplanner.SavedJourney
import com.fensanix.framework.util.bolden
import com.fensanix.moose.R

/**
 * Renders saved journeys (from and to names) for the plans spinner of the saved-journey widget
 * configuration.
 */
class SavedJourneySpinnerAdapter(
    activity: Activity,
    private val resource: Int,
    items: List<SavedJourney>
) : ArrayAdapter<SavedJourney>(activity, resource, items) {

    private val inflater: LayoutInflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return getCustomView(position, convertView, parent)
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        return getCustomView(position, convertView, parent).apply {
            // Drop-down rows are separated; the activity hides the divider in the selected view.
            findViewById<View>(R.id.divider)?.visibility = View.VISIBLE
        }
    }

    private fun getCustomView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled row is reused as it is. A new row is inflated from the resource passed to the
        // constructor and is not attached to the parent.
        val row = convertView ?: inflater.inflate(resource, parent, false)
        // A position with no item returns the row without setting its text.
        val journey = getItem(position) ?: return row
        row.findViewById<TextView>(R.id.from_name).text = journey.fromName.bolden()
        row.findViewById<TextView>(R.id.to_name).text = journey.toName
        return row
    }
}
