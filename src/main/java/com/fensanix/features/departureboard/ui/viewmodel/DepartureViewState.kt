package com.fensanix.features.departureboard.ui.viewmodel

import com.fensanix.api.features.network.disruptions.DisruptionAlert
import com.fensanix.api.features.network.stops.Stop
import com.fensanix.api.features.network.stops.StopVisit
import com.fensanix.framework.api.Nonce

/**
 * What the departure board shows for the stop at [stopHref]: the [stop] once loaded, its [visits]
 * (null until loaded), its [disruptions] and whether it is a [favourite]. [nextRefresh] is when
 * the following automatic refresh is due (epoch ms, 0 for none); it is stamped on each state by
 * the refresher, so it is not part of copy().
 */
data class DepartureViewState(
    val stopHref: String,
    val stop: Stop? = null,
    val visits: List<StopVisit>? = null,
    val disruptions: List<DisruptionAlert>? = null,
    val favourite: Boolean = false,
    val loading: Boolean = false,
    val refreshing: Boolean = false,
    val error: ViewError? = null,
    val nonce: String = Nonce.stringNonce?.invoke() ?: Nonce._StringNonce()
) {
    var nextRefresh: Long = 0L

    /** True while the stop or its departures are being loaded. */
    val isLoading: Boolean
        get() = loading

    /** True once a load has finished, so the board should be drawn again. */
    val viewUpdate: Boolean
        get() = !loading
}
