package com.fensanix.features.search.ui.viewmodel

import com.fensanix.api.ApiResponse
import com.fensanix.framework.api.Nonce

/**
 * A failed place search. The nonce takes part in equality, so the same failure twice is two
 * states.
 */
data class SearchViewError(
    val error: ApiResponse.Error? = null,
    val nonce: String = Nonce.stringNonce?.invoke() ?: Nonce._StringNonce()
)
