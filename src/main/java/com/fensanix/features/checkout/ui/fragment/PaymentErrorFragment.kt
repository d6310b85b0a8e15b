/*
 * Shows the payment failure screen of checkout. It shares the activity-scoped Checkout2ViewModel
 * and collects only error result states while the lifecycle is at least STARTED. Each such state
 * is drawn through PaymentErrorPresenter, and the first one carrying an error message is sent to
 * the tracker. The view-tickets button opens ticketing from the first ticket UI module, then
 * finishes the host activity.
 */
package com.fensanix.features.checkout.ui.fragment

import android.content.Context
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.fensanix.core.feature.ITicketsUiModule
import com.fensanix.features.checkout.R
import com.fensanix.features.checkout.api.Tracker
import com.fensanix.features.checkout.databinding.FragmentPaymentErrorBinding
import com.fensanix.features.checkout.di.checkout2Component
import com.fensanix.features.checkout.ui.view.presenter.PaymentErrorPresenter
import com.fensanix.features.checkout.ui.viewmodel.Checkout2ViewModel
import com.fensanix.features.checkout.ui.viewmodel.ViewState
import com.fensanix.framework.framework
import com.fensanix.framework.di.StateViewModelFactory
import com.fensanix.framework.ui.BaseFragment
import com.fensanix.framework.ui.getBaseActivity
import com.fensanix.framework.util.SnackbarUtils
import com.fensanix.framework.util.ViewBindingPropertyDelegate
import com.fensanix.framework.util.launchTop
import com.fensanix.locales.str
import com.google.android.material.button.MaterialButton
import android.view.View
import javax.inject.Inject
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class PaymentErrorFragment : BaseFragment() {
    /**
     * A plain field, so it lasts only for this fragment instance; a recreated fragment can report
     * the error again.
     */
    private var trackingSent: Boolean = false
    override var pageTitle = str(R.string.title_activity_payment_error)

    override val binding: FragmentPaymentErrorBinding by ViewBindingPropertyDelegate(this, FragmentPaymentErrorBinding::inflate)
    override val injector: (Context) -> Unit = {
        checkout2Component().inject(this)
    }

    override val insetPaddingViews: Map<Int, List<View>> get() {
        return mapOf(
            4353 to listOf(binding.contentContainer),
        )
    }

    /**
     * Activity scope means every fragment of the host activity that asks this way gets the same
     * instance and state.
     */
    private val viewModel: Checkout2ViewModel by activityViewModels { StateViewModelFactory(viewModelFactory, this, arguments) }
    @Inject internal lateinit var viewModelFactory: Checkout2ViewModel.Factory

    private val statePresenter = PaymentErrorPresenter()

    override fun bindUi() {
        // Clears queued snackbars so that messages from earlier screens are not shown over this
        // one.
        SnackbarUtils.clearQueue()
        binding.viewTickets.setOnClickListener { view ->
            val button = view as MaterialButton
            // If no module implements ITicketsUiModule, nothing is launched, but the activity
            // still finishes below.
            framework().uiModules()
                .filterIsInstance<ITicketsUiModule>()
                .firstOrNull()
                ?.createTicketingIntent(button.context)
                ?.launchTop(button.context)

            getBaseActivity().finish()
        }
    }

    override fun bindVm() {
        viewModel.state
            .flowWithLifecycle(lifecycle)
            .filterIsInstance<ViewState.ErrorResultState>()
            .onEach { state ->
                statePresenter(binding, state)
                // States with no error message are drawn but never tracked. The flag is set before
                // the call, so later emissions skip reporting.
                if (state.error?.error != null && !trackingSent) {
                    trackingSent = true
                    Tracker.tracker.ticketPurchaseError(this.getBaseActivity(), state.topup, state.error.error ?: "")
                }
            }
            .launchIn(lifecycleScope)
    }
}
