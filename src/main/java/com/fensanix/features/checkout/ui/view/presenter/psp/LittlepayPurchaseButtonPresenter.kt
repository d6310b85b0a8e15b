/*
 * Shows the purchase button and labels it for credit or debit card payment, whatever checkout
 * state is passed in.
 */
package com.fensanix.features.checkout.ui.view.presenter.psp

import android.view.View
import com.fensanix.features.checkout.R
import com.fensanix.features.checkout.databinding.FragmentCheckoutBinding
import com.fensanix.features.checkout.ui.view.presenter.PurchaseButtonPresenter
import com.fensanix.features.checkout.ui.viewmodel.ViewState
import com.fensanix.locales.str

class LittlepayPurchaseButtonPresenter : PurchaseButtonPresenter {
    override fun invoke(binding: FragmentCheckoutBinding, state: ViewState.CheckoutState) {
        binding.purchaseButtonContainer.visibility = View.VISIBLE
        // The label comes from a fixed checkout string resource through str, not from any selected
        // payment option.
        binding.confirmPurchase.text = str(R.string.checkout_buy_with_credit_debit_card)
    }
}
