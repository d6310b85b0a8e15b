/*
 * Shows vouchers in a list and offers a button for buying a gift. The view model is shared at
 * activity scope and built from an injected factory, so injection must finish before viewModel is
 * first read. Loading starts once in onCreate, bindUi wires the views and the gift button, and
 * bindVm passes every emitted state to the state presenter together with the same binding and
 * adapter.
 */
package com.fensanix.features.vouchers.ui.fragment

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.fensanix.core.feature.ANALYTIC_TICKET_LIST
import com.fensanix.core.feature.ITicketsUiModule
import com.fensanix.core.feature.TicketingAnalyticType
import com.fensanix.features.vouchers.ui.adapter.VoucherListAdapter
import com.fensanix.features.vouchers.ui.view.presenter.VoucherListStatePresenter
import com.fensanix.features.vouchers.ui.view.presenter.VoucherListUiPresenter
import com.fensanix.features.vouchers.ui.viewmodel.VouchersViewModel
import com.fensanix.framework.di.StateViewModelFactory
import com.fensanix.framework.framework
import com.fensanix.framework.ui.BaseFragment
import com.fensanix.framework.ui.baseActivity
import com.fensanix.framework.util.ViewBindingPropertyDelegate
import com.fensanix.framework.util.launch
import com.fensanix.puffin.databinding.FragmentVouchersBinding
import com.fensanix.puffin.di.puffinComponent
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class VoucherListFragment : BaseFragment() {

    override val injector: (Context) -> Unit = { puffinComponent(it).vouchersComponent().inject(this) }

    @Inject
    internal lateinit var viewModelFactory: VouchersViewModel.Factory

    /**
     * Scoped to the activity, so loaded data outlives this fragment's recreation; the lazy
     * delegate reads viewModelFactory only on first access.
     */
    private val viewModel by activityViewModels<VouchersViewModel> {
        StateViewModelFactory(viewModelFactory, this)
    }

    override val binding by ViewBindingPropertyDelegate(this, FragmentVouchersBinding::inflate)

    private val adapter = VoucherListAdapter()
    private val uiPresenter = VoucherListUiPresenter()
    private val statePresenter = VoucherListStatePresenter()

    override val insetPaddingViews: Map<Int, List<View>>
        get() = mapOf(4096 to listOf(binding.recycler))

    override val insetMarginViews: Map<Int, List<View>>
        get() = mapOf(4096 to listOf(binding.buyGift))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A null bundle means a fresh start; after recreation the activity-scoped view model
        // already holds its state, so no second load is issued.
        if (savedInstanceState == null) {
            viewModel.loadVouchers()
        }
    }

    override fun bindUi() {
        uiPresenter(binding, adapter)
        binding.buyGift.setOnClickListener {
            // If no ITicketsUiModule is registered, or it returns no intent, the click does
            // nothing.
            val ticketsUI =
                framework().uiModules().filterIsInstance<ITicketsUiModule>().firstOrNull()
            ticketsUI?.also { module ->
                ANALYTIC_TICKET_LIST = TicketingAnalyticType.VoucherList
                val intent = module.createTopupsIntent(module.context, fromGift = true)
                intent?.launch(it.context)
            }
        }
    }

    override fun bindVm() {
        // Collects only while the view is at least STARTED and resumes on return; launchIn ends
        // the job when the view is destroyed.
        viewModel.state
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach { state ->
                statePresenter(
                    viewModel = viewModel,
                    binding = binding,
                    adapter = adapter,
                    state = state,
                    snackbar = baseActivity.snackbar
                )
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }
}
