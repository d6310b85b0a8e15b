package com.fensanix.moose.di

import android.content.Context
import android.content.Intent
import android.location.Location
import android.view.View
import com.fensanix.api.di.ApiModule
import com.fensanix.api.features.network.journeyplanner.SavedJourney
import com.fensanix.core.feature.IJourneyPlannerUiModule
import com.fensanix.framework.framework
import com.fensanix.framework.util.launch
import com.fensanix.locales.str
import com.fensanix.moose.R
import com.google.android.gms.maps.model.LatLng

/**
 * Process-wide mutable hooks. Defaults are no-ops, and 0 for the layout, so callers can use them
 * without checking whether they were set up.
 */
object MooseConstants {
    /**
     * Used to provide the layout ID of the custom advert banner for location search results
     */
    @JvmStatic
    var searchAdvertLayout: Int = 0

    /**
     * Used to facilitate setting up the view provided by [searchAdvertLayout]
     */
    @JvmStatic
    var setUpSearchAdvertHelper: (view: View, adText: String, location: Location) -> Unit = { _, _, _ -> }

    /**
     * Used to remove the view set up by [setUpSearchAdvertHelper]
     */
    @JvmStatic
    var removeSearchAdvertHelper: () -> Unit = { }

    /**
     * Does nothing when no IJourneyPlannerUiModule is registered.
     */
    @JvmStatic
    fun directUserToLocation(context: Context, locationName: String, location: Location) {
        SavedJourney(ApiModule.apiUrl).apply {
            fromName = str(R.string.common_my_location)
            toName = locationName

            //Placeholder origin; the journey starts from the user's current location
            origin = LatLng(0.0, 0.0)
            // Only the destination carries real coordinates.
            destination = LatLng(location.latitude, location.longitude)
        }.let { savedJourney ->
            framework()
                    .uiModules()
                    .filterIsInstance<IJourneyPlannerUiModule>()
                    .firstOrNull()
                    ?.createJourneyPlannerIntent(context, savedJourney)
                    ?.also {
                        // Needed because the context may not be an Activity. This assignment also
                        // replaces any flags createJourneyPlannerIntent set.
                        it.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        it.launch(context)
                    }
        }
    }
}
