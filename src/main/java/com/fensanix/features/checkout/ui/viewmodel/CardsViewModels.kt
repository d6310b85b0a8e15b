package com.fensanix.features.checkout.ui.viewmodel

import com.fensanix.api.ApiResponse
import com.fensanix.framework.api.Nonce

object CardsViewModels {
    /**
     * Each newly constructed ViewState evaluates the nonce default again, while copy() keeps the
     * existing nonce.
     */
    data class ViewState(
        val isLoading: Boolean = true,
        val viewError: ViewError? = null,
        // the custom nonce source wins over the built-in one
        val nonce: String = (Nonce.stringNonce?.invoke() ?: Nonce._StringNonce())
    )

    data class ViewError(
        val error: ApiResponse.Error,
    )
}
