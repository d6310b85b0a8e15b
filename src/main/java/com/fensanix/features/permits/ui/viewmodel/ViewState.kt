package com.fensanix.features.permits.ui.viewmodel

import com.fensanix.api.features.ticketing.permits.Permit
import com.fensanix.framework.api.Nonce

/**
 * The defaults describe the loading state. copy() carries the nonce over, so only new instances
 * get a fresh one.
 */
data class ViewState(
    val permits: List<Permit> = emptyList(),
    val isLoggedIn: Boolean = false,
    val isLoading: Boolean = true,
    val error: ViewError? = null,
    // Uses the overridden nonce generator when set, otherwise the default one
    val nonce: String = (Nonce.stringNonce?.invoke() ?: Nonce._StringNonce.invoke()),
)
