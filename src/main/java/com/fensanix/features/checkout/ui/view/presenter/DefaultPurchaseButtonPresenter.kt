/*
 * Fallback purchase button presenter; invoke ignores the binding and state, so the button keeps
 * whatever look it had.
 */
package com.fensanix.features.checkout.ui.view.presenter

import com.fensanix.features.checkout.databinding.FragmentCheckoutBinding
import com.fensanix.features.checkout.ui.viewmodel.ViewState

class DefaultPurchaseButtonPresenter : PurchaseButtonPresenter {
    override fun invoke(binding: FragmentCheckoutBinding, state: ViewState.CheckoutState) {
    }
}
