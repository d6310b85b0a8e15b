/*
 * Shows the details of a topup held by the activity's TopupViewModel and sends the user on to
 * checkout or coverage. bindVm collects the view model's state flow, skips loading states and,
 * when no topup arrived, shows a toast and opens the ticketing screen. Otherwise it logs a view,
 * renders through TopupDetailsStatePresenter and refreshes any open coverage dialog. bindUi wires
 * the proceed button and coverage link, which read the view model's current viewState at click
 * time rather than the flow.
 */
package com.fensanix.features.tickets.ui.fragment

import android.content.Context
import android.view.View
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.fensanix.config.api.ConfigFeatureKey
import com.fensanix.config.di.configComponent
import com.fensanix.core.feature.ANALYTIC_TICKET_CATEGORY
import com.fensanix.core.feature.ANALYTIC_TICKET_LIST
import com.fensanix.core.feature.ICheckoutUiModule
import com.fensanix.core.feature.ITicketsUiModule
import com.fensanix.core.ui.view.bottomsheet.TextDialogFragment
import com.fensanix.features.coverage.di.CoverageUiModule
import com.fensanix.features.tickets.api.Tracker
import com.fensanix.features.tickets.di.ticketsComponent
import com.fensanix.features.tickets.ui.view.TopupPriceOptionsView
import com.fensanix.features.tickets.ui.view.presenter.TopupDetailsStatePresenter
import com.fensanix.features.tickets.ui.viewmodel.TopupViewModel
import com.fensanix.framework.di.StateViewModelFactory
import com.fensanix.framework.framework
import com.fensanix.framework.ui.BaseFragment
import com.fensanix.framework.ui.baseActivity
import com.fensanix.framework.util.ViewBindingPropertyDelegate
import com.fensanix.framework.util.launch
import com.fensanix.locales.str
import com.fensanix.puffin.R
import com.fensanix.puffin.databinding.FragmentTopupDetailsBinding
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class TopupDetailsFragment : BaseFragment() {

    override val binding by ViewBindingPropertyDelegate(this, FragmentTopupDetailsBinding::inflate)
    /**
     * Must run before viewModel is first read, because the factory lambda below uses the injected
     * viewModelFactory.
     */
    override val injector: (Context) -> Unit = { context: Context -> context.ticketsComponent().inject(this) }

    @Inject
    internal lateinit var viewModelFactory: TopupViewModel.Factory
    /**
     * Scoped to the host activity, so other fragments of that activity share this instance and its
     * state.
     */
    private val viewModel by activityViewModels<TopupViewModel> { StateViewModelFactory(viewModelFactory, this) }

    private val statePresenter = TopupDetailsStatePresenter()

    /**
     * The scroll container takes the inset as padding, while the proceed button below takes it as
     * margin, both under the same key.
     */
    override val insetPaddingViews: Map<Int, List<View>> get() = mapOf(4096 to listOf(binding.scrollContainer))

    override val insetMarginViews: Map<Int, List<View>> get() = mapOf(4096 to listOf(binding.proceed))

    override fun bindVm() {
        // Collection is bound to the view's lifecycle, not the fragment's, so it stops when the
        // view is destroyed.
        viewModel.state
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach { state ->
                if (state.isLoading) {
                    return@onEach
                }

                val topup = state.topup
                // A finished load without a topup counts as a failure.
                if (topup == null) {
                    Toast
                        .makeText(requireContext(), R.string.topup_load_fail.str(), Toast.LENGTH_LONG)
                        .show()

                    // With no ITicketsUiModule registered the chain ends in null and only the
                    // toast shows; this fragment stays open either way.
                    framework()
                        .uiModules()
                        .filterIsInstance<ITicketsUiModule>()
                        .firstOrNull()
                        ?.createTicketingIntent(requireContext())
                        ?.launch(requireContext())
                    return@onEach
                }

                // Runs on every non-loading emission that carries a topup, so repeated emissions
                // log repeated views.
                Tracker.tracker.viewedTopup(
                    requireContext(),
                    topup,
                    state.isFavourite,
                    ANALYTIC_TICKET_CATEGORY,
                    ANALYTIC_TICKET_LIST.id,
                    ANALYTIC_TICKET_LIST.listName,
                )

                // when seller names are enabled, title the screen with the operator's name
                if (configComponent().features()[ConfigFeatureKey.sellerNames] == true) {
                    baseActivity.title = topup.embeds.operator.name
                }

                statePresenter(baseActivity, binding, topup, state.isFavourite, configComponent().features())

                (baseActivity.supportFragmentManager.findFragmentByTag("coverage") as? TextDialogFragment)?.let {
                    it.dismiss()

                    TextDialogFragment.newInstance(
                        topup.embeds.coverage.name,
                        topup.embeds.coverage.description
                    ).show(baseActivity.supportFragmentManager, "coverage")
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun bindUi() {
        binding.proceed.setOnClickListener {
            // A null topup (still loading or failed) makes the click do nothing.
            val viewState = viewModel.viewState
            val topup = viewState.topup ?: return@setOnClickListener
            val isFavourite = viewState.isFavourite

            // Only a subscription option yields an index; other or no selection gives null, sent
            // as -1. Example: plan ids [a, b, a] with a selected gives index 2.
            val subscriptionPlanIndex = binding.pricingOptions.selectedItem
                ?.let { it as? TopupPriceOptionsView.PricingOption.Subscription }
                ?.let { selectedOption ->
                    // index of the last subscription plan matching the selected option
                    topup
                        .links
                        .subscriptionPlans
                        .withIndex()
                        .findLast { it.value.id == selectedOption.plan.id }
                        ?.index
                }

            // A missing extras bundle gives false.
            val fromGift = baseActivity.intent.extras?.getBoolean("from_gift") ?: false

            framework()
                .uiModules()
                .filterIsInstance<ICheckoutUiModule>()
                .firstOrNull()
                ?.createCheckoutIntent(it.context, topup.id, subscriptionPlanIndex ?: -1, fromGift, isFavourite)
                ?.launch(it.context)
        }

        binding.coverageLink.setOnClickListener { view ->
            val topup = viewModel.viewState.topup ?: return@setOnClickListener

            // without a coverage area, show the coverage description as a dialog, otherwise open the coverage screen
            if (topup.embeds.coverage.links.area == null) {
                // Uses the "coverage" tag that bindVm looks up to refresh this dialog.
                TextDialogFragment.newInstance(topup.embeds.coverage.name, topup.embeds.coverage.description)
                    .show(baseActivity.supportFragmentManager, "coverage")
            } else {
                // Opens the coverage screen at the coverage's self link, and does nothing when no
                // CoverageUiModule is registered.
                framework()
                    .uiModules()
                    .filterIsInstance<CoverageUiModule>()
                    .firstOrNull()
                    ?.createRootIntent(view.context, topup.embeds.coverage.links.self.href)
                    ?.launch(view.context)
            }
        }
    }
}
