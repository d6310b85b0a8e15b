package com.fensanix.features.linejourney.ui.viewmodel

import com.fensanix.api.ApiResponse
import com.fensanix.framework.api.Nonce

/**
 * A failed journey load. The nonce is part of equals, so the same failure twice is two states.
 */
data class ViewError(
    val error: ApiResponse.Error,
    val nonce: String = Nonce.stringNonce?.invoke() ?: Nonce._StringNonce()
)
