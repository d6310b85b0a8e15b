/*
 * Shows the expired-ticket screen and links it to the ticket and top-up flows. The tickets
 * component injects a factory that builds a TicketViewModel shared with the host activity. bindVm
 * watches that state and, once the ticket is Removed, shows the action bar and marks the ticket
 * invalid. bindUi refreshes the home-screen widgets and wires both buttons to intents from the
 * first registered ITicketsUiModule.
 */
package com.fensanix.features.tickets.ui.fragment

import android.content.Context
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.fensanix.core.feature.ITicketsUiModule
import com.fensanix.features.tickets.api.UiTicket
import com.fensanix.features.tickets.di.ticketsComponent
import com.fensanix.features.tickets.ui.viewmodel.TicketViewModel
import com.fensanix.framework.framework
import com.fensanix.framework.di.StateViewModelFactory
import com.fensanix.framework.ui.BaseFragment
import com.fensanix.framework.ui.baseActivity
import com.fensanix.framework.util.ViewBindingPropertyDelegate
import com.fensanix.framework.util.navigateUpTo
import com.fensanix.locales.str
import com.fensanix.puffin.R
import com.fensanix.puffin.databinding.FragmentTicketExpiredBinding
import com.fensanix.puffin.ui.widget.PuffinWidgetUtils
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class ExpiredTicketFragment : BaseFragment() {

    /**
     * Filled only by the injector, so the injector must run before anything first reads viewModel,
     * or the lateinit access throws.
     */
    @Inject
    internal lateinit var viewModelFactory: TicketViewModel.Factory

    override val injector: (Context) -> Unit = {
        it.ticketsComponent().inject(this)
    }

    override val insetPaddingViews: Map<Int, List<View>>
        get() = mapOf(
            4096 to listOf(binding.scrollContainer),
        )


    override val binding: FragmentTicketExpiredBinding by ViewBindingPropertyDelegate(this, FragmentTicketExpiredBinding::inflate)


    // Shared with the hosting activity so the ticket state survives fragment swaps
    private val viewModel by activityViewModels<TicketViewModel> {
        StateViewModelFactory(viewModelFactory, this)

    }

    override fun bindVm() {
        // Collection pauses whenever the view falls below RESUMED and restarts when it comes back,
        // and it ends with the view's scope.
        viewModel.state.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.RESUMED).onEach { state ->
            when (state.uiTicket) {
                is UiTicket.Removed -> {
                    baseActivity.supportActionBar?.show()
                    binding.ticketExpiry.text = str(R.string.ticket_invalid)
                }
                else -> {
                }
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun bindUi() {
        PuffinWidgetUtils.updateWidgets(baseActivity)
        baseActivity.supportActionBar?.show()
        binding.viewTickets.setOnClickListener {
            // If no ITicketsUiModule is registered, run yields null and the click does nothing.
            framework().uiModules().filterIsInstance<ITicketsUiModule>().firstOrNull()?.run {
                createTicketingIntent(it.context)
            }?.navigateUpTo(baseActivity)
        }
        // Uses the same module lookup as viewTickets but asks for the top-up intent.
        binding.ticketBuy.setOnClickListener {
            framework().uiModules().filterIsInstance<ITicketsUiModule>().firstOrNull()?.run {
                createTopupsIntent(it.context)
            }?.navigateUpTo(baseActivity)
        }
    }


}
