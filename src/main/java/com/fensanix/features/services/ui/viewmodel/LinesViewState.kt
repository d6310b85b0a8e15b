/*
 * Holds an immutable snapshot of line search results, favourites, query, progress flags and an
 * optional error.
 */
package com.fensanix.features.services.ui.viewmodel

import com.fensanix.api.features.network.services.JServiceListItem
import com.fensanix.framework.api.Nonce

/**
 * Each instance built without a nonce gets one from Nonce.stringNonce if set, else
 * Nonce._StringNonce(), and equality compares it too.
 */
data class LinesViewState(val searchResults: List<JServiceListItem>? = null,
                          val favourites: List<JServiceListItem>? = null,
                          val query: String? = null,
                          val isSearching: Boolean = false,
                          val isLoading: Boolean = false,
                          val error: ServicesViewError? = null,
                          val nonce: String = Nonce.stringNonce?.invoke() ?: Nonce._StringNonce())
