/*
 * Immutable state for disruption alerts filtered to an optional starting stop and its lines,
 * beginning as loading with no alerts.
 */
package com.fensanix.features.disruptions.ui.viewmodel

import com.fensanix.api.features.network.disruptions.DisruptionAlert
import com.fensanix.api.features.network.lines.Line
import com.fensanix.api.features.network.stops.Stop
import com.fensanix.framework.api.Nonce

data class FilteredViewState(
    val disruptions: List<DisruptionAlert> = emptyList(),
    val fromStop: Stop? = null,
    val fromLines: List<Line>? = null,
    val isLoading: Boolean = true,
    val nonce: String = (Nonce.stringNonce?.invoke() ?: Nonce._StringNonce.invoke()),
)
