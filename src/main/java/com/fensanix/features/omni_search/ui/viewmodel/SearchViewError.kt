/*
 * Holds a search error from the API, if any, together with a nonce taken from Nonce.stringNonce
 * when that is set, else from Nonce._StringNonce().
 */
package com.fensanix.features.omni_search.ui.viewmodel

import com.fensanix.api.ApiResponse
import com.fensanix.framework.api.Nonce

data class SearchViewError(
    val error: ApiResponse.Error? = null,
    val nonce: String = Nonce.stringNonce?.invoke() ?: Nonce._StringNonce()
)
