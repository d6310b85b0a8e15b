/*
 * Builds the Stripe PaymentSheet appearance from the app's theme. Colors come from theme
 * attributes resolved against the given context, while shapes, typography and the primary button
 * use fixed values. Nothing is cached, so each call resolves the attributes again and picks up the
 * context's current theme.
 */
package com.fensanix.features.checkout.api.provider

import android.content.Context
import com.fensanix.features.checkout.R
import com.fensanix.framework.util.resolveColor
import com.stripe.android.paymentsheet.PaymentSheet

internal object StripeAppearance {
    fun createAppearance(context: Context): PaymentSheet.Appearance {
        val lightColors = PaymentSheet.Colors(
            R.attr.alt_accent_primary.resolveColor(context),
            R.attr.base1_primary.resolveColor(context),
            R.attr.base2_primary.resolveColor(context),
            R.attr.text_base2_primary.resolveColor(context),
            R.attr.text_base2_primary.resolveColor(context),
            R.attr.text_base2_primary.resolveColor(context),
            R.attr.text_base1_primary.resolveColor(context),
            R.attr.text_base1_primary.resolveColor(context),
            R.attr.text_base1_primary.resolveColor(context),
            R.attr.alt_accent_primary.resolveColor(context),
            R.attr.error_primary.resolveColor(context)
        )

        // Both color sets resolve the same attributes from the same context. They differ only in
        // the third argument, which is base1_primary here and base2_primary in the light set.
        val darkColors = PaymentSheet.Colors(
            R.attr.alt_accent_primary.resolveColor(context),
            R.attr.base1_primary.resolveColor(context),
            R.attr.base1_primary.resolveColor(context),
            R.attr.text_base2_primary.resolveColor(context),
            R.attr.text_base2_primary.resolveColor(context),
            R.attr.text_base2_primary.resolveColor(context),
            R.attr.text_base1_primary.resolveColor(context),
            R.attr.text_base1_primary.resolveColor(context),
            R.attr.text_base1_primary.resolveColor(context),
            R.attr.alt_accent_primary.resolveColor(context),
            R.attr.error_primary.resolveColor(context)
        )

        val shape = PaymentSheet.Shapes(
            cornerRadiusDp = 8f,
            borderStrokeWidthDp = 0.5f
        )

        val typography = PaymentSheet.Typography.Builder().apply {
            // Scales every text size by 1.25, so a 16sp default renders at 20sp.
            sizeScaleFactor(1.25f)
            fontResId(R.font.primary_font)
        }.build()

        // Uses the same 8dp corner radius as shape, so the button's corners match the rest of the
        // sheet.
        val button = PaymentSheet.PrimaryButton(
            shape = PaymentSheet.PrimaryButtonShape(
                cornerRadiusDp = 8f
            )
        )

        return PaymentSheet.Appearance(
            colorsLight = lightColors,
            colorsDark = darkColors,
            shapes = shape,
            typography = typography,
            primaryButton = button,
        )
    }
}
