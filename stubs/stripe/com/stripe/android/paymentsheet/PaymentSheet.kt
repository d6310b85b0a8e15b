// Stand-in for the Stripe Android SDK (billing): answers unpaid, never takes a payment.
package com.stripe.android.paymentsheet

import android.app.AlertDialog
import android.content.Context
import androidx.fragment.app.Fragment
import com.stripe.android.SavedCards
import com.stripe.android.exception.CardException
import com.stripe.android.model.PaymentMethod
import com.stripe.android.paymentsheet.model.PaymentOption

class PaymentSheet private constructor() {

    interface FlowController {
        /** The chosen payment option; null until the user picks the stand-in's test card. */
        val paymentOption: PaymentOption?

        fun configureWithPaymentIntent(
            paymentIntentClientSecret: String,
            configuration: Configuration,
            callback: ConfigCallback,
        )

        fun presentPaymentOptions()

        fun confirm()

        fun interface ConfigCallback {
            fun onConfigured(success: Boolean, error: Throwable?)
        }

        companion object {
            fun create(
                fragment: Fragment,
                paymentOptionCallback: PaymentOptionCallback,
                createIntentCallback: CreateIntentCallback,
                paymentResultCallback: PaymentSheetResultCallback,
            ): FlowController = UnpaidFlowController(fragment, paymentOptionCallback, paymentResultCallback)
        }
    }

    /**
     * Configures without contacting Stripe and offers one plain test card, which is saved for the
     * configured customer once picked. Every confirm() is answered as declined: nothing is ever
     * paid.
     */
    private class UnpaidFlowController(
        private val fragment: Fragment,
        private val paymentOptionCallback: PaymentOptionCallback,
        private val paymentResultCallback: PaymentSheetResultCallback,
    ) : FlowController {

        private var customerId: String? = null
        private var card: PaymentMethod? = null

        override val paymentOption: PaymentOption?
            get() = card?.let { PaymentOption(drawableResourceId = -1, label = SavedCards.label(it)) }

        override fun configureWithPaymentIntent(
            paymentIntentClientSecret: String,
            configuration: Configuration,
            callback: FlowController.ConfigCallback,
        ) {
            customerId = configuration.customer?.id
            callback.onConfigured(true, null)
        }

        /** A list of the one test card; picking it selects it, dismissing keeps the current option. */
        override fun presentPaymentOptions() {
            val testCard = SavedCards.testCard(customerId)
            AlertDialog.Builder(fragment.requireContext())
                .setTitle("Test card (no payment is taken)")
                .setItems(arrayOf(SavedCards.label(testCard))) { _, _ ->
                    card = testCard
                    SavedCards.save(customerId, testCard)
                    paymentOptionCallback.onPaymentOption(paymentOption)
                }
                .setOnCancelListener { paymentOptionCallback.onPaymentOption(paymentOption) }
                .show()
        }

        /** The one place a result is produced: always declined, unpaid. */
        override fun confirm() {
            paymentResultCallback.onPaymentSheetResult(
                PaymentSheetResult.Failed(CardException("Your card was declined: no payment was taken.", code = "card_declined"))
            )
        }
    }

    class Configuration(
        val merchantDisplayName: String,
        val customer: CustomerConfiguration? = null,
        val googlePay: GooglePayConfiguration? = null,
        val appearance: Appearance,
    )

    class CustomerConfiguration(
        val id: String,
        val ephemeralKeySecret: String,
    )

    class GooglePayConfiguration(
        val environment: Environment,
        val countryCode: String,
        val currencyCode: String? = null,
        val amount: Long? = null,
    ) {
        enum class Environment { Production, Test }
    }

    class Appearance(
        val colorsLight: Colors,
        val colorsDark: Colors,
        val shapes: Shapes,
        val typography: Typography,
        val primaryButton: PrimaryButton,
    )

    class Colors(
        val primary: Int,
        val surface: Int,
        val component: Int,
        val componentBorder: Int,
        val componentDivider: Int,
        val onComponent: Int,
        val subtitle: Int,
        val placeholderText: Int,
        val onSurface: Int,
        val appBarIcon: Int,
        val error: Int,
    )

    class Shapes(
        val cornerRadiusDp: Float,
        val borderStrokeWidthDp: Float,
    )

    class Typography(
        val sizeScaleFactor: Float,
        val fontResId: Int?,
    ) {
        class Builder {
            private var sizeScaleFactor = 1f
            private var fontResId: Int? = null

            fun sizeScaleFactor(sizeScaleFactor: Float) = apply { this.sizeScaleFactor = sizeScaleFactor }

            fun fontResId(fontResId: Int?) = apply { this.fontResId = fontResId }

            fun build() = Typography(sizeScaleFactor, fontResId)
        }
    }

    class PrimaryButton(val shape: PrimaryButtonShape)

    class PrimaryButtonShape(val cornerRadiusDp: Float)

    companion object {
        /** The stand-in caches nothing on the device (saved cards stay with the customer), so there is nothing to clear. */
        fun resetCustomer(context: Context) {}
    }
}
