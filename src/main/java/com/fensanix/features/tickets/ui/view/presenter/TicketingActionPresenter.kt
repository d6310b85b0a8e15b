/*
 * Turns a one-off ticketing view action into a side effect. A redeemed voucher that carries a
 * ticket opens the checkout success screen. A voucher that needs login opens the login screen, set
 * to forward to voucher redemption afterwards. An API error shows a snackbar. UI modules are
 * looked up from the framework's module list on each call, so if no matching module is registered
 * the action does nothing.
 */
package com.fensanix.features.tickets.ui.view.presenter

import android.content.Context
import android.view.View
import androidx.core.os.bundleOf
import com.fensanix.core.feature.ICheckoutUiModule
import com.fensanix.core.feature.ILoginUiModule
import com.fensanix.features.tickets.api.Tracker
import com.fensanix.features.tickets.ui.viewmodel.TicketingViewAction
import com.fensanix.features.vouchers.ui.activity.VoucherRedeemActivity
import com.fensanix.framework.framework
import com.fensanix.framework.util.launch
import com.fensanix.framework.util.showSnackbar
import com.fensanix.locales.str
import com.fensanix.puffin.R
import javax.inject.Inject

/**
 * Presenter for [TicketingViewAction]. Launches follow-up screens or shows errors.
 */
class TicketingActionPresenter @Inject constructor() : (TicketingViewAction, Context, View) -> Unit {

    override fun invoke(action: TicketingViewAction, context: Context, snackbar: View) {
            when (action) {
                is TicketingViewAction.VoucherRedeemed -> {
                    // Only a voucher that embeds a ticket is tracked and forwarded. A redemption
                    // without one produces no tracking event and no navigation.
                    action.voucher.embeds.ticket?.let { ticket ->
                        Tracker.tracker.voucherRedeemed(context)

                        // The first registered checkout module builds the success intent for the
                        // ticket id. If it returns null, nothing is launched.
                        framework().uiModules().filterIsInstance<ICheckoutUiModule>().firstOrNull()?.let { module ->
                            module.createSuccessIntent(
                                context,
                                ticket.id,
                                true
                            )?.launch(context)
                        }
                    }
                }
                is TicketingViewAction.VoucherLoginRequired ->
                    framework().uiModules().filterIsInstance<ILoginUiModule>().firstOrNull()
                        ?.createLoginIntent(context)?.apply {
                            // The extras carry a notice to display, the class name of the screen
                            // to forward to, and a bundle holding the voucher code as that
                            // screen's arguments.
                            putExtra("extra.notice", str(R.string.voucher_redeem_requires_login))
                            putExtra(
                                    "extra.forward_intent_class",
                                    VoucherRedeemActivity::class.java.name
                            )
                            putExtra(
                                    "extra.forward_intent_args",
                                    bundleOf("extra_voucher_code" to action.voucherCode)
                            )
                        }?.launch(context)
                is TicketingViewAction.Error -> action.apiResponse?.showSnackbar(snackbar)
            }
    }
}
