package com.fensanix.features.explore.ui.viewmodel

import com.fensanix.api.features.network.lines.Line
import com.fensanix.framework.api.Nonce

/**
 * The nonce default is evaluated on every construction, while copy() keeps the existing nonce
 * unless one is passed.
 */
data class LinesViewState(
    val lines: List<Line>? = null,
    val favourites: List<Line> = emptyList(),
    val query: String? = null,
    val isSearching: Boolean = false,
    val isLoading: Boolean = false,
    val error: ViewError? = null,
    // Custom nonce supplier if one is set, otherwise the built-in one
    val nonce: String = Nonce.stringNonce?.invoke() ?: Nonce._StringNonce()
)
