package com.fensanix.features.checkout.di

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.fensanix.core.feature.ICheckoutUiModule
import com.fensanix.features.checkout.R
import com.fensanix.features.checkout.ui.activity.Checkout2Activity
import com.fensanix.features.checkout.ui.activity.ManageCardsActivity
import com.fensanix.features.checkout.ui.activity.PaymentDeclinedActivity
import com.fensanix.framework.ui.AboutItem
import com.fensanix.locales.str

/**
 * Implementation of [ICheckoutUiModule]: opens the checkout for a product, its result for a
 * ticket already issued, the payment-declined screen and the saved cards. The extras are the ones
 * Checkout2ViewModel reads from its saved state.
 */
class Checkout2UiModule(context: Context) : ICheckoutUiModule(context) {

    override val entryClass: Class<out AppCompatActivity> = Checkout2Activity::class.java

    /**
     * The checkout has no drawer entry or start screen of its own: it is always opened for a
     * product.
     */
    override fun shouldDisplay(): Boolean = false

    /**
     * The saved-cards row of the settings screen; the application adds it only for a signed-in
     * user with card management on.
     */
    override fun aboutItem() = listOf(
        AboutItem(
            title = str(R.string.checkout_manage_cards_title),
            onClick = { view ->
                view.context.startActivity(
                    createCardsIntent(view.context).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                )
            }
        )
    )

    /**
     * A plan index below 0 means no subscription plan was chosen.
     */
    override fun createCheckoutIntent(
        context: Context,
        topupId: String,
        planIndex: Int,
        fromGift: Boolean,
        fromFavourite: Boolean
    ): Intent = Intent(context, Checkout2Activity::class.java).apply {
        putExtra(EXTRA_TOPUP_ID, topupId)
        putExtra(EXTRA_TOPUP_PLAN_INDEX, planIndex)
        putExtra(EXTRA_FROM_GIFT, fromGift)
        putExtra(EXTRA_FROM_FAVOURITE, fromFavourite)
    }

    override fun createCardsIntent(context: Context): Intent =
        Intent(context, ManageCardsActivity::class.java)

    /**
     * Shows the result screen for a ticket the user already holds, such as one from a redeemed
     * voucher; the checkout itself is skipped.
     */
    override fun createSuccessIntent(context: Context, ticketId: String, fromVoucher: Boolean): Intent =
        Intent(context, Checkout2Activity::class.java).apply {
            putExtra(EXTRA_TICKET_ID, ticketId)
            putExtra(EXTRA_FROM_GIFT, fromVoucher)
        }

    /**
     * [additional] is the reason the payment provider gave, if any.
     */
    override fun createDeclinedIntent(context: Context, additional: String?): Intent =
        Intent(context, PaymentDeclinedActivity::class.java).apply {
            additional?.let { putExtra(EXTRA_DECLINE_REASON, it) }
        }

    companion object {
        const val EXTRA_TOPUP_ID = "extra.topup_id"
        const val EXTRA_TOPUP_PLAN_INDEX = "extra.topup_plan_index"
        const val EXTRA_TICKET_ID = "extra.ticket_id"
        const val EXTRA_FROM_GIFT = "extra.from_gift"
        const val EXTRA_FROM_FAVOURITE = "extra.from_favourite"
        const val EXTRA_DECLINE_REASON = "extra.error"
    }
}
