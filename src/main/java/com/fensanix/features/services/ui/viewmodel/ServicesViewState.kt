/*
 * Holds an immutable snapshot of services data, favourites, a pending network change, root,
 * loading and refresh flags, and an optional error.
 */
package com.fensanix.features.services.ui.viewmodel

import com.fensanix.api.features.network.services.JServiceListItem
import com.fensanix.framework.api.Nonce

/**
 * Defaults start in loading state with empty favourites, and the nonce is drawn anew per instance
 * unless given.
 */
data class ServicesViewState(val services: ServicesHolder? = null,
                             val favourites: List<JServiceListItem> = listOf(),
                             val viewNetworkChange: ViewSingleChange? = null,
                             val isRoot: Boolean = true,
                             val isLoading: Boolean = true,
                             val isRefreshing: Boolean = false,
                             val error: ServicesViewError? = null,
                             val nonce: String = Nonce.stringNonce?.invoke() ?: Nonce._StringNonce())
