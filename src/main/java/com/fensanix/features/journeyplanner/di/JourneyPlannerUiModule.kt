package com.fensanix.features.journeyplanner.di

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import com.fensanix.api.di.ApiModule
import com.fensanix.api.features.network.journeyplanner.SavedJourney
import com.fensanix.core.feature.IJourneyPlannerUiModule
import com.fensanix.features.journeyplanner.api.Tracker
import com.fensanix.features.journeyplanner.ui.activity.JourneyPlannerActivity
import com.fensanix.framework.ui.navigationdrawer.model.FeatureMenuItem
import com.fensanix.framework.ui.navigationdrawer.model.MenuItem
import com.fensanix.locales.str
import com.fensanix.moose.R
import com.google.android.gms.maps.model.LatLng

class JourneyPlannerUiModule(context: Context) : IJourneyPlannerUiModule(context) {
    override val entryClass: Class<out AppCompatActivity> = JourneyPlannerActivity::class.java

    override fun navigationItem(): MenuItem = FeatureMenuItem(
        40, R.id.menu_journeyplan, R.string.journey_planner_title, R.drawable.ic_nav_jp, entryClass = entryClass
    )

    /**
     * A start from a non-Activity context such as a widget needs NEW_TASK. setFlags replaces any
     * flags set by super.
     */
    override fun createRootIntent(context: Context) = super.createRootIntent(context).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

    /**
     * A null journey opens the planner with nothing prefilled. The tracking event fires only for
     * widget launches. An endpoint named with the localized "my location"
     * text is not prefilled, and neither is a blank origin name. Otherwise the !! throws if that
     * endpoint's coordinates are null.
     */
    override fun createJourneyPlannerIntent(context: Context, journey: SavedJourney?, fromWidget: Boolean): Intent
        = if (journey != null) {
            if (fromWidget) Tracker.tracker.tappedFavouriteJourneyWidget(context, journey)
            createJourneyPlannerIntent(
                context,
                origin = if (journey.fromName.isNotBlank() && journey.fromName != str(R.string.common_my_location))
                    journey.fromName to journey.origin!!
                else null,
                dest = if (journey.toName != str(R.string.common_my_location))
                    journey.toName to journey.destination!!
                else null,
                fromWidget
            )
        }
        else createRootIntent(context)

    override fun createJourneyPlannerIntent(context: Context, origin: Pair<String, LatLng>?, dest: Pair<String, LatLng>?, fromWidget: Boolean): Intent
        = createRootIntent(context).apply {
            if (origin != null) {
                putExtra("extra.origin_name", origin.first)
                putExtra("extra.origin", origin.second)
            }
            if (dest != null) {
                putExtra("extra.dest_name", dest.first)
                putExtra("extra.dest", dest.second)
            }
            putExtra("extra.from_widget_launch", fromWidget)
        }

    override fun createSearchJourneysIntent(context: Context, origin: LatLng, dest: LatLng): Intent {
        val intent = createRootIntent(context)
        intent.putExtra("extra.origin", origin)
        intent.putExtra("extra.dest", dest)
        // Both points are always present here, so the intent is flagged to search immediately.
        intent.putExtra("extra.perform_search", true)
        return intent
    }

    /**
     * Handles paths of the form /journey-plan/{origin}/{dest}, each segment "lat,lng", e.g.
     * /journey-plan/51.5,-0.1/51.6,-0.2. pathSegments[0] is "journey-plan". With no coordinates
     * the planner opens empty, with one it is taken as the destination, and with two a search
     * starts. A segment without a comma or with non-numeric parts goes to the default handling.
     */
    override fun handleDeepLink(context: Context, uri: Uri): Intent? = when {
        uri.path?.startsWith("/journey-plan/") == true -> {
            val originSplitLatLng = uri.pathSegments.getOrNull(1)?.split(",")
            val toSplitLatLng = uri.pathSegments.getOrNull(2)?.split(",")
            when {
                originSplitLatLng == null && toSplitLatLng == null ->
                    createJourneyPlannerIntent(context)
                toSplitLatLng == null -> {
                    // A single coordinate segment is used as the destination
                    val savedJourney = SavedJourney(ApiModule.apiUrl)
                    savedJourney.destination = parseLatLng(originSplitLatLng)
                    savedJourney.toName = "Destination"
                    if (savedJourney.destination != null) createJourneyPlannerIntent(context, savedJourney)
                    else super.handleDeepLink(context, uri)
                }
                originSplitLatLng != null -> {
                    val from = parseLatLng(originSplitLatLng)
                    val to = parseLatLng(toSplitLatLng)
                    if (from != null && to != null) createSearchJourneysIntent(context, from, to)
                    else super.handleDeepLink(context, uri)
                }
                else -> super.handleDeepLink(context, uri)
            }
        }
        else -> super.handleDeepLink(context, uri)
    }

    private fun parseLatLng(parts: List<String>?): LatLng? {
        val lat = parts?.getOrNull(0)?.toDoubleOrNull() ?: return null
        val lng = parts.getOrNull(1)?.toDoubleOrNull() ?: return null
        return LatLng(lat, lng)
    }
}
