/*
 * Draws one line journey's route shape and its live vehicles on the map, once until reset is
 * called. loadJourney needs both an activity and a map; it starts fetching vehicles through the
 * inherited getLineVehicles when the journey has a vehicles link, replaces the shapes provider's
 * items with the journey and draws them. reset clears the shapes and lets the next loadJourney
 * draw again.
 */
package com.fensanix.features.linejourney.ui.overlay

import com.fensanix.features.explore.api.provider.LinesProvider
import com.fensanix.features.explore.api.provider.ShapesProvider
import com.fensanix.features.explore.api.provider.VehiclesProvider
import com.fensanix.features.explore.ui.overlays.LiveVehiclesMapOverlay
import com.fensanix.features.linejourney.ui.viewmodel.LineJourney
import com.fensanix.framework.di.FeatureScope
import com.fensanix.moose.ui.markers.VehicleMarkerRenderer
import javax.inject.Inject

@FeatureScope
class LineRouteOverlay @Inject constructor(
    linesProvider: LinesProvider,
    vehiclesProvider: VehiclesProvider,
    shapesProvider: ShapesProvider,
    markerRenderer: VehicleMarkerRenderer
) : LiveVehiclesMapOverlay(linesProvider, vehiclesProvider, shapesProvider, markerRenderer) {

    /**
     * Makes repeated loadJourney calls draw only once, until reset clears it.
     */
    private var loaded: Boolean = false

    fun reset() {
        shapesProvider.clear()
        loaded = false
    }

    fun loadJourney(journey: LineJourney) {
        // Without an activity or map nothing happens and loaded stays false, so a later call can
        // still draw.
        val a = activity ?: return
        val m = map ?: return

        if (!loaded) {
            val linkHref = journey.vehiclesLink?.href
            if (linkHref != null) {
                getLineVehicles(linkHref, a, null)
            }

            shapesProvider.items.also {
                it.clear()
                it.add(journey)
            }
            shapesProvider.displayShapes(m, a)

            loaded = true
        }
    }

    /**
     * Empty override, so disabling this overlay runs no code here or in the parent class.
     */
    override fun disable() {}
}
