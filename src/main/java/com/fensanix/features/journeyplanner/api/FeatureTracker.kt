/*
 * Sends analytics events for journey-planner and favourites actions through the shared tracker
 * returned by baseTracker(), each method building one event name with a bundle of parameters and
 * logging it. Most events reuse Firebase's SELECT_CONTENT name and are told apart only by
 * CONTENT_TYPE, ITEM_ID or extra keys, while fares, searches and walking options use custom event
 * names. The class keeps no state, so its methods can be called in any order, and every method is
 * open and can be overridden by a subclass.
 */
package com.fensanix.features.journeyplanner.api

import android.content.Context
import androidx.core.os.bundleOf
import com.fensanix.api.features.network.journeyplanner.FareFulfilment
import com.fensanix.api.features.network.journeyplanner.PlanFare
import com.fensanix.api.features.network.journeyplanner.SavedJourney
import com.fensanix.api.features.network.stops.Stop
import com.fensanix.features.journeyplanner.ui.viewmodel.SearchCriteria
import com.fensanix.features.journeyplanner.ui.viewmodel.WalkingSpeedOption
import com.fensanix.framework.di.baseTracker
import com.fensanix.framework.util.title
import com.google.firebase.analytics.FirebaseAnalytics

open class FeatureTracker {

    /**
     * Track when a user taps a stop's button to see departures for that stop.
     */
    open fun tappedDepartures(context: Context?, stop: Stop?) {
        // A null stop logs nothing; every other method logs without any such check.
        stop ?: return
        // Logs both commonName and atcoCode, so two stops with the same name still differ in
        // stop_atco.
        baseTracker().logEvent(
            FirebaseAnalytics.Event.SELECT_CONTENT,
            bundleOf(
                FirebaseAnalytics.Param.CONTENT_TYPE to "Button press",
                FirebaseAnalytics.Param.ITEM_ID to "Stop departures",
                "current_page" to context.title,
                "stop_name" to stop.commonName,
                "stop_atco" to stop.atcoCode
            )
        )
    }

    /**
     * Logs the list of fares shown for a journey plan as one view_item_list event.
     */
    open fun viewJourneyFares(fares: List<PlanFare>) {
        baseTracker().logEvent(
            "view_item_list", bundleOf(
                "item_list_id" to "tickets_for_journey_plan",
                "item_list_name" to "Tickets for Journey Plan",
                "items" to fares.map { bundleOf("item_name" to it.title) }.toTypedArray(),
            )
        )
    }

    /**
     * Reuses the same item_list_id and item_list_name as viewJourneyFares, so a selected fare can
     * be matched to the list it came from.
     */
    open fun selectedJourneyFare(fare: PlanFare, fulfilment: FareFulfilment, positionInList: Long = 1) {
        baseTracker().logEvent(
            "view_item", bundleOf(
                "item_list_id" to "tickets_for_journey_plan",
                "item_list_name" to "Tickets for Journey Plan",
                "items" to arrayOf(
                    bundleOf(
                        "item_name" to fare.title,
                        "price" to fulfilment.amount / 100.0,
                        "currency" to "GBP",
                    )
                )
            )
        )
    }

    /**
     * Track when a user taps a favourite journeys button.
     */
    open fun tappedFavouriteJourneyWidget(context: Context?, journey: SavedJourney) {
        // Uses CONTENT_TYPE "Widget press" with a widget_type key and no ITEM_ID, logging the
        // saved journey's from and to names.
        baseTracker().logEvent(
            FirebaseAnalytics.Event.SELECT_CONTENT,
            bundleOf(
                FirebaseAnalytics.Param.CONTENT_TYPE to "Widget press",
                "widget_type" to "Favourite journey",
                "current_page" to context.title,
                "from_location" to journey.fromName,
                "to_location" to journey.toName,
            )
        )
    }

    /**
     * Track when a user taps "Later Journeys"
     */
    open fun tappedLaterJourney(context: Context?) {
        // Later and earlier taps share CONTENT_TYPE and differ only in ITEM_ID, so reports must
        // split them by that value.
        baseTracker().logEvent(
            FirebaseAnalytics.Event.SELECT_CONTENT,
            bundleOf(
                FirebaseAnalytics.Param.CONTENT_TYPE to "Button press",
                FirebaseAnalytics.Param.ITEM_ID to "Later journeys",
                "current_page" to context.title,
            )
        )
    }

