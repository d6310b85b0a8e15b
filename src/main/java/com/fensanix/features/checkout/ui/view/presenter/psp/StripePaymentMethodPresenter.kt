/*
 * Binds the checkout screen's payment-method section to the current selection for this provider.
 * The change and add controls start the same flow: log the tap, clear queued snackbars, then ask
 * the provider to present its options. The selection then picks one of three layouts: loading
 * while null, an add prompt for None, or the chosen card's icon and label.
 */
package com.fensanix.features.checkout.ui.view.presenter.psp

import android.view.View
import com.fensanix.features.checkout.R
import com.fensanix.features.checkout.api.PaymentSelection
import com.fensanix.features.checkout.api.Tracker
import com.fensanix.features.checkout.api.provider.PaymentProvider
import com.fensanix.features.checkout.databinding.FragmentCheckoutBinding
import com.fensanix.features.checkout.ui.view.presenter.PaymentMethodPresenter
import com.fensanix.framework.util.SnackbarUtils
import com.fensanix.framework.util.context

class StripePaymentMethodPresenter(
    val provider: PaymentProvider
) : PaymentMethodPresenter {

    override fun invoke(
        binding: FragmentCheckoutBinding,
        method: PaymentSelection?,
    ) {

        // Listeners are set again on each call and replace the earlier ones.
        binding.changePayment.setOnClickListener {
            Tracker.tracker.tappedChangePaymentMethod(binding.context)
            SnackbarUtils.clearQueue()
            provider.presentOptions()
        }

        binding.addPayment.setOnClickListener {
            Tracker.tracker.tappedChangePaymentMethod(binding.context)
            SnackbarUtils.clearQueue()
            provider.presentOptions()
        }
        when (method) {
            null -> {
                // Null means the selection is not known yet, and INVISIBLE keeps the card row's
                // space while the spinner shows.
                binding.cardGroup.visibility = View.INVISIBLE
                binding.addPayment.visibility = View.GONE
                binding.cardProgress.visibility = View.VISIBLE
            }

            PaymentSelection.None -> {
                binding.cardGroup.visibility = View.GONE
                binding.changePayment.isEnabled = false
                binding.addPayment.visibility = View.VISIBLE
                binding.cardProgress.visibility = View.GONE
            }

            is PaymentSelection.PaymentOption -> {
                binding.cardGroup.visibility = View.VISIBLE
                binding.changePayment.isEnabled = true
                binding.addPayment.visibility = View.GONE
                binding.cardProgress.visibility = View.GONE
                // An icon of -1 means there is no card-specific image, so a blank card drawable is
                // shown. Any other value is used directly as a drawable resource id.
                if (method.icon == -1) {
                    binding.cardIcon.setImageResource(R.drawable.img_card_type_blank)
                } else {
                    binding.cardIcon.setImageResource(method.icon)
                }

                binding.cardSummary.text = method.displayLabel
            }
        }
    }
}
