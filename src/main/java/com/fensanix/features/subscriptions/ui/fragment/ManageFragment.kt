/*
 * Shows the subscription list from a view model shared with the host activity, and lets the user
 * cancel a subscription through a bottom sheet dialog. bindUi wires the adapter, pull-to-refresh
 * and the cancel action. bindVm collects view state only while the fragment is resumed and
 * switches among the loading, list, empty and error layouts. Errors show a full error view when
 * the adapter holds no rows and a snackbar otherwise, and both offer a refresh.
 */
package com.fensanix.features.subscriptions.ui.fragment

import android.content.Context
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.flowWithLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.fensanix.api.features.ticketing.subscriptions.Subscription
import com.fensanix.features.subscriptions.api.Tracker
import com.fensanix.features.subscriptions.ui.adapter.SubscriptionsAdapter
import com.fensanix.features.subscriptions.ui.viewmodel.SubscriptionsViewModel
import com.fensanix.framework.di.StateViewModelFactory
import com.fensanix.framework.ui.BaseFragment
import com.fensanix.framework.ui.getBaseActivity
import com.fensanix.framework.util.ViewBindingPropertyDelegate
import com.fensanix.framework.util.showSnackbar
import com.fensanix.locales.str
import com.fensanix.puffin.R
import com.fensanix.puffin.databinding.FragmentSubscriptionsBinding
import com.fensanix.puffin.di.puffinComponent
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class ManageFragment : BaseFragment() {
    override val injector: (Context) -> Unit = { it.puffinComponent().subscriptionsComponent().inject(this) }

    @Inject internal lateinit var viewModelFactory: SubscriptionsViewModel.Factory

    /**
     * Scoped to the activity, so the same view model instance and its state outlive this fragment;
     * the factory also receives the fragment arguments.
     */
    private val viewModel by activityViewModels<SubscriptionsViewModel> { StateViewModelFactory(viewModelFactory, this, arguments) }

    override val binding by ViewBindingPropertyDelegate(this, FragmentSubscriptionsBinding::inflate)

    private val adapter = SubscriptionsAdapter()

    override val insetPaddingViews: Map<Int, List<View>> get() = mapOf(4096 to listOf(binding.recycler))

    override fun bindVm() {
        viewModel.state
            .flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
            .onEach { viewState ->
                viewState.error?.apply { return@onEach handleError(this) }

                // Every non-error emission starts from a hidden baseline. An emission carrying an
                // error returned above, so handleError alone sets that layout.
                binding.apply {
                    refreshLayout.isRefreshing = false
                    progressBar.isVisible = viewState.isLoading
                    emptyView.isVisible = false
                    refreshLayout.isVisible = false
                    errorView.clearError()
                }

                // While loading, only the progress bar stays visible because the refresh layout
                // was hidden just above.
                if (viewState.isLoading) return@onEach

                binding.refreshLayout.isVisible = true

                if (viewState.subscriptions.isNotEmpty()) {
                    binding.recycler.isVisible = true
                    binding.emptyView.isVisible = false
                    adapter.items = viewState.subscriptions
                } else {
                    binding.recycler.isVisible = false
                    binding.emptyView.isVisible = true
                    // Assigning the empty list clears rows left over from an earlier emission.
                    adapter.items = viewState.subscriptions
                }
            }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun bindUi() {
        getBaseActivity().title = str(R.string.subscriptions_title)
        binding.recycler.adapter = adapter
        binding.recycler.layoutManager = LinearLayoutManager(requireContext())

        binding.refreshLayout.setOnRefreshListener { viewModel.refresh() }

        // The dialog is shown under a fixed tag so that rebindBottomSheets can look it up again.
        adapter.cancelAction = {
            CancelDialogFragment.newInstance(it, ::cancelActionCallback)
                .show(childFragmentManager, "bottomsheet")
        }
        // Reattaches this fragment's callback to a dialog already held by the child fragment
        // manager, because newInstance runs only on a new tap.
        rebindBottomSheets()
    }

    private fun handleError(viewError: SubscriptionsViewModel.ViewError) {
        binding.apply {
            refreshLayout.isVisible = true
            refreshLayout.isRefreshing = false
            emptyView.isVisible = false
            // With no rows to keep, the full error view replaces the list. Otherwise the existing
            // rows stay and a snackbar reports the error.
            if (adapter.itemCount == 0) {
                errorView.setError(viewError.error) { viewModel.refresh() }
                recycler.isVisible = false
            } else {
                viewError.error.showSnackbar(getBaseActivity()) { viewModel.refresh() }
            }
        }
    }

    private fun rebindBottomSheets() {
        val fragment = childFragmentManager.findFragmentByTag("bottomsheet")
        if (fragment is CancelDialogFragment) {
            fragment.actionCallback = ::cancelActionCallback
        }
    }

    private fun cancelActionCallback(subscription: Subscription, confirmed: Boolean) {
        // A dismissed or declined dialog does nothing. A confirmed cancel is tracked before the
        // view model request is made.
        if (confirmed) {
            Tracker.tracker.subscriptionCancelled(requireActivity())
            viewModel.cancelSubscription(subscription)
        }
    }
}
