/*
 * Shows the subscriptions screen and reacts to actions from its view model. Injection goes through
 * the puffin component, and the view model is built by StateViewModelFactory from the injected
 * factory and the launch intent's extras. bindVm collects the action flow only while the activity
 * is resumed. Each action replaces or clears the progress dialog, and some also show a snackbar.
 */
package com.fensanix.features.subscriptions.ui.activity

import android.content.Context
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.fensanix.features.subscriptions.ui.viewmodel.SubscriptionsViewModel
import com.fensanix.features.subscriptions.ui.viewmodel.SubscriptionsViewModel.ViewAction
import com.fensanix.framework.di.StateViewModelFactory
import com.fensanix.framework.ui.BaseActivity
import com.fensanix.framework.util.ActivityViewBindingPropertyDelegate
import com.fensanix.framework.util.SnackbarUtils
import com.fensanix.framework.util.showSnackbar
import com.fensanix.framework.view.CustomProgressDialog
import com.fensanix.locales.str
import com.fensanix.puffin.R
import com.fensanix.puffin.databinding.ActivitySubscriptionsBinding
import com.fensanix.puffin.di.puffinComponent
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class SubscriptionsActivity: BaseActivity() {

    override val injector: (Context) -> Unit = {
        this.puffinComponent().subscriptionsComponent().inject(this)
    }

    override val binding: ActivitySubscriptionsBinding by ActivityViewBindingPropertyDelegate(ActivitySubscriptionsBinding::inflate)

    @Inject
    internal lateinit var viewModelFactory: SubscriptionsViewModel.Factory

    /**
     * The view model is created lazily on first access, so viewModelFactory must already be
     * injected by then. The intent's extras are handed to the factory along with it.
     */
    private val viewModel: SubscriptionsViewModel by viewModels {
        StateViewModelFactory(viewModelFactory, this, intent.extras)
    }

    /**
     * The setter dismisses the current dialog before storing the new value, so only one tracked
     * dialog stays open. Assigning null simply dismisses it.
     */
    private var progress: CustomProgressDialog? = null
        set(value) {
            field?.dismiss()
            field = value
        }

    override fun bindUi() {
        displayUp = true
    }

    override fun bindVm() {
        // With RESUMED, collection stops when the activity pauses and starts again on resume, so
        // actions are handled only while the screen is in the foreground.
        viewModel.action
            .flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
            .onEach {
                // Clearing first means every action closes any open dialog. For example,
                // SubscriptionCancelled hides the "cancelling" dialog before queuing the success
                // snackbar.
                progress = null
                when (it) {
                    is ViewAction.NoOp -> {
                        progress = null
                    }
                    is ViewAction.CancelSubscription -> {
                        progress = CustomProgressDialog(this, str(R.string.subscriptions_cancelling))
                        // The dialog is shown only after assignment, because the setter has
                        // already dismissed the previous one at that point.
                        progress!!.show()
                    }
                    is ViewAction.SubscriptionCancelled -> {
                       SnackbarUtils.queueSnackbar(
                           snackbar,
                           str(R.string.subscriptions_cancelled_success),
                           SnackbarUtils.Style.Success
                       )
                    }
                    is ViewAction.ApiError -> it.error.showSnackbar(this)
                }
            }
            .launchIn(lifecycleScope)
    }
}
