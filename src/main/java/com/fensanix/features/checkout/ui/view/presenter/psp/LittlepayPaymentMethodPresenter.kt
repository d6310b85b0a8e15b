/*
 * Hides the whole payment-method area for this provider and never reads the selection, so null and
 * every selection look the same.
 */
package com.fensanix.features.checkout.ui.view.presenter.psp

import android.view.View
import com.fensanix.features.checkout.api.PaymentSelection
import com.fensanix.features.checkout.databinding.FragmentCheckoutBinding
import com.fensanix.features.checkout.ui.view.presenter.PaymentMethodPresenter

class LittlepayPaymentMethodPresenter : PaymentMethodPresenter {

    override fun invoke(
        binding: FragmentCheckoutBinding,
        method: PaymentSelection?,
    ) {
        binding.methodsContainer.visibility = View.GONE
    }
}
