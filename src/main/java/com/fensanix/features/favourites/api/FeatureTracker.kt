/*
 * Logs analytics events for taps and prompts on favourites and related screens by passing an event
 * name and a Bundle to baseTracker().logEvent. Each method builds its Bundle with bundleOf, and
 * every one adds current_page from context.title so events can be grouped by screen. The class
 * keeps no state, so calls can happen in any order; its methods are open so a subclass, such as
 * one placed in Tracker.tracker, can replace or silence them.
 */
package com.fensanix.features.favourites.api

import android.content.Context
import androidx.core.os.bundleOf
import com.fensanix.api.features.network.lines.Line
import com.fensanix.api.features.network.stops.Stop
import com.fensanix.framework.di.baseTracker
import com.fensanix.framework.util.title

open class FeatureTracker {

    /**
     * from_favourite records whether the journey search began from a saved favourite, alongside
     * the raw from and to strings.
     */
    open fun tappedJourneySearch(context: Context?, from: String, to: String, favourite: Boolean) {
        baseTracker().logEvent(
            "select_content", bundleOf(
                "content_type" to "Journey plan",
                "from_location" to from,
                "to_location" to to,
                "from_favourite" to favourite,
                "current_page" to context.title
            )
        )
    }

    open fun tappedFavouriteStop(context: Context?, stop: Stop?) {
        // A null stop ends the call with no event logged; the departures and single-line methods
        // below do the same for their null arguments.
        if (stop == null) return
        baseTracker().logEvent(
            "select_content", bundleOf(
                "content_type" to "View favourite stop",
                "item_id" to stop.atcoCode,
                "stop_name" to stop.commonName,
                "current_page" to context.title
            )
        )
    }

    open fun tappedDepartures(context: Context?, stop: Stop?) {
        if (stop == null) return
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

    open fun tappedSingleLine(context: Context?, line: Line?) {
        if (line == null) return
        baseTracker().logEvent(
            "select_content", bundleOf(
                "content_type" to "Select line",
                "item_id" to line.id,
                "current_page" to context.title
            )
        )
    }

    /**
     * Shown and dismissed widget prompts share the showed_content event and differ only in
     * item_id.
     */
    open fun dismissedFavouriteWidgetPrompt(context: Context?) {
        baseTracker().logEvent(
            "showed_content", bundleOf(
                "item_id" to "Favourite widget prompt dismissed",
                "current_page" to context.title
            )
        )
    }

    open fun showedFavouriteWidgetPrompt(context: Context?) {
        baseTracker().logEvent(
            "showed_content", bundleOf(
                "item_id" to "Favourite widget prompt",
                "current_page" to context.title
            )
        )
    }

    /**
     * These two prompt events take a non-null Context and send a fixed content_type of Empty.
     */
    open fun notificationPromptShown(context: Context) {
        baseTracker().logEvent(
            "pta_prompt_shown", bundleOf(
                "current_page" to context.title,
                "content_type" to "Empty"
            )
        )
    }

    open fun promptActioned(context: Context) {
        baseTracker().logEvent(
            "pta_prompt_actioned", bundleOf(
                "current_page" to context.title,
                "content_type" to "Empty"
            )
        )
    }
}
