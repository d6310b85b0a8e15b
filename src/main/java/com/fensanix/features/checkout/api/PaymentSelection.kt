/*
 * Represents the payment choice: nothing selected yet, or an option with a label and icon.
 */
package com.fensanix.features.checkout.api

sealed class PaymentSelection {
    data object None : PaymentSelection()
    data class PaymentOption(
        val displayLabel: String,
        val icon: Int = -1
    ) : PaymentSelection()
}
