/*
 * Immutable state for one disruption screen: starts loading with no alert or error, and takes a
 * fresh Nonce() value by default.
 */
package com.fensanix.features.disruptions.ui.viewmodel

import com.fensanix.api.ApiResponse
import com.fensanix.api.features.network.disruptions.DisruptionAlert
import com.fensanix.framework.api.Nonce

data class DisruptionViewState(
    val disruption: DisruptionAlert? = null,
    val isLoading: Boolean = true,
    val error: ApiResponse.Error? = null,
    val nonce: String = Nonce(),
)
