/*
 * Declares the contract that checkout code uses to drive a payment gateway. Checkout feeds it a
 * PaymentIntent through update and attaches it to the checkout fragment with connect. It then
 * observes the result, selection and error flows while presentOptions, doPurchase and handleResult
 * move the purchase along. The companion picks the implementation from the intent's gateway
 * string.
 */
package com.fensanix.features.checkout.api.provider

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.fensanix.api.features.ticketing.checkout.LittlepayPaymentIntent
import com.fensanix.api.features.ticketing.checkout.PaymentIntent
import com.fensanix.api.features.ticketing.checkout.StripePaymentIntent
import com.fensanix.features.checkout.api.PaymentResult
import com.fensanix.features.checkout.api.PaymentSelection
import com.fensanix.features.checkout.ui.fragment.CheckoutFragment
import com.fensanix.features.checkout.ui.view.presenter.PaymentMethodPresenter
import com.fensanix.features.checkout.ui.view.presenter.PurchaseButtonPresenter
import com.fensanix.features.checkout.ui.viewmodel.Checkout2ViewModel
import kotlinx.coroutines.flow.Flow

interface PaymentProvider {
    /**
     * Updates the provider with a relevant payment intent
     * @param intent Payment Intent such as StripePaymentIntent, LittlepayPaymentIntent, etc
     */
    suspend fun update(intent: PaymentIntent): Boolean

    fun connect(fragment: CheckoutFragment, launcher: ActivityResultLauncher<*>? = null)
    fun paymentResultFlow(): Flow<PaymentResult>
    fun paymentSelectionFlow(): Flow<PaymentSelection?>
    fun errorFlow(): Flow<String>

    fun presentOptions()
    fun providePurchaseButtonPresenter(viewModel: Checkout2ViewModel): PurchaseButtonPresenter
    fun providePaymentMethodPresenter(): PaymentMethodPresenter
    fun doPurchase()
    fun handleResult(resultCode: Int, data: Intent?)

    companion object {
        /**
         * Gateway-to-provider factory
         */
        var paymentProviders: Map<String, (PaymentIntent, String) -> PaymentProvider> = mapOf(
            "stripe" to { intent, merchantName -> StripePaymentProvider(intent as StripePaymentIntent, merchantName) },
            "littlepay" to { intent, _ -> LittlepayPaymentProvider(intent as LittlepayPaymentIntent) },
        )

        // An unknown gateway throws IllegalStateException. merchantName, which defaults to "-",
        // reaches only the Stripe provider.
        fun fromPaymentIntent(intent: PaymentIntent, merchantName: String = "-"): PaymentProvider {
            return paymentProviders[intent.gateway]?.invoke(intent, merchantName) ?: error("No Payment Provider Found")
        }
    }
}
