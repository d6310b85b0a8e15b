/*
 * Tags a single string as a recipient or a discount; both variants expose it as value.
 */
package com.fensanix.features.checkout.api

sealed class RecipientOrDiscount(open val value: String) {
    data class Recipient(override val value: String) : RecipientOrDiscount(value)
    data class Discount(override val value: String) : RecipientOrDiscount(value)
}
