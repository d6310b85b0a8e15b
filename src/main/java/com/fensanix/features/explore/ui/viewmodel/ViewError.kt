package com.fensanix.features.explore.ui.viewmodel

import com.fensanix.api.ApiResponse
import com.fensanix.framework.api.Nonce

/**
 * The nonce is part of equals, so two errors with the same response can compare unequal.
 */
data class ViewError(
    val error: ApiResponse.Error? = null,
    // Custom nonce supplier if one is set, otherwise the built-in one
    val nonce: String = Nonce.stringNonce?.invoke() ?: Nonce._StringNonce()
)
