/*
 * Shows one ticket by watching the ticket view model's state while the activity is resumed and
 * moving a navigation host between the activation, active and expired ticket screens. Injection
 * goes through the tickets component, and the view model is built from the intent extras. Each
 * state emission may send analytics once, or leave for the ticketing screen on a heartbeat error.
 * Otherwise it picks a destination and navigates only when that differs from the current one.
 * Brightness is raised for an active ticket and reset for other states and on pause.
 */
package com.fensanix.features.tickets.ui.activity

import android.content.Context
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.fensanix.core.feature.ITicketsUiModule
import com.fensanix.features.tickets.api.Tracker
import com.fensanix.features.tickets.api.UiTicket
import com.fensanix.features.tickets.di.ticketsComponent
import com.fensanix.features.tickets.ui.viewmodel.TicketViewError
import com.fensanix.features.tickets.ui.viewmodel.TicketViewModel
import com.fensanix.framework.di.StateViewModelFactory
import com.fensanix.framework.framework
import com.fensanix.framework.ui.BaseActivity
import com.fensanix.framework.util.ActivityViewBindingPropertyDelegate
import com.fensanix.framework.util.launchTop
import com.fensanix.puffin.R
import com.fensanix.puffin.databinding.ActivityTicketDetailsBinding
import com.fensanix.puffin.di.puffinComponent
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.joda.time.DateTime
import org.joda.time.Minutes

class TicketDetailsActivity : BaseActivity() {

    override val injector: (Context) -> Unit = {
        ticketsComponent().inject(this)
    }

    override val binding: ActivityTicketDetailsBinding by ActivityViewBindingPropertyDelegate(ActivityTicketDetailsBinding::inflate)

    /**
     * Filled from the "from_widget" argument; a missing bundle or key leaves it false.
     */
    private var fromWidget = false

    @Inject
    internal lateinit var viewModelFactory: TicketViewModel.Factory

    /**
     * The factory lambda reads the injected viewModelFactory and the intent extras only when the
     * view model is first accessed.
     */
    private val viewModel by viewModels<TicketViewModel> {
        StateViewModelFactory(viewModelFactory, this, intent.extras)
    }

    /**
     * Guards keep the widget-tap and inactive-ticket events to at most one each per activity
     * instance, even though the state flow emits repeatedly.
     */
    private var analyticSent = false
    private var inactiveAnalyticSent = false

    init {
        setSuppressNfc(true)
    }

    override fun bindArguments(args: Bundle?) {
        super.bindArguments(args)
        fromWidget = args?.getBoolean("from_widget") ?: false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A null result returns early and leaves the window flags unchanged; otherwise the pair is
        // split into flag and mask.
        val (flag, mask) = this.ticketsComponent().securityFlags() ?: return
        window.setFlags(flag, mask)
    }

    override fun onResume() {
        super.onResume()
        viewModel.refreshHeartbeat()
    }

    override fun bindView() {
        super.bindView()
        setDisplayUp(true)
    }

    override fun bindVm() {
        // Collection pauses below RESUMED and restarts on resume, so state changes only drive
        // navigation while the screen is in the foreground.
        viewModel.state.flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
            .onEach { state ->
                if (!analyticSent && fromWidget) {
                    analyticSent = true
                    Tracker.tracker.tappedTicketWidget(this, state.ticketId)
                }

                // Handle heartbeat error
                val heartbeatError = state.error is TicketViewError.HeartbeatError
                // The first registered ITicketsUiModule supplies the ticketing screen; if none
                // exists, nothing is launched but the activity still finishes.
                if (heartbeatError) {
                    framework().uiModules().filterIsInstance<ITicketsUiModule>().firstOrNull()
                        ?.createTicketingIntent(this)?.launchTop(this)
                    finish()
                    return@onEach
                }

                val destination = navHostFragment.navController.currentDestination

                val destinationFragment = when (destination?.id) {
                    // While the expired screen is showing, emissions are ignored entirely, with no
                    // brightness change or navigation.
                    R.id.expiredTicketFragment -> return@onEach
                    else -> when (val uiTicket = state.uiTicket) {
                        is UiTicket.Removed -> {
                            setBrightness(false)
                            if (destination?.id == R.id.expiredTicketFragment) {
                                null
                            } else {
                                // Both pops are inclusive, so Back from the expired screen cannot
                                // return to the active or activation screen.
                                navHostFragment.navController.popBackStack(R.id.activeTicketFragment,
                                        true)
                                navHostFragment.navController.popBackStack(R.id.ticketActivationFragment,
                                        true)
                                R.id.expiredTicketFragment
                            }
                        }

                        is UiTicket.Active -> {
                            // An active ticket that is no longer available closes the activity
                            // instead of being shown.
                            if (!uiTicket.ticket.isAvailable()) {
                                finish()
                                return@onEach
                            }
                            setBrightness(true)
                            if (destination?.id == R.id.activeTicketFragment) {
                                null
                            } else {
                                // Minutes since the last heartbeat refresh, or null when no
                                // refresh date is stored; either value goes to the tracker.
                                val refreshMinutes = puffinComponent().heartbeatPreferences()
                                    .lastRefreshDate
                                    ?.run { Minutes.minutesBetween(this, DateTime()) }
                                Tracker.tracker.selectedActiveTicket(this, uiTicket.ticket,
                                        refreshMinutes)
                                navHostFragment.navController.popBackStack(R.id.ticketActivationFragment,
                                        true)
                                R.id.activeTicketFragment
                            }
                        }

                        is UiTicket.Expired -> {
                            setBrightness(false)
                            if (destination?.id == R.id.expiredTicketFragment) {
                                null
                            } else {
                                Tracker.tracker.selectedInactiveTicket(this, uiTicket.ticket)
                                navHostFragment.navController.popBackStack(R.id.activeTicketFragment,
                                        true)
                                navHostFragment.navController.popBackStack(R.id.ticketActivationFragment,
                                        true)
                                R.id.expiredTicketFragment
                            }
                        }

                        is UiTicket.Inactive -> {
                            setBrightness(false)
                            // Unlike the other branches, this one returns its destination even
                            // when it is already showing, and relies on the check before navigate
                            // to skip a repeat.
                            if (!inactiveAnalyticSent) {
                                inactiveAnalyticSent = true
                                Tracker.tracker.selectedInactiveTicket(this, uiTicket.ticket)
                            }
                            R.id.ticketActivationFragment
                        }

                        else -> R.id.ticketActivationFragment
                    }
                }

                // A null destination means the right screen is already showing; intent extras are
                // passed on as the destination's arguments.
                if (destination?.id != destinationFragment && destinationFragment != null) {
                    navHostFragment.navController.navigate(destinationFragment, intent.extras)
                }
            }
            .launchIn(lifecycleScope)
    }

    override fun onPause() {
        super.onPause()
        // Resets brightness when leaving the foreground, so the raised level does not outlast the
        // screen.
        setBrightness(false)
    }

    private fun setBrightness(full: Boolean = true) {
        val layoutParams = window.attributes
        // Example: an active ticket sets 0.75 of full brightness, and -1 hands brightness back to
        // the user's system setting.
        layoutParams.screenBrightness = if (full) 0.75f else -1f
        // The attributes are assigned back to the window so that it applies the changed
        // brightness.
        window.attributes = layoutParams
    }
}
