/*
 * Shows the result screen after a successful checkout, using the checkout view model shared with
 * the hosting activity. bindUi wires the result buttons: most look up the first registered UI
 * module of a given kind, launch the intent it builds, then finish the activity. The share and
 * activate-now buttons first read the current view state and do nothing unless it is the matching
 * success type. bindVm collects the state flow while the lifecycle is at least STARTED, sends one
 * purchase-completed analytics event, and passes the binding and state to the ticket or voucher
 * presenter to fill the layout.
 */
package com.fensanix.features.checkout.ui.fragment

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.fensanix.core.feature.ANALYTIC_TICKET_CATEGORY
import com.fensanix.core.feature.ANALYTIC_TICKET_LIST
import com.fensanix.core.feature.ITicketsUiModule
import com.fensanix.core.feature.IVerificationUiModule
import com.fensanix.core.feature.IVouchersUiModule
import com.fensanix.features.checkout.R
import com.fensanix.features.checkout.api.Tracker
import com.fensanix.features.checkout.databinding.FragmentPaymentResultBinding
import com.fensanix.features.checkout.di.checkout2Component
import com.fensanix.features.checkout.ui.view.presenter.SuccessTicketPresenter
import com.fensanix.features.checkout.ui.view.presenter.SuccessVoucherPresenter
import com.fensanix.features.checkout.ui.viewmodel.Checkout2ViewModel
import com.fensanix.features.checkout.ui.viewmodel.ViewState
import com.fensanix.framework.di.StateViewModelFactory
import com.fensanix.framework.framework
import com.fensanix.framework.ui.BaseFragment
import com.fensanix.framework.ui.getBaseActivity
import com.fensanix.framework.util.SnackbarUtils
import com.fensanix.framework.util.ViewBindingPropertyDelegate
import com.fensanix.framework.util.launch
import com.fensanix.framework.util.launchTop
import com.fensanix.framework.util.withReferral
import com.fensanix.locales.str
import com.google.android.material.button.MaterialButton
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class PaymentResultFragment : BaseFragment() {

    @Inject
    internal lateinit var ticketPresenter: SuccessTicketPresenter

    @Inject
    internal lateinit var voucherPresenter: SuccessVoucherPresenter

    /**
     * The purchase event is sent at most once per fragment instance. If collection restarts after
     * the screen returns to STARTED and the latest state arrives again, this flag stops a second
     * event. A recreated fragment starts with false again.
     */
    private var trackingSent = false

    // region Properties
    override var pageTitle = str(R.string.Purchase_Payment_Succesful)

    override val injector: (Context) -> Unit = { checkout2Component().inject(this) }

    // endregion

    override val binding by ViewBindingPropertyDelegate(this, FragmentPaymentResultBinding::inflate)

    @Inject
    internal lateinit var viewModelFactory: Checkout2ViewModel.Factory

    /**
     * The model is scoped to the activity, so it holds the state set by earlier checkout screens.
     * The factory, with this fragment and its arguments, is only used if the activity has no
     * Checkout2ViewModel yet.
     */
    private val viewModel by activityViewModels<Checkout2ViewModel> {
        StateViewModelFactory(viewModelFactory, this, arguments)
    }

    override val insetPaddingViews: Map<Int, List<View>> get() = mapOf(
        4369 to listOf(binding.scrollContainer)
    )

    override fun bindUi() = binding.run {
        // Drops any queued snackbars so they are not shown over the result.
        SnackbarUtils.clearQueue()
        getBaseActivity().supportActionBar?.hide()
        viewTickets.setOnClickListener {
            val button = it as MaterialButton
            // firstOrNull means nothing is launched when no ticket module is registered, but the
            // activity still finishes below.
            framework().uiModules().filterIsInstance<ITicketsUiModule>().firstOrNull()?.let { module ->
                module.createTicketingIntent(requireContext())?.launchTop(button.context)
            }
            getBaseActivity().finish()
        }
        viewTicketsUnverified.setOnClickListener {
            // Reuses the viewTickets handler so both buttons navigate and finish the same way.
            binding.viewTickets.performClick()
        }
        verificationButton.setOnClickListener {
            val button = it as MaterialButton
            // The verification intent is tagged with the "checkout" referral before launch.
            framework().uiModules().filterIsInstance<IVerificationUiModule>().firstOrNull()?.let { module ->
                module.createVerificationIntent(button.context)?.withReferral("checkout")?.launch(button.context)
            }
            getBaseActivity().finish()
        }
        // Forwards to viewGiftedTickets so both buttons share one handler.
        viewGiftedTickets2.setOnClickListener {
            binding.viewGiftedTickets.performClick()
        }
        viewGiftedTickets.setOnClickListener {
            val button = it as MaterialButton
            framework().uiModules().filterIsInstance<IVouchersUiModule>().firstOrNull()?.let { module ->
                module.createViewVouchersIntent(button.context)?.withReferral("checkout")?.launchTop(button.context)
            }
            getBaseActivity().finish()
        }
        shareTicket.setOnClickListener {
            // Sharing only works in the voucher success state. In any other state the click
            // returns before tracking or sharing.
            val voucherResult = viewModel.viewState as? ViewState.SuccessVoucherResultState
            val voucher = voucherResult?.voucher ?: return@setOnClickListener
            Tracker.tracker.tappedShareVoucher(it.context)
            // Sends the voucher code as plain text. The chooser below lets the user pick the
            // target app.
            val shareIntent = Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                putExtra(Intent.EXTRA_TEXT, voucher.code)
            }
            startActivity(Intent.createChooser(shareIntent, str(R.string.share_via)))
        }
        giftedReturn.setOnClickListener {
            val button = it as MaterialButton
            framework().uiModules().filterIsInstance<ITicketsUiModule>().firstOrNull()?.let { module ->
                module.createTicketingIntent(button.context)?.launchTop(button.context)
            }
            getBaseActivity().finish()
        }
        ticketActivateNow.setOnClickListener {
            val button = it as MaterialButton
            // Needs the ticket success state for the ticket to open. Otherwise the click is
            // ignored and the activity stays open.
            val ticketResult = viewModel.viewState as? ViewState.SuccessTicketResultState
            val ticket = ticketResult?.ticket ?: return@setOnClickListener
            framework().uiModules().filterIsInstance<ITicketsUiModule>().firstOrNull()?.let { module ->
                module.createTicketDetailsIntent(requireContext(), ticket, true, false)?.launchTop(button.context)
            }
            getBaseActivity().finish()
        }
    }

    override fun bindVm() {
        // Collection runs in the fragment's lifecycleScope. flowWithLifecycle pauses it below
        // STARTED and resumes it on return.
        viewModel.state
            .flowWithLifecycle(lifecycle)
            .onEach { viewState ->
                when (viewState) {
                    is ViewState.SuccessTicketResultState -> {
                        // The flag is set before the call, so the event is not sent again even if
                        // tracking throws.
                        if (!trackingSent) {
                            trackingSent = true
                            Tracker.tracker.ticketPurchaseCompleted(
                                getBaseActivity(),
                                viewState.ticket,
                                viewState.transactionId,
                                viewState.subscription,
                                viewState.discountCode,
                                viewModel.fromFavourite,
                                ANALYTIC_TICKET_CATEGORY,
                                ANALYTIC_TICKET_LIST.id,
                                ANALYTIC_TICKET_LIST.listName
                            )
                        }
                        // The presenter runs on every ticket-state emission, even when tracking is
                        // skipped, so the view always shows the latest state.
                        ticketPresenter.invoke(binding, viewState)
                    }
                    is ViewState.SuccessVoucherResultState -> {
                        if (!trackingSent) {
                            trackingSent = true
                            Tracker.tracker.voucherPurchaseCompleted(
                                getBaseActivity(),
                                viewState.voucher,
                                viewState.transactionId,
                                viewState.subscription,
                                viewModel.fromFavourite,
                                ANALYTIC_TICKET_CATEGORY,
                                ANALYTIC_TICKET_LIST.id,
                                ANALYTIC_TICKET_LIST.listName
                            )
                        }
                        // Same as the ticket branch. The shared flag means only the first success
                        // state of either kind is tracked.
                        voucherPresenter.invoke(binding, viewState)
                    }
                    else -> Unit // no-op
                }
            }
            .launchIn(lifecycleScope)
    }
}
