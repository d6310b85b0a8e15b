/*
 * Hosts the ticket list screen by connecting a TicketingViewModel to two presenters: one renders
 * each state and one handles one-off actions. Injection runs through the injector, and the view
 * model is built afterwards by a factory that also receives the intent extras. Pull-to-refresh,
 * error retry, returning from a pause and certain activity results all end in viewModel.refresh().
 * While the activity is at least started, bindVm collects three view-model flows: actions, login
 * status and screen state. Login status also controls whether the notifications menu item is
 * shown.
 */
package com.fensanix.features.tickets.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.fensanix.core.data.di.coreDataComponent
import com.fensanix.core.feature.ANALYTIC_TICKET_LIST
import com.fensanix.core.feature.TicketingAnalyticType
import com.fensanix.features.tickets.di.ticketsComponent
import com.fensanix.features.tickets.ui.view.presenter.TicketingActionPresenter
import com.fensanix.features.tickets.ui.view.presenter.TicketingStatePresenter
import com.fensanix.features.tickets.ui.viewmodel.TicketingViewModel
import com.fensanix.framework.BaseFrameworkApplication
import com.fensanix.framework.di.StateViewModelFactory
import com.fensanix.framework.framework
import com.fensanix.framework.ui.navigationdrawer.activity.NavigationDrawerBaseActivity
import com.fensanix.framework.util.ActivityViewBindingPropertyDelegate
import com.fensanix.framework.util.SnackbarUtils
import com.fensanix.framework.util.launch
import com.fensanix.framework.util.resolveColor
import com.fensanix.framework.util.resolveDrawable
import com.fensanix.framework.view.CustomProgressDialog
import com.fensanix.locales.str
import com.fensanix.notifications.di.NotificationUiModule
import com.fensanix.puffin.R
import com.fensanix.puffin.databinding.ActivityTicketsBinding
import com.fensanix.puffin.ui.widget.PuffinWidgetUtils
import javax.inject.Inject
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class TicketingActivity : NavigationDrawerBaseActivity() {

    @Inject
    internal lateinit var statePresenter: TicketingStatePresenter

    @Inject
    internal lateinit var ticketingActionPresenter: TicketingActionPresenter

    @Inject
    internal lateinit var viewModelFactory: TicketingViewModel.Factory

    override val injector: (Context) -> Unit = {
        ticketsComponent(this).inject(this)
    }

    // Set once the activity has been paused, so the next resume triggers a refresh
    private var resumedFromPause = false

    private val redeemProgress: CustomProgressDialog by lazy {
        CustomProgressDialog(this, R.string.redeeming_indicator.str())
    }

    /**
     * A listId that matches no TicketingAnalyticType id, or a missing listId, leaves the global
     * ANALYTIC_TICKET_LIST at its previous value.
     */
    override fun bindArguments(args: Bundle?) {
        if (args?.containsKey("listId") == true) {
            val id = args.getString("listId")
            TicketingAnalyticType.entries.firstOrNull { it.id == id }?.let {
                ANALYTIC_TICKET_LIST = it
            }
        }
    }

    init {
        setSuppressNfc(true)
    }

    /**
     * Created lazily on first access, which must come after injection because the factory reads
     * the lateinit viewModelFactory.
     */
    val viewModel: TicketingViewModel by viewModels() {
        StateViewModelFactory(viewModelFactory, this, intent.extras)
    }

    override val binding: ActivityTicketsBinding by ActivityViewBindingPropertyDelegate(ActivityTicketsBinding::inflate)

    override fun onPause() {
        super.onPause()
        resumedFromPause = true
        viewModel.isResumed = false
    }

    /**
     * The first resume after creation does not refresh, because the flag is still false. Leaving
     * for another screen and coming back runs onPause and then onResume, which causes exactly one
     * refresh and clears the flag.
     */
    override fun onResume() {
        super.onResume()
        if (resumedFromPause) {
            resumedFromPause = false
            viewModel.isResumed = true
            viewModel.refresh()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any "refresh" extra triggers a reload whatever its value, but "verified" must be the
        // boolean true.
        if (data?.hasExtra("refresh") == true) {
            intent.removeExtra("refresh")
            viewModel.refresh()
        }
        if (data?.getBooleanExtra("verified", false) == true) {
            intent.removeExtra("verified")
            SnackbarUtils.queueSnackbar(
                snackbar,
                R.string.verification_verified.str(),
                SnackbarUtils.Style.Success
            )
        }
    }

    override fun bindUi() {
        binding.refreshLayout.setOnRefreshListener { viewModel.refresh() }
        binding.errorView.setAction {
            viewModel.refresh()
        }
    }

    override fun bindVm() {
        with(viewModel) {
            // The redeem progress dialog is dismissed before the presenter handles the action, so
            // it does not stay over whatever the action shows.
            action.flowWithLifecycle(lifecycle).onEach {
                redeemProgress.dismiss()
                ticketingActionPresenter(it, this@TicketingActivity, snackbar)
            }.launchIn(lifecycleScope)

            // If this emits before the options menu exists, the safe call skips the menu item;
            // onCreateOptionsMenu reads login status directly to cover that case.
            userLoggedIn.flowWithLifecycle(lifecycle).onEach {
                notificationsMenuIcon?.isVisible = it
                PuffinWidgetUtils.updateWidgets(this@TicketingActivity)
            }.launchIn(lifecycleScope)

            // distinctUntilChanged sits downstream of flowWithLifecycle, so a state re-delivered
            // after a stop/start cycle that equals the last one is not rendered again.
            state.flowWithLifecycle(lifecycle).distinctUntilChanged()
                .onEach {
                    // The dialog is dismissed on every state, then shown again only while
                    // redeeming. A redeeming state therefore skips statePresenter, and the first
                    // non-redeeming state hides the dialog and renders.
                    redeemProgress.dismiss()
                    if (it.isRedeeming) {
                        redeemProgress.show()
                    } else {
                        statePresenter(supportFragmentManager, binding, snackbar, it)
                        PuffinWidgetUtils.updateWidgets(this@TicketingActivity)
                        (application as? BaseFrameworkApplication)?.updateAppShortcuts()
                    }
                }.launchIn(lifecycleScope)
        }
    }

    private var notificationsMenuIcon: MenuItem? = null

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.notifications, menu)
        notificationsMenuIcon = menu.findItem(R.id.action_notifications)
        // The item was found on the line above; if the menu resource lacked it, this non-null
        // assertion would throw.
        notificationsMenuIcon!!.icon =
            R.drawable.ic_notifications.resolveDrawable(this, R.attr.text_brand_primary.resolveColor(this))
        notificationsMenuIcon!!.isVisible = coreDataComponent().userRepository().isLoggedIn()
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_notifications) {
            // Only the first registered NotificationUiModule is used; when none exists nothing is
            // launched, yet the click is still reported as handled.
            framework().uiModules().filterIsInstance<NotificationUiModule>().firstOrNull()
                ?.createRootIntent(this)?.launch(this)
            return true
        }
        return super.onOptionsItemSelected(item)
    }

}
