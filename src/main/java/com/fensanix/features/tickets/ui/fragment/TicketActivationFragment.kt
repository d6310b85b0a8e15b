/*
 * Shows a ticket and lets the user activate it through a two-step confirmation, drawing everything
 * from the TicketViewModel state that it shares with the hosting activity. The injector fills the
 * factory and presenter, bindArguments seeds confirmActivate from the activity intent, bindUi
 * wires the buttons, and bindVm collects state while the view lifecycle is at least started. Each
 * usable state goes to the presenter together with confirmActivate. While activation runs, a
 * progress dialog is shown, and the next emission dismisses it.
 */
package com.fensanix.features.tickets.ui.fragment

import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope

import com.fensanix.features.tickets.api.Tracker
import com.fensanix.features.tickets.di.ticketsComponent
import com.fensanix.features.tickets.ui.view.presenter.TicketDetailsPresenter
import com.fensanix.features.tickets.ui.viewmodel.TicketViewError
import com.fensanix.features.tickets.ui.viewmodel.TicketViewModel
import com.fensanix.framework.getBaseApplication
import com.fensanix.framework.di.baseTracker
import com.fensanix.framework.di.StateViewModelFactory
import com.fensanix.framework.ui.BaseFragment
import com.fensanix.framework.ui.getBaseActivity
import com.fensanix.framework.util.showSnackbar
import com.fensanix.framework.util.ViewBindingPropertyDelegate
import com.fensanix.framework.view.CustomProgressDialog
import com.fensanix.locales.str
import com.fensanix.puffin.R
import com.fensanix.puffin.databinding.FragmentTicketActivationBinding
import com.fensanix.puffin.ui.widget.PuffinWidgetUtils

import javax.inject.Inject

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class TicketActivationFragment : BaseFragment() {

    @Inject internal lateinit var viewModelFactory: TicketViewModel.Factory
    @Inject internal lateinit var viewPresenter: TicketDetailsPresenter

    override val binding: FragmentTicketActivationBinding by ViewBindingPropertyDelegate(
        this,
        FragmentTicketActivationBinding::inflate,
    )

    override val injector = { context: Context ->
        context.ticketsComponent().inject(this)
    }

    // Shared with the hosting activity
    private val viewModel: TicketViewModel by activityViewModels {
        // The factory wraps the injected viewModelFactory, so injection must have run before the
        // view model is first read.
        StateViewModelFactory(viewModelFactory, this)
    }

    private var progress: CustomProgressDialog? = null

    /**
     * Set from the intent, then flipped by the activate and cancel buttons. The presenter only
     * sees a change when the next state is emitted.
     */
    private var confirmActivate: Boolean = false

    override val insetPaddingViews: Map<Int, List<View>> get() = mapOf(
        4096 to listOf(binding.ticketScrollView),
    )

    override fun bindArguments(args: Bundle) {
        // A missing extras bundle or a missing key both leave this false.
        confirmActivate = getBaseActivity().intent.extras?.getBoolean("activate", false) ?: false
    }

    override fun bindUi() {
        getBaseActivity().supportActionBar?.show()

        binding.actionActivate.setOnClickListener {
            confirmActivate = true
            binding.actionActivate.isVisible = false
            binding.actionConfirmContainer.isVisible = true
        }

        binding.actionCancel.setOnClickListener {
            confirmActivate = false
            binding.actionActivate.isVisible = true
            binding.actionConfirmContainer.isVisible = false
        }

        binding.actionConfirmActivation.setOnClickListener {
            // The tracking event fires on every confirm tap, before the activation request is
            // made.
            Tracker.tracker.ticketActivated(getBaseActivity(), viewModel.ticketId)

            viewModel.activateTicket()
        }
    }

    override fun bindVm() {
        viewModel.state
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach {
                // Every emission closes the previous dialog first, so a new dialog from
                // populateProgress never stacks on an old one.
                progress?.dismiss()

                // Skips rendering during the first load, before any ticket exists. A reload that
                // already has a ticket still renders.
                if (it.isLoading && it.uiTicket == null) return@onEach
                if (handleError(it.error)) return@onEach
                // This exception reaches the catch block below, which finishes the activity.
                val ticket =
                    it.uiTicket ?: throw IllegalStateException("Null ticket state found")

                viewPresenter(binding, ticket, it.isActivating, confirmActivate)

                populateProgress(it.isActivating)

                // Shortcuts and widgets are refreshed after every rendered state, not only after
                // an activation.
                getBaseApplication().updateAppShortcuts()
                PuffinWidgetUtils.updateWidgets(requireContext())
            }
            .catch { t ->
                baseTracker().logException(Exception(t))

                t.printStackTrace()

                // After any upstream exception the collection ends. Only IllegalStateException
                // also closes the screen.
                if (t is IllegalStateException) {
                    getBaseActivity().finish()
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * Logs any error. For an ApiError that carries an error, it also shows a snackbar.
     */
    private fun handleError(error: TicketViewError?): Boolean {
        error?.let {
            baseTracker().logException(Exception(it.toString()))

            if (it is TicketViewError.ApiError) {
                val apiError = it.error
                apiError?.let { e -> e.showSnackbar(getBaseActivity()) }
            }
        }
        return false
    }

    private fun populateProgress(isActivating: Boolean) {
        if (isActivating) {
            progress = CustomProgressDialog(
                getBaseActivity(),
                str(R.string.activity_view_ticket_activating),
            )

            progress?.show()
        }
    }
}
