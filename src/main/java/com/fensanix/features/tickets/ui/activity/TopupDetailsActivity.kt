/*
 * Shows the details of one top-up through a TopupViewModel that is built from the activity's
 * intent extras. It also reacts to results from activities it started. A "refresh" extra reloads
 * the view model, and a true "verified" extra queues a success snackbar; each key is then removed
 * from this activity's own intent. onSaveInstanceState then copies the remaining intent extras
 * into the saved state.
 */
package com.fensanix.features.tickets.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.fensanix.features.tickets.di.ticketsComponent
import com.fensanix.features.tickets.ui.viewmodel.TopupViewModel
import com.fensanix.framework.di.StateViewModelFactory
import com.fensanix.framework.ui.BaseActivity
import com.fensanix.framework.util.ActivityViewBindingPropertyDelegate
import com.fensanix.framework.util.SnackbarUtils
import com.fensanix.locales.str
import com.fensanix.puffin.R
import com.fensanix.puffin.databinding.ActivityTopupDetailsBinding
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn

class TopupDetailsActivity : BaseActivity() {

    override val binding: ActivityTopupDetailsBinding by ActivityViewBindingPropertyDelegate(ActivityTopupDetailsBinding::inflate)
    override val injector: (Context) -> Unit = {
        ticketsComponent(this).inject(this)
    }

    @Inject
    internal lateinit var viewModelFactory: TopupViewModel.Factory
    /**
     * The view model is created lazily on first use, so viewModelFactory must already be injected
     * by then; the factory receives this activity and the intent extras as its starting arguments.
     */
    private val viewModel: TopupViewModel by viewModels {
        StateViewModelFactory(viewModelFactory, this, intent.extras)
    }

    override fun bindUi() {
        setDisplayUp(true)
    }

    override fun bindVm() {
        // Collects state only while the lifecycle is at least STARTED, and takes no action on each
        // item.
        viewModel.state
            .flowWithLifecycle(lifecycle)
            .launchIn(lifecycleScope)
    }

    /**
     * requestCode and resultCode are ignored, so only the extras decide. Refresh acts on the key's
     * presence whatever its value, verified must be true, and both can act on the same result.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Handle refresh
        if (data?.hasExtra("refresh") == true) {
            getIntent().removeExtra("refresh")
            viewModel.reload()
        }

        // Handle snackbar
        if (data?.getBooleanExtra("verified", false) == true) {
            getIntent().removeExtra("verified")
            SnackbarUtils.queueSnackbar(snackbar, str(R.string.verification_verified), SnackbarUtils.Style.Success)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        intent.extras?.let { outState.putAll(it) }
        super.onSaveInstanceState(outState)
    }
}