    /**
     * Track when a user taps "Earlier Journeys"
     */
    open fun tappedEarlierJourney(context: Context?) {
        // Mirrors tappedLaterJourney, with only the ITEM_ID changed.
        baseTracker().logEvent(
            FirebaseAnalytics.Event.SELECT_CONTENT,
            bundleOf(
                FirebaseAnalytics.Param.CONTENT_TYPE to "Button press",
                FirebaseAnalytics.Param.ITEM_ID to "Earlier journeys",
                "current_page" to context.title,
            )
        )
    }

    /**
     * Track when a user removes a journey from their saved favourite journeys.
     */
    open fun removedFavouritedJourney(context: Context, from: String, to: String) {
        // Removal and favouriting differ only in CONTENT_TYPE, and both take plain from and to
        // strings rather than a SavedJourney.
        baseTracker().logEvent(
            FirebaseAnalytics.Event.SELECT_CONTENT,
            bundleOf(
                FirebaseAnalytics.Param.CONTENT_TYPE to "Removed favourite journey",
                "from_location" to from,
                "to_location" to to,
                "current_page" to context.title,
            )
        )
    }

    /**
     * Tracks when a user selects to add/favourite a journey.
     */
    open fun favouritedJourney(context: Context, from: String, to: String) {
        // Unlike the tap methods, this one needs a non-null Context.
        baseTracker().logEvent(
            FirebaseAnalytics.Event.SELECT_CONTENT,
            bundleOf(
                FirebaseAnalytics.Param.CONTENT_TYPE to "Favourite journey",
                "from_location" to from,
                "to_location" to to,
                "current_page" to context.title,
            )
        )
    }

    /**
     * Tracks when a user dropped a pin.
     */
    open fun mapMarkerPinDropped(context: Context, pinTitle: String) {
        // The pin title goes into ITEM_ID, so each distinct title is counted as its own item.
        baseTracker().logEvent(
            FirebaseAnalytics.Event.SELECT_CONTENT,
            bundleOf(
                FirebaseAnalytics.Param.CONTENT_TYPE to "Dropped pin",
                FirebaseAnalytics.Param.ITEM_ID to pinTitle,
                "current_page" to context.title,
            )
        )
    }

    /**
     * Tracks when a user taps the inline feedback.
     */
    open fun tappedInlineFeedback(context: Context?) {
        baseTracker().logEvent(
            FirebaseAnalytics.Event.SELECT_CONTENT,
            bundleOf(
                FirebaseAnalytics.Param.CONTENT_TYPE to "Button press",
                FirebaseAnalytics.Param.ITEM_ID to "Inline feedback",
                "current_page" to context.title,
            )
        )
    }

    /**
     * Event for Journey Planner search
     */
    open fun searchJourneys(context: Context, criteria: SearchCriteria, dateString: String) {
        // A null origin or destination logs a null location value through the safe calls instead
        // of throwing.
        baseTracker().logEvent(
            "jp_search_started",
            bundleOf(
                "from_location" to criteria.origin?.label,
                "to_location" to criteria.destination?.label,
                "date_string" to dateString,
                "minimise_walking" to criteria.settings.minimiseWalking,
                "walking_speed" to criteria.settings.walkingSpeedOption.name.lowercase(),
                "current_page" to context.title,
            )
        )
    }

    open fun openedWalkingOptions(
        context: Context?,
        minmiseWalking: Boolean,
        walkingSpeedOption: WalkingSpeedOption
    ) {
        // Takes the same parameters as walkingOptionsChanged, and only the event name differs, so
        // opening and changing the options are counted separately.
        baseTracker().logEvent(
            "jp_walking_options_open",
            bundleOf(
                "current_page" to context.title,
                "minimise_walking" to minmiseWalking,
                "walking_speed" to walkingSpeedOption.name.lowercase(),
            )
        )
    }

    open fun walkingOptionsChanged(
        context: Context?,
        minmiseWalking: Boolean,
        walkingSpeedOption: WalkingSpeedOption
    ) {
        // Logs whatever values it is given, so the caller decides which settings are reported.
        baseTracker().logEvent(
            "jp_walking_options_change",
            bundleOf(
                "current_page" to context.title,
                "minimise_walking" to minmiseWalking,
                "walking_speed" to walkingSpeedOption.name.lowercase(),
            )
        )
    }
}
