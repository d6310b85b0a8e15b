/*
 * Declares abstract intent factories for the journey planner and journey search screens; the
 * companion holds string keys for origin, destination, their names, widget launch and search.
 */
package com.fensanix.core.feature

import android.content.Context
import android.content.Intent

import com.fensanix.api.features.network.journeyplanner.SavedJourney
import com.fensanix.framework.di.UiModule
import com.google.android.gms.maps.model.LatLng

abstract class IJourneyPlannerUiModule(context: Context) : UiModule(context) {

    abstract fun createJourneyPlannerIntent(context: Context, journey: SavedJourney? = null, fromWidget: Boolean = false): Intent
    /**
     * Every parameter after context has a default in both overloads, so a call with only context,
     * or only fromWidget, matches both; pass a journey, origin or dest to pick one.
     */
    abstract fun createJourneyPlannerIntent(context: Context, origin: Pair<String, LatLng>? = null, dest: Pair<String, LatLng>? = null, fromWidget: Boolean = false): Intent
    abstract fun createSearchJourneysIntent(context: Context, origin: LatLng, dest: LatLng): Intent

    companion object {
        const val extra_origin = "extra.origin"
        const val extra_widget_launch = "extra.from_widget_launch"
        const val extra_search = "extra.perform_search"
        const val extra_origin_name = "extra.origin_name"
        const val extra_destination = "extra.dest"
        const val extra_destination_name = "extra.dest_name"
    }

}
