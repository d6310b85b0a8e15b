package com.fensanix.features.tickets.ui.viewmodel

import com.fensanix.api.ApiResponse
import com.fensanix.framework.api.Nonce

/**
 * An error of the product screen. The nonce is part of equals, so the same error shown twice still
 * counts as a new state.
 */
data class ViewError(
    val error: ApiResponse.Error? = null,
    // Custom nonce supplier if one is set, otherwise the built-in one
    val nonce: String = Nonce.stringNonce?.invoke() ?: Nonce._StringNonce()
)
