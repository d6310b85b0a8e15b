/*
 * Immutable search screen state; its defaults describe a full search in progress with no term or
 * results.
 */
package com.fensanix.features.omni_search.ui.viewmodel

import com.fensanix.core.feature.ISearchUiModule
import com.fensanix.features.omni_search.api.SearchRepository
import com.fensanix.framework.api.Nonce

data class SearchViewState(
    val term: String = "",
    val recents: List<String> = listOf(),
    val results: List<SearchRepository.SearchResult>? = null,
    val isSearching: Boolean = true,
    val searchType: ISearchUiModule.Companion.SearchType = ISearchUiModule.Companion.SearchType.Full,
    val error: SearchViewError? = null,
    val nonce: String = (Nonce.stringNonce?.invoke() ?: Nonce._StringNonce())
)
