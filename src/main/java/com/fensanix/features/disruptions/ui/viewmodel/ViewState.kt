/*
 * Immutable state for a dated disruption list that tracks loading, refreshing, content visibility
 * and any API error, beginning as loading with nothing shown.
 */
package com.fensanix.features.disruptions.ui.viewmodel

import com.fensanix.api.ApiResponse
import com.fensanix.api.features.network.disruptions.DisruptionAlert
import com.fensanix.framework.api.Nonce
import org.joda.time.DateTime

data class ViewState(
    val disruptions: List<DisruptionAlert> = emptyList(),
    val selectedDate: DateTime = DateTime.now(),
    val isRefreshing: Boolean = false,
    val showsContent: Boolean = false,
    val isLoading: Boolean = true,
    val error: ApiResponse.Error? = null,
    val nonce: String = (Nonce.stringNonce?.invoke() ?: Nonce._StringNonce.invoke()),
)
