// Stand-in for the Stripe Android SDK (billing): answers unpaid, never takes a payment.
package com.stripe.android.paymentsheet

import android.content.Context
import androidx.fragment.app.Fragment
import com.stripe.android.core.exception.StripeException
import com.stripe.android.paymentsheet.model.PaymentOption

class PaymentSheet private constructor() {

    interface FlowController {
        /** The chosen payment option; the stand-in never has one. */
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
            ): FlowController = UnpaidFlowController(paymentOptionCallback, paymentResultCallback)
        }
    }

    /**
     * Configures without contacting Stripe, offers no payment option, and answers every confirm()
     * with PaymentSheetResult.Failed: nothing is ever paid.
     */
    private class UnpaidFlowController(
        private val paymentOptionCallback: PaymentOptionCallback,
        private val paymentResultCallback: PaymentSheetResultCallback,
    ) : FlowController {

        override val paymentOption: PaymentOption? = null

        override fun configureWithPaymentIntent(
            paymentIntentClientSecret: String,
            configuration: Configuration,
            callback: FlowController.ConfigCallback,
        ) {
            callback.onConfigured(true, null)
        }

        /** Shows no sheet: reported as dismissed with nothing chosen. */
        override fun presentPaymentOptions() {
            paymentOptionCallback.onPaymentOption(paymentOption)
        }

        /** The one place a result is produced: always unpaid. */
        override fun confirm() {
            paymentResultCallback.onPaymentSheetResult(
                PaymentSheetResult.Failed(StripeException("Card payments are not available in this build: no payment was taken."))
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
        /** The stand-in keeps no customer data, so there is nothing to clear. */
        fun resetCustomer(context: Context) {}
    }
}
