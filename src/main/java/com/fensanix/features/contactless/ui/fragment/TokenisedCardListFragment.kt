/*
 * Shows the user's tokenised cards from a ContactlessViewModel that is shared with the host
 * activity, and turns refresh, tap and add-card input into view-model calls. bindUi sets up the
 * list through the UI presenter and attaches the listeners. bindVm collects the state and one-shot
 * action flows while the fragment is at least RESUMED, and hands each state to the state
 * presenter. Tapping a card and a successful tokenisation both call viewSingle first and then
 * navigate to charges. Injection must fill viewModelFactory before viewModel is first read,
 * because the lazy factory lambda uses it.
 */
package com.fensanix.features.contactless.ui.fragment

import android.content.Context
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.fensanix.features.contactless.ui.adapter.TokenisedCardsListAdapter
import com.fensanix.features.contactless.ui.view.presenter.TokenisedCardListStatePresenter
import com.fensanix.features.contactless.ui.view.presenter.TokenisedCardListUiPresenter
import com.fensanix.features.contactless.ui.viewmodel.ContactlessViewModel
import com.fensanix.framework.di.StateViewModelFactory
import com.fensanix.framework.ui.BaseFragment
import com.fensanix.framework.ui.getBaseActivity
import com.fensanix.framework.util.ViewBindingPropertyDelegate
import com.fensanix.locales.str
import com.fensanix.puffin.R
import com.fensanix.puffin.databinding.FragmentContactlessSourcesBinding
import com.fensanix.puffin.di.puffinComponent
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import javax.inject.Inject

class TokenisedCardListFragment : BaseFragment() {

    /**
     * Set by injector; the activityViewModels factory lambda reads it on first access to
     * viewModel, so that access must come after injection.
     */
    @Inject
    internal lateinit var viewModelFactory: ContactlessViewModel.Factory

    override val injector: (context: Context) -> Unit =
        { puffinComponent(it).contactlessComponent().inject(this) }
    override val binding by ViewBindingPropertyDelegate(this, FragmentContactlessSourcesBinding::inflate)
    /**
     * Scoped to the activity, so every fragment of the same activity that asks for it gets this
     * instance and its state.
     */
    private val viewModel: ContactlessViewModel by activityViewModels {
        StateViewModelFactory(viewModelFactory, this, arguments)
    }

    /**
     * Created once per fragment instance, not per view, so its listener assignment in bindUi is
     * redone on each view binding.
     */
    private val adapter = TokenisedCardsListAdapter()
    private val uiPresenter = TokenisedCardListUiPresenter()
    private val statePresenter = TokenisedCardListStatePresenter()

    /**
     * The getter builds a new map from the current binding on every read, so it can only be read
     * while the view exists.
     */
    override val insetPaddingViews: Map<Int, List<View>>
        get() = mapOf(
            4096 to listOf(binding.recycler),
            257 to listOf(binding.contentContainer),
            4353 to
                    listOf(binding.extraStateView, binding.emptyView, binding.errorView),
        )

    override val insetMarginViews: Map<Int, List<View>> get() = mapOf(
        4096 to listOf(binding.contentInsetBarrier)
    )

    override fun bindUi() {
        uiPresenter.invoke(binding, adapter)

        // Pull-to-refresh only asks the view model to reload; the Refreshing action is what turns
        // the spinner on.
        binding.refreshLayout
            .setOnRefreshListener { viewModel.refreshTokenisedCards() }
        // listen for a user tapping on a card list item
        adapter.viewSource = { item ->
            viewModel.viewSingle(item)
            puffinComponent(requireContext()).contactlessUiModule().navigateCharges(
                getBaseActivity())
        }

        // Both add buttons share one entry point, so tokenisation always starts from the view
        // model.
        binding.addCard.setOnClickListener {
            // Ask the view model to start tokenising a new card
            viewModel.requestTokenisation()
        }

        binding.emptyAddCard.setOnClickListener {
            // Ask the view model to start tokenising a new card
            viewModel.requestTokenisation()
        }
    }
    override fun bindVm() {
        // observe the VM state
        viewModel.state
            .flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
            .onEach { state ->
                statePresenter(getBaseActivity(), binding, state, adapter, viewModel)
                // The title is only set for logged-out states; logged-in states leave the activity
                // title untouched here.
                if (!state.isLoggedIn) {
                    getBaseActivity().setTitle(str(R.string.contactless_title))
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // Observe the view model actions
        viewModel.action
            .flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
            .onEach { action ->
                when (action) {
                    is ContactlessViewModel.ViewAction.TokenisedCardAdded -> {
                        // Tokenised card added successfully, so select it and show its charges
                        viewModel.viewSingle(action.source)
                        // Same order as the tap handler: the new card is passed to viewSingle
                        // before the charges screen opens.
                        puffinComponent(requireContext()).contactlessUiModule().navigateCharges(
                            getBaseActivity())
                    }
                    is ContactlessViewModel.ViewAction.Refreshing -> {
                        // This branch only turns the indicator on; it never sets it back to false.
                        binding.refreshLayout.isRefreshing = true
                    }
                    else -> { }
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }
}
