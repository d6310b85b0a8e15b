/*
 * Turns each user action on the explore map into one analytics event, a name and a bundle built
 * with bundleOf, and passes it to baseTracker().logEvent. Every event carries current_page from
 * context.title, which takes the nullable context each method receives. The methods for a stop or
 * a line return before logging when it is null; the others log even with null values, which
 * bundleOf stores as null entries.
 */
package com.fensanix.features.explore.api

import android.content.Context
import androidx.core.os.bundleOf
import com.fensanix.api.features.network.disruptions.DisruptionAlert
import com.fensanix.api.features.network.lines.Line
import com.fensanix.api.features.network.stops.Stop
import com.fensanix.framework.di.baseTracker
import com.fensanix.framework.util.title

/**
 * The explore map's events. Open so that a subclass assigned to Tracker.tracker can override any
 * event. Taps share "select_content" and content_type tells them apart.
 */
open class FeatureTracker {

    /**
     * The plainest tap: fixed content_type and item_id, with only the page varying.
     */
    open fun tappedCurrentLocation(context: Context?) {
        baseTracker().logEvent(
            "select_content", bundleOf(
                "content_type" to "Button press",
                "item_id" to "Current location",
                "current_page" to context.title
            )
        )
    }

    /**
     * Logged as showed_content with no content_type, so it falls outside the select_content taps.
     */
    open fun tappedGpsTooltipDismiss(context: Context?) {
        baseTracker().logEvent(
            "showed_content", bundleOf(
                "item_id" to "GPS tooltip dismissed",
                "current_page" to context.title
            )
        )
    }

    /**
     * Keys for the selection are added only when present.
     */
    open fun performedSearch(context: Context?, searchTerm: String, selected: String?, selectedPos: Int?) {
        // Example: term "bus", selected null, position 2 logs search_term "bus", current_page and
        // selected_item_position "2", with no selected_item key.
        baseTracker().logEvent(
            "search", bundleOf(
                "search_term" to searchTerm,
                "current_page" to context.title
            ).apply {
                if (selected != null) putString("selected_item", selected)
                // Stored as a string, so the position reaches the event as text, not a number.
                if (selectedPos != null) putString("selected_item_position", selectedPos.toString())
            }
        )
    }

    /**
     * Here item_id holds the dropped pin's address, possibly null, rather than a button label.
     */
    open fun mapMarkerPinDropped(context: Context?, address: String?) {
        baseTracker().logEvent(
            "select_content", bundleOf(
                "content_type" to "Map pin dropped",
                "item_id" to address,
                "current_page" to context.title
            )
        )
    }

    open fun favouritedStop(context: Context?, stop: Stop?) {
        // Without a stop there are no ids to send, so nothing is logged.
        if (stop == null) return
        baseTracker().logEvent(
            "select_content", bundleOf(
                "content_type" to "Favourite stop",
                "item_id" to stop.atcoCode,
                "stop_name" to stop.commonName,
                "current_page" to context.title
            )
        )
    }

    /**
     * Same keys as favouritedStop; only content_type tells a removal from an addition.
     */
    open fun removedFavouritedStop(context: Context?, stop: Stop?) {
        if (stop == null) return
        baseTracker().logEvent(
            "select_content", bundleOf(
                "content_type" to "Remove favourite stop",
                "item_id" to stop.atcoCode,
                "stop_name" to stop.commonName,
                "current_page" to context.title
            )
        )
    }

    open fun tappedDepartures(context: Context?, stop: Stop?) {
        if (stop == null) return
        // The ATCO code goes under stop_atco here because item_id holds the button label.
        baseTracker().logEvent(
            "select_content", bundleOf(
                "content_type" to "Button press",
                "item_id" to "Stop departures",
                "current_page" to context.title,
                "stop_name" to stop.commonName,
                "stop_atco" to stop.atcoCode
            )
        )
    }

    /**
     * Same keys as tappedDepartures; item_id alone tells the two buttons apart.
     */
    open fun tappedDestinations(context: Context?, stop: Stop?) {
        if (stop == null) return
        baseTracker().logEvent(
            "select_content", bundleOf(
                "content_type" to "Button press",
                "item_id" to "Stop destinations",
                "current_page" to context.title,
                "stop_name" to stop.commonName,
                "stop_atco" to stop.atcoCode
            )
        )
    }

    /**
     * to_location is whatever destination text the caller passes, and may be null.
     */
    open fun tappedGetMeHere(context: Context?, destination: String?) {
        baseTracker().logEvent(
            "select_content", bundleOf(
                "content_type" to "Button press",
                "item_id" to "Get me here",
                "current_page" to context.title,
                "to_location" to destination
            )
        )
    }

    open fun tappedFavouriteLine(context: Context?, line: Line?) {
        // A null line logs nothing; otherwise item_id is the line's id.
        if (line == null) return
        baseTracker().logEvent(
            "select_content", bundleOf(
                "content_type" to "Favourite line",
                "item_id" to line.id,
                "current_page" to context.title
            )
        )
    }

    /**
     * Only a list of exactly one sends its id; otherwise the id is "multiple".
     */
    open fun tappedServiceAlert(context: Context?, disruption: List<DisruptionAlert>) {
        // The size check comes first, so an empty list never reaches first(), which would throw;
        // it logs "multiple" like a list of two or more.
        baseTracker().logEvent(
            "select_content", bundleOf(
                "content_type" to "Button press",
                "item_id" to "Service disruption",
                "current_page" to context.title,
                "disruption_id" to if (disruption.size == 1) disruption.first().id else "multiple"
            )
        )
    }
}
