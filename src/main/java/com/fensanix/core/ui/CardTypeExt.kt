/*
 * Picks the logo drawable for a card brand, so a payment method can show the right image.
 */
package com.fensanix.core.ui

import androidx.annotation.DrawableRes
import com.fensanix.api.features.ticketing.checkout.CardType

@DrawableRes
fun CardType?.drawableRes() =
    when (this) {
        CardType.AMERICAN_EXPRESS -> R.drawable.img_card_type_amex
        CardType.DINERS_CLUB -> R.drawable.img_card_type_diners_club
        CardType.JCB -> R.drawable.img_card_type_jcb
        CardType.MASTERCARD -> R.drawable.img_card_type_mastercard
        CardType.VISA -> R.drawable.img_card_type_visa
        CardType.GOOGLE -> R.drawable.img_card_type_google
        else -> R.drawable.img_card_type_blank
    }
