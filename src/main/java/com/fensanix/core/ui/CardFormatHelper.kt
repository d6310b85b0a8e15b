/*
 * Builds styled card labels with Spanner. A saved card reads as the "ending in" label and its bold
 * last four digits, followed by a bold expiry when both month and year are given. A contactless
 * card shows its name with its digits bolded.
 */
package com.fensanix.core.ui

import android.content.Context
import com.fensanix.api.features.ticketing.contactless.FundingSource
import com.fensanix.framework.util.resolveColor
import com.fensanix.locales.str
import lt.neworld.spanner.Spanner
import lt.neworld.spanner.Spans

object CardFormatHelper {
    fun formatCardDisplay(
        context: Context,
        expiryMonth: String? = null,
        expiryYear: String? = null,
        last4: String,
        expired: Boolean
    ): CharSequence {
        val color = R.attr.text_base1_primary.resolveColor(context)
        // An expired card shows its expiry in the error color, while the digits keep the normal
        // text color either way.
        val expColor = if (expired) R.attr.error_primary.resolveColor(context) else color
        // For example, month "03" and year "27" give "03/27". The text is only appended inside the
        // null check below.
        val exp = "${expiryMonth}/${expiryYear}"
        val spanner = Spanner(str(R.string.payment_method_ending_in))
            .append(" ")
            .append(last4, Spans.foreground(color), Spans.bold())
        // Expiry is only shown when both month and year are known
        if (expiryYear != null && expiryMonth != null) {
            spanner.append(" ")
                .append(str(R.string.payment_method_expiry))
                .append(" ")
                .append(exp, Spans.foreground(expColor), Spans.bold())
        }
        return spanner
    }

    fun formatContactlessCardName(fundingSource: FundingSource): CharSequence {
        return Spanner()
            .append(fundingSource.name)
            .span(fundingSource.lastDigits, Spans.bold())
    }
}
