/*
 * Shows the decline message inside the payment-declined activity. The binding comes from the
 * view-binding delegate, and bindUi hands it to PaymentDeclinedPresenter together with the reason
 * taken from the host activity's intent.
 */
package com.fensanix.features.checkout.ui.fragment

import com.fensanix.features.checkout.R
import com.fensanix.features.checkout.databinding.FragmentPaymentDeclinedBinding
import com.fensanix.features.checkout.di.Checkout2UiModule
import com.fensanix.features.checkout.ui.view.presenter.PaymentDeclinedPresenter
import com.fensanix.framework.ui.BaseFragment
import com.fensanix.framework.util.ViewBindingPropertyDelegate
import com.fensanix.locales.str

/**
 * The declined message of [com.fensanix.features.checkout.ui.activity.PaymentDeclinedActivity], with the reason its
 * intent carries.
 */
class PaymentDeclinedFragment : BaseFragment() {
    override val pageTitle = str(R.string.declined_payment_title)

    override val binding: FragmentPaymentDeclinedBinding by ViewBindingPropertyDelegate(this, FragmentPaymentDeclinedBinding::inflate)

    override fun bindUi() {
        // The reason is read from the activity's intent, not from fragment arguments. It is null
        // when createDeclinedIntent was given no reason, because that method then puts no extra.
        PaymentDeclinedPresenter()(binding, requireActivity().intent.getStringExtra(Checkout2UiModule.EXTRA_DECLINE_REASON))
    }
}
