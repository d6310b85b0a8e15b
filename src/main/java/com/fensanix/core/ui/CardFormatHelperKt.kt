/*
 * Turns a saved payment card into display text. Google Pay cards get a fixed description, and
 * other cards go through CardFormatHelper with a two-digit month and a two-digit year.
 */
@file:JvmName("CardFormatHelperKt")

package com.fensanix.core.ui

import android.content.Context
import com.fensanix.api.features.ticketing.cards.PaymentMethodCard
import com.fensanix.api.features.ticketing.checkout.CardType
import com.fensanix.locales.str
import java.util.Locale

fun PaymentMethodCard.getDisplayString(context: Context): CharSequence =
    if (brand == CardType.GOOGLE) {
        str(R.string.googlepay_button_content_description)
    } else {
        CardFormatHelper.formatCardDisplay(context,
            expiryMonth = "%02d".format(Locale.US, this.expiryMonth),
            expiryYear = expiryYear.toString().substring(2),
            last4 = last4,
            expired = this.isExpired
        )
    }
