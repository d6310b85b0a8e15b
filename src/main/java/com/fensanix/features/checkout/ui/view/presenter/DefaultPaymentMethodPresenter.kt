/*
 * Fallback payment method presenter whose invoke does nothing, leaving the binding untouched for
 * any selection, including null.
 */
package com.fensanix.features.checkout.ui.view.presenter

import com.fensanix.features.checkout.api.PaymentSelection
import com.fensanix.features.checkout.databinding.FragmentCheckoutBinding

class DefaultPaymentMethodPresenter : PaymentMethodPresenter {
    override fun invoke(binding: FragmentCheckoutBinding, selection: PaymentSelection?) {
    }
}
