/*
 * Wires the vouchers feature into the host app. It names the voucher list as the entry screen and
 * supplies about-screen entries. It builds intents for the list and redeem screens, and turns
 * matching deep links into a redeem intent with an optional checked code.
 */
package com.fensanix.features.vouchers.di

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import com.fensanix.core.data.repository.UserRepository
import com.fensanix.core.feature.IVouchersUiModule
import com.fensanix.features.vouchers.api.Tracker
import com.fensanix.features.vouchers.ui.activity.VoucherListActivity
import com.fensanix.features.vouchers.ui.activity.VoucherRedeemActivity
import com.fensanix.framework.ui.AboutItem
import com.fensanix.framework.ui.AboutItemType
import com.fensanix.locales.R
import com.fensanix.locales.str

open class VouchersUiModule(context: Context, val userRepository: UserRepository)
    : IVouchersUiModule(context) {

    override val entryClass: Class<out AppCompatActivity> = VoucherListActivity::class.java

    override fun aboutItem(): List<AboutItem> {
        return mutableListOf<AboutItem>().apply {
            // The list entry is added only for a logged-in user, while the redeem entry below is
            // always added, so a logged-out user sees one item.
            if (userRepository.isLoggedIn()) {
                add(AboutItem(type = AboutItemType.ITEM, title = str(R.string.vouchers_title), onClick = { view ->
                    val intent = Intent(view.context, entryClass).apply {
                        // NEW_TASK lets the start succeed when the view's context is not an
                        // activity.
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    view.context.startActivity(intent)
                }))
            }

            add(AboutItem(type = AboutItemType.ITEM, title = str(R.string.vouchers_redeem), onClick = { view ->
                view.context.startActivity(createRedeemVoucherIntent(view.context))
            }))
        }
    }

    override fun createViewVouchersIntent(context: Context): Intent {
        return Intent(context, VoucherListActivity::class.java)
    }

    override fun createRedeemVoucherIntent(context: Context, code: String?): Intent {
        return Intent(context, VoucherRedeemActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // A null code leaves the extra unset, so the redeem screen opens without a code.
            code?.let {
                putExtra(VoucherRedeemActivity.EXTRA_CODE, code)
            }
        }
    }

    override fun handleDeepLink(context: Context, uri: Uri): Intent? {
        val path = uri.path.orEmpty()
        // Both the marker and at least three segments are needed; e.g.
        // /gift/redeem-voucher/AB12-CD34-EF56 has three, so it qualifies.
        if (path.contains("redeem-voucher") && uri.pathSegments.size >= 3) {
            Tracker.tracker.voucherRedeemFromDeepLink(context)

            // A last segment failing the pattern, e.g. AB12-CD34, gives a null code, yet a redeem
            // intent is still returned.
            val code = uri.lastPathSegment
                    ?.takeIf {
                        it.matches(
                                // Three groups of four alphanumeric characters
                                "^[0-9A-Za-z]{4}-[0-9A-Za-z]{4}-[0-9A-Za-z]{4}$".toRegex()
                        )
                    }

            return createRedeemVoucherIntent(context, code)
        }
        // Null means this module does not handle the link.
        return null
    }
}
