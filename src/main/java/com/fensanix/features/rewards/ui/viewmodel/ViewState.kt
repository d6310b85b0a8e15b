/*
 * An immutable snapshot of the rewards screen, replaced through copy on each change.
 */
package com.fensanix.features.rewards.ui.viewmodel

import com.fensanix.api.ApiResponse
import com.fensanix.api.features.content.Reward
import com.fensanix.framework.api.Nonce

data class ViewState(
        val isLoading: Boolean = true,
        val isRefreshing: Boolean = false,
        val rewards: List<Reward> = listOf(),
        val error: ApiResponse.Error? = null,
        val nonce: String = (Nonce.stringNonce?.invoke() ?: Nonce._StringNonce.invoke())
)
