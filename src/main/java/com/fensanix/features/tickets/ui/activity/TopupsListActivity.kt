/*
 * Hosts the top-up list fragment and passes on results from activities it started. A "refresh"
 * extra makes the fragment in fragmentHolder refresh, and a true "verified" extra queues a success
 * snackbar; each key is then removed from this activity's own intent.
 */
package com.fensanix.features.tickets.ui.activity

import android.content.Context
import android.content.Intent
import com.fensanix.features.tickets.di.ticketsComponent
import com.fensanix.features.tickets.ui.fragment.TopupsListFragment
import com.fensanix.framework.ui.BaseActivity
import com.fensanix.framework.util.ActivityViewBindingPropertyDelegate
import com.fensanix.framework.util.SnackbarUtils
import com.fensanix.locales.str
import com.fensanix.puffin.R
import com.fensanix.puffin.databinding.ActivityTopupsBinding

class TopupsListActivity : BaseActivity() {

    override val binding: ActivityTopupsBinding by ActivityViewBindingPropertyDelegate(ActivityTopupsBinding::inflate)
    override val injector: (Context) -> Unit = {
        ticketsComponent(this).inject(this)
    }

    /**
     * Only the extras matter here; the request and result codes are not checked.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Handle refresh
        if (data?.hasExtra("refresh") == true) {
            getIntent().removeExtra("refresh")
            // Expects fragmentHolder to hold a TopupsListFragment; the typed lookup cannot return
            // another fragment type as this one.
            val fragment = binding.fragmentHolder.getFragment<TopupsListFragment>()
            fragment.refresh()
        }

        // Handle snackbar
        if (data?.getBooleanExtra("verified", false) == true) {
            getIntent().removeExtra("verified")
            SnackbarUtils.queueSnackbar(snackbar, str(R.string.verification_verified), SnackbarUtils.Style.Success)
        }
    }

    override fun bindUi() {
        setDisplayUp(true)
    }
}
