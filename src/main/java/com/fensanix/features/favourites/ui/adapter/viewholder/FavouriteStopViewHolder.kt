/*
 * Binds one favourite stop into a list row, showing its name, optional extra info and the lines
 * that serve it. Each call to bind overwrites every view and both click listeners, so a recycled
 * holder carries nothing over from its previous stop. Tapping the row records two tracker events
 * and then opens a departure board through the first registered DeparturesUiModule. The delete
 * button passes the stop to the caller's deleteListener, which decides how to remove it.
 */
package com.fensanix.features.favourites.ui.adapter.viewholder

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.fensanix.api.features.network.stops.Stop
import com.fensanix.core.ui.view.LineListView
import com.fensanix.features.departureboard.di.DeparturesUiModule
import com.fensanix.features.favourites.api.Tracker
import com.fensanix.framework.framework
import com.fensanix.framework.util.launch
import com.fensanix.framework.view.holder.BindingViewHolder
import com.fensanix.moose.databinding.ListFavoriteStopsBinding

/**
 * ViewHolder to render stop as part of favourites screen
 * @param showAdditionalStopInfo Should a line under the title show any additional stop information
 */
class FavouriteStopViewHolder(
    parent: ViewGroup,
    private val showAdditionalStopInfo: Boolean = false,
    private val deleteListener: (Context, Any) -> Unit,
) : BindingViewHolder<ListFavoriteStopsBinding>(ListFavoriteStopsBinding::inflate, ListFavoriteStopsBinding::bind, parent) {
    private val stopName: TextView = binding.stopName
    private val linesServedContainer: LineListView = binding.linesServedContainer
    private val deleteButton: View = binding.deleteButton

    fun bind(stop: Stop) {
        // The indicator is appended in brackets only when it is non-blank, so commonName "High
        // Street" with indicator "B" becomes "High Street (B)", while a null or blank indicator
        // leaves just "High Street".
        stopName.text = stop.commonName + if (!stop.indicator.isNullOrBlank()) " (${stop.indicator})" else ""
        // Visibility comes from the constructor flag, but the text is assigned either way, so
        // hidden rows still hold the stop's additional value.
        binding.stopInfo.visibility = if (showAdditionalStopInfo)  View.VISIBLE else View.GONE
        binding.stopInfo.text = stop.additional

        // Both branches set visibility so that a recycled row whose earlier stop had lines is
        // hidden when this stop has none.
        if (stop.links.lines.isNotEmpty()) {
            linesServedContainer.visibility = View.VISIBLE
            linesServedContainer.setLines(stop.links.lines)
        } else {
            linesServedContainer.visibility = View.GONE
        }

        // Assigned on every bind so the closure captures the current stop; both tracker calls run
        // before navigation, and if no departures module is registered the tap is only tracked.
        itemView.setOnClickListener {
            Tracker.tracker.tappedFavouriteStop(it.context, stop)

            Tracker.tracker.tappedDepartures(it.context, stop)

            // Open the departure board of the first registered departures module, if any
            framework().uiModules()
                .filterIsInstance<DeparturesUiModule>()
                .firstOrNull()
                ?.createDepartureBoardIntent(it.context, stop.href)?.launch(it.context)
        }

        deleteButton.setOnClickListener {
            deleteListener(it.context, stop)
        }
    }
}
