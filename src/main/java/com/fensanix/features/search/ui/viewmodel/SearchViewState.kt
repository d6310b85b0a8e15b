package com.fensanix.features.search.ui.viewmodel

import com.fensanix.api.features.search.SearchPlace
import com.fensanix.framework.api.Nonce

/**
 * Each new instance generates a fresh nonce, but copy() keeps the current one unless it is passed
 * explicitly.
 */
data class SearchViewState(
    val term: String = "",
    val results: List<SearchPlace>? = null,
    val isLoading: Boolean = true,
    val error: SearchViewError? = null,
    // Falls back to the built-in generator when no custom nonce provider is set
    val nonce: String = Nonce.stringNonce?.invoke() ?: Nonce._StringNonce()
)
