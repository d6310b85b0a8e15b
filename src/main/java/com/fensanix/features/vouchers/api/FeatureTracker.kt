package com.fensanix.features.vouchers.api

import android.content.Context
import androidx.core.os.bundleOf
import com.fensanix.framework.di.baseTracker
import com.fensanix.framework.util.title

/**
 * Tracker interface for this feature.
 *
 * This is a concrete implementation in case the embedding app does no set a different one
 */
open class FeatureTracker {


    /**
     * The user tapped the Vouchers > Redeem voucher.
     *
     * @param context The activity context from which the event originated
     */
    open fun tappedRedeemVoucher(context: Context) {
        // Every event in this class sends current_page from the context title, so each event can
        // be tied to the screen it came from.
        baseTracker().logEvent(
                "select_content",
                bundleOf(
                        "content_type" to "Button press",
                        "item_id" to "Redeem voucher",
                        "current_page" to context.title
                )
        )
    }

    /**
     * The application started by deep link for a gift voucher.
     *
     * @param context The activity context from which the event originated
     */
    open fun voucherRedeemFromDeepLink(context: Context) {
        baseTracker().logEvent(
                "showed_content",
                bundleOf(
                        "content_type" to "Deep link gift redeem",
                        "current_page" to context.title
                )
        )
    }

    /**
     * OS dialog opened for voucher sharing.
     *
     * @param context The activity context from which the event originated
     */
    open fun tappedShareVoucher(context: Context) {
        // This is logged as the share dialog opens, whether or not the user goes on to share
        // anything.
        baseTracker().logEvent(
                "share",
                bundleOf(
                        "content_type" to "Voucher shared",
                        "current_page" to context.title
                )
        )
    }

    /**
     * A voucher was redeemed from the gift voucher deep link screen.
     *
     * @param context The activity context from which the event originated
     */
    open fun voucherRedeemed(context: Context) {
        // This uses the same "select_content" event as tappedRedeemVoucher, so only content_type
        // tells a redemption apart from a button tap.
        baseTracker().logEvent(
                "select_content",
                bundleOf(
                        "content_type" to "Voucher redeemed",
                        "current_page" to context.title
                )
        )
    }
}
