/*
 * Maps every compass bearing, including the unset case, to a string resource id. The when has no
 * else branch, so adding a Bearing value breaks compilation until it is mapped here.
 */
package com.fensanix.core.ui

import com.fensanix.api.features.network.stops.Bearing

fun Bearing.stringRes(): Int {
    return when (this) {
        Bearing.N -> R.string.bearing_north
        Bearing.NE -> R.string.bearing_north_east
        Bearing.E -> R.string.bearing_east
        Bearing.SE -> R.string.bearing_south_east
        Bearing.S -> R.string.bearing_south
        Bearing.SW -> R.string.bearing_south_west
        Bearing.W -> R.string.bearing_west
        Bearing.NW -> R.string.bearing_north_west
        Bearing.NotSet -> R.string.bearing_not_set
    }
}
