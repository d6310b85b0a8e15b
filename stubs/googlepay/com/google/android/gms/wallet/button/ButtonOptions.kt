// Stand-in for Google Pay (com.google.android.gms.wallet, billing): answers unpaid, never takes a payment.
package com.google.android.gms.wallet.button

/**
 * The options cannot be read back in this stub, unlike the Google Pay ButtonOptions, which has a
 * getter for each of them.
 */
class ButtonOptions private constructor(
    private val buttonTheme: Int,
    private val buttonType: Int,
    private val cornerRadius: Int,
    private val allowedPaymentMethods: String?,
) {
    class Builder internal constructor() {
        private var buttonTheme = 0
        private var buttonType = 0
        private var cornerRadius = 0
        private var allowedPaymentMethods: String? = null

        fun setButtonTheme(buttonTheme: Int) = apply { this.buttonTheme = buttonTheme }

        fun setButtonType(buttonType: Int) = apply { this.buttonType = buttonType }

        fun setCornerRadius(cornerRadius: Int) = apply { this.cornerRadius = cornerRadius }

        fun setAllowedPaymentMethods(allowedPaymentMethods: String) = apply { this.allowedPaymentMethods = allowedPaymentMethods }

        fun build() = ButtonOptions(buttonTheme, buttonType, cornerRadius, allowedPaymentMethods)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}
