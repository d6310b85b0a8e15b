/*
 * Immutable state for a line journey screen: loading starts true and each instance takes a nonce
 * from the configured generator, or the fallback when none is set.
 */
package com.fensanix.features.linejourney.ui.viewmodel

import com.fensanix.framework.api.Nonce

data class ViewState(
        val journey: LineJourney? = null,
        val startingStopHref: String? = null,
        val selectedStopHref: String? = null,
        val isLoading: Boolean = true,
        val isRefreshing: Boolean = false,
        val error: ViewError? = null,
        val nonce: String = Nonce.stringNonce?.invoke() ?: Nonce._StringNonce()
)
