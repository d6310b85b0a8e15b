/*
 * Hosts the voucher list fragment. When the screen was opened with a checkout referral, the back
 * action opens the ticketing screen of the first ticket module before the screen finishes.
 */
package com.fensanix.features.vouchers.ui.activity

import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import com.fensanix.core.feature.ITicketsUiModule
import com.fensanix.features.vouchers.ui.fragment.VoucherListFragment
import com.fensanix.framework.framework
import com.fensanix.framework.ui.BaseActivity
import com.fensanix.framework.util.launchTop
import com.fensanix.puffin.R

class VoucherListActivity : BaseActivity() {

    /**
     * The callback is enabled from the start, so it replaces the default back handling; with a
     * null parentIntent it only finishes.
     */
    private val backDispatcher = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            parentIntent?.launchTop(this@VoucherListActivity)
            finish()
        }
    }

    override val parentIntent: Intent? get() {
        // Any other referral, or no ticket module, yields null.
        if (referral == "checkout") {
            val intent = framework().uiModules()
                    .filterIsInstance(ITicketsUiModule::class.java)
                    .firstOrNull()
                    ?.createTicketingIntent(this)

            if (intent != null) {
                return intent
            }
        }

        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        onBackPressedDispatcher.addCallback(this, backDispatcher)

        // On recreation the fragment manager restores the fragment, so adding it again would stack
        // a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                    .replace(R.id.fragment_holder, VoucherListFragment())
                    .commit()
        }
    }

    override fun bindUi() {
        setDisplayUp(true)
    }

}
