/*
 * Shows the user's saved payment cards and lets them delete a card after confirming or mark one as
 * the default. The view model emits card providers. On each new provider the fragment resets the
 * views to a loading state, connects the provider, and swaps its collectors over to that
 * provider's card and error flows. Card lists fill the adapter and choose between the list and the
 * empty view. Provider errors appear as snackbars, while an error in the view model state replaces
 * the content with an error view whose retry calls initialise.
 */
package com.fensanix.features.checkout.ui.fragment

import android.content.Context
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.fensanix.api.features.ticketing.cards.PaymentMethodCard
import com.fensanix.features.checkout.R
import com.fensanix.features.checkout.databinding.FragmentCardsBinding
import com.fensanix.features.checkout.di.checkout2Component
import com.fensanix.features.checkout.ui.adapter.CardListAdapter
import com.fensanix.features.checkout.ui.view.presenter.ManageCardsUiPresenter
import com.fensanix.features.checkout.ui.viewmodel.CardsViewModel
import com.fensanix.framework.di.StateViewModelFactory
import com.fensanix.framework.ui.BaseFragment
import com.fensanix.framework.util.SnackbarUtils
import com.fensanix.framework.util.ViewBindingPropertyDelegate
import com.fensanix.framework.view.CustomProgressDialog
import com.fensanix.locales.str
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class ManageCardsFragment : BaseFragment() {

    override val binding by ViewBindingPropertyDelegate(this, FragmentCardsBinding::inflate)

    override val insetPaddingViews: Map<Int, List<View>>
        get() = mapOf(4353 to listOf(binding.contentView))

    @Inject internal lateinit var viewModelFactory: CardsViewModel.Factory
    /**
     * Scoped to the host activity, so the view model outlives this fragment's view and is shared
     * with other fragments of that activity.
     */
    private val viewModel: CardsViewModel by activityViewModels {
        StateViewModelFactory(viewModelFactory, this, arguments)
    }
    /**
     * Holds the collectors of the current provider. It starts as an empty Job so the first cancel
     * has nothing to stop.
     */
    private var observerJob: Job = Job()

    private val uiPresenter = ManageCardsUiPresenter()

    private val adapter = CardListAdapter()

    /**
     * Created on the first confirmed delete and reused afterwards. It is dismissed when cards, an
     * error or a new provider arrive, which is how it closes after removeCard.
     */
    private var deletingIndicator: CustomProgressDialog? = null

    override val injector: (Context) -> Unit = {
        checkout2Component().inject(this)
    }

    override fun bindUi() {
        uiPresenter(binding, adapter)

        // The card is removed only from the positive button; cancel just closes the dialog.
        adapter.deleteCallback = {

            AlertDialog.Builder(requireContext())
                .setMessage(R.string.Card_delete_title)
                .setPositiveButton(R.string.Card_delete_ok) { _, _ ->
                    (deletingIndicator ?: CustomProgressDialog(requireContext(), str(R.string.activity_basket_dialog_deleting_card)).also { deletingIndicator = it }).show()
                    viewModel.provider.removeCard(it.id)
                }
                .setNegativeButton(R.string.generic_cancel, null)
                .show()
        }

        // No confirmation here; the updated list arrives through paymentCardsFlow.
        adapter.defaultCallback = {
            viewModel.provider.setDefault(it.id)
        }
    }

    override fun bindVm() {

        viewModel.providerFlow()
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach { provider ->
                deletingIndicator?.dismiss()
                binding.progressBar.isVisible = true
                binding.errorView.clearError()
                binding.recycler.isVisible = false
                binding.emptyView.isVisible = false

                provider.connect(this@ManageCardsFragment)

                // Cancelling first stops an older provider's flows from updating the views after a
                // switch.
                observerJob.cancel()
                // Both collectors run as children of one job, so a single cancel stops both.
                observerJob = viewLifecycleOwner.lifecycleScope.launch {
                    provider.paymentCardsFlow().observePaymentCardsFlow().launchIn(this)
                    provider.errorFlow().observeErrorFlow().launchIn(this)
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.state
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach { state ->

                if (state.viewError != null) {
                    binding.recycler.isVisible = false
                    binding.emptyView.isVisible = false
                    binding.progressBar.isVisible = false
                    binding.errorView.setError(state.viewError.error) { viewModel.initialise() }
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun Flow<List<PaymentMethodCard>>.observePaymentCardsFlow() = onEach { items ->
        deletingIndicator?.dismiss()
        adapter.setItems(items)
        binding.errorView.clearError()
        // An empty list shows emptyView and hides the recycler; a list of three cards does the
        // reverse.
        binding.recycler.isVisible = items.isNotEmpty()
        binding.emptyView.isVisible = items.isEmpty()
        binding.progressBar.isVisible = false
    }

    /**
     * Errors leave the current list visible and only queue an error snackbar.
     */
    private fun Flow<String>.observeErrorFlow() = onEach {
        deletingIndicator?.dismiss()
        SnackbarUtils.queueSnackbar(snackbar, it, SnackbarUtils.Style.Error)
    }

}
