package com.fensanix.features.explore.api.provider

import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.maps.GoogleMap

/**
 * Draws the route shapes of [items] on a map. What an item is depends on the provider: the
 * explore map puts the selected lines here, live buses a stop's shapes href and line journey the
 * journey itself. Callers replace the items, then call [displayShapes]; [clear] takes the drawn
 * shapes off the map.
 */
abstract class ShapesProvider {

    val items: ArrayList<Any> = ArrayList()

    abstract fun displayShapes(map: GoogleMap, activity: AppCompatActivity)

    abstract fun clear()
}
