/*
 * Shows a paged list of contactless charges from a view model that the whole activity shares. List
 * callbacks, pull-to-refresh and bottom-sheet menus are wired to view model calls. bindUi attaches
 * the presenters and listeners. bindVm collects one-off actions and state, passing each state to
 * ChargesStatePresenter and switching the options menu on or off. Every sheet uses the tag
 * "bottomsheet", and rebindBottomSheets reattaches this fragment's callbacks to any sheet already
 * present under that tag. Deleting a card asks for confirmation, shows progress while
 * state.isDeleting holds, and returns to the sources list once TokenisedCardDeleted arrives.
 */
package com.fensanix.features.contactless.ui.fragment

import android.content.Context
import android.text.SpannableString
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.fensanix.features.contactless.api.Tracker
import com.fensanix.features.contactless.ui.adapter.ChargesListAdapter
import com.fensanix.features.contactless.ui.view.presenter.ChargesStatePresenter
import com.fensanix.features.contactless.ui.view.presenter.ChargesUiPresenter
import com.fensanix.features.contactless.ui.viewmodel.ContactlessViewModel
import com.fensanix.features.contactless.ui.viewmodel.ContactlessViewModel.ViewAction
import com.fensanix.framework.di.StateViewModelFactory
import com.fensanix.framework.ui.BaseFragment
import com.fensanix.framework.ui.baseActivity
import com.fensanix.framework.util.ViewBindingPropertyDelegate
import com.fensanix.framework.util.bolden
import com.fensanix.framework.util.openUrl
import com.fensanix.framework.util.resolveColor
import com.fensanix.framework.view.CustomProgressDialog
import com.fensanix.locales.plu
import com.fensanix.locales.str
import com.fensanix.puffin.R
import com.fensanix.puffin.databinding.FragmentContactlessChargesBinding
import com.fensanix.puffin.di.puffinComponent
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class ChargesFragment : BaseFragment() {
    @Inject
    internal lateinit var viewModelFactory: ContactlessViewModel.Factory

    /**
     * Fills viewModelFactory through the contactless component, and must run before viewModel is
     * first read, because the factory lambda below uses it.
     */
    override val injector: (Context) -> Unit = {
        it.puffinComponent().contactlessComponent().inject(this)
    }

    override val binding: FragmentContactlessChargesBinding by ViewBindingPropertyDelegate(this, FragmentContactlessChargesBinding::inflate)
    /**
     * activityViewModels scopes the view model to the activity, so other fragments of that
     * activity get the same instance; it is created lazily on first access.
     */
    private val viewModel: ContactlessViewModel by activityViewModels {
        StateViewModelFactory(viewModelFactory, this, arguments)
    }

    private val uiPresenter = ChargesUiPresenter()
    private val statePresenter = ChargesStatePresenter()
    private val adapter = ChargesListAdapter()

    /**
     * Holds at most one deletion dialog; showDeletionProgress replaces it and onDestroyView clears
     * it.
     */
    private var progress: CustomProgressDialog? = null

    /**
     * A getter, so the map is rebuilt on each read against the current binding.
     */
    override val insetPaddingViews: Map<Int, List<View>>
        get() = mapOf(
            257 to listOf(binding.refreshLayout),
            4096 to listOf(
                binding.recycler,
                binding.emptyView
            )
        )

    // Loads the next page once the list can no longer scroll down
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            // Checked on each scroll state change rather than each scrolled pixel, so pagination
            // is triggered when scrolling settles or starts at the bottom.
            if (!recyclerView.canScrollVertically(1)) {
                viewModel.paginateCharges()
            }
        }
    }

    override fun bindUi() {
        // Invokes the presenter to set up the views and attach the adapter.
        uiPresenter(binding, adapter)
        rebindBottomSheets()

        // Opens the help link of the current single, doing nothing when either is null.
        adapter.actionContest = {
            viewModel.viewState.single?.helpLink?.openUrl(requireContext())
        }

        adapter.menuClick = {
            SelectSourceDialogFragment
                .newInstance(actionSelected = ::cardMenuCallback)
                .show(childFragmentManager, "bottomsheet")
        }

        // Removes any sheet under the shared tag first, so a later lookup by that tag finds the
        // fare cap list rather than an older sheet.
        adapter.actionMoreCaps = {
            childFragmentManager.findFragmentByTag("bottomsheet")?.let {
                childFragmentManager.beginTransaction().remove(it).commit()
            }

            FareCapListDialogFragment.newInstance().show(childFragmentManager, "bottomsheet")
        }

        binding.recycler.apply {
            // Removing before adding keeps a repeated bindUi from registering the listener twice.
            removeOnScrollListener(scrollListener)
            addOnScrollListener(scrollListener)
        }

        binding.refreshLayout.setOnRefreshListener {
            viewModel.refreshCharges()
        }
    }

    override fun bindVm() {
        // Actions are handled only while resumed, so navigation never runs from a paused fragment.
        viewModel.action.flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED).onEach { action ->
            when (action) {
                is ViewAction.TokenisedCardDeleted -> {
                    progress?.dismiss()
                    // The single is cleared before popping back, so the deleted card's data is not
                    // reused.
                    viewModel.clearSingle()

                    baseActivity.findNavController(R.id.nav_host_fragment)
                        .popBackStack(R.id.sourcesListFragment, false)
                }
                else -> {}
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // Collection is limited to the default STARTED state.
        viewModel.state.flowWithLifecycle(lifecycle).onEach { state ->
            progress?.dismiss()

            // The dialog is dismissed on every emission and recreated only while deletion is in
            // progress, so it disappears as soon as isDeleting turns false.
            if (state.isDeleting) {
                showDeletionProgress()
            }

            statePresenter(binding, viewModel, state, adapter, snackbar)
            // The overflow menu exists only when a help or export link is available.
            setHasOptionsMenu(state.single?.helpLink != null || state.single?.exportLink != null)
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    @Deprecated("Deprecated in Java")
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.overflow, menu)
    }

    @Deprecated("Deprecated in Java")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Items other than menu_action are left to the superclass.
        if (item.itemId != R.id.menu_action) return super.onOptionsItemSelected(item)

        MenuDialogFragment
            .newInstance(actionSelected = ::bottomMenuCallback)
            .show(childFragmentManager, "bottomsheet")

        return true
    }

    private fun rebindBottomSheets() {
        childFragmentManager.findFragmentByTag("bottomsheet")
        ?.run {
            when (this) {
                is SelectSourceDialogFragment -> { actionSelected = ::cardMenuCallback }
                is MenuDialogFragment -> { actionSelected = ::bottomMenuCallback }
            }
        }
    }

    private fun bottomMenuCallback(action: MenuDialogFragment.Action) {
        // Captured up front so the delete confirmation can close the sheet; it is null when the
        // tagged fragment is not a MenuDialogFragment.
        val menuDialog = childFragmentManager.findFragmentByTag("bottomsheet") as? MenuDialogFragment

        when (action) {
            MenuDialogFragment.Action.Delete -> {
                // The card being removed is excluded from the count, so 3 sources give 2 linked
                // cards. A null single or a single source gives 0 or less, and then only the title
                // is shown.
                val sourceCount = (viewModel.viewState.single?.fundingSources?.size ?: 0) - 1
                val messageTitle = str(R.string.Card_delete_title)

                val message =
                    if (sourceCount > 0) {
                        // The count is passed both to pick the plural form and as its format
                        // argument; the resulting text is then bolded inside the message.
                        val linkedCount = plu(R.plurals.linked_card_count, sourceCount, sourceCount)
                        "$messageTitle\n\n${
                            str(
                                R.string.contactless_removing_card_removes_linked,
                                linkedCount
                            )
                        }".bolden(linkedCount)
                    } else {
                        SpannableString(messageTitle)
                    }

                val dialog = AlertDialog.Builder(requireContext())
                    .setMessage(message)
                    .setPositiveButton(R.string.Card_delete_ok) { _, _ ->
                        menuDialog?.dismiss()
                        viewModel.deleteTokenisedCard()
                    }
                    .setNegativeButton(R.string.generic_cancel, null)
                    .create()

                dialog.apply {
                    // The colour is set in the show listener because AlertDialog buttons only
                    // exist once the dialog is shown.
                    setOnShowListener {
                        getButton(AlertDialog.BUTTON_POSITIVE)
                            .setTextColor(R.attr.error_primary.resolveColor(requireContext()))
                    }
                }.show()
            }

            MenuDialogFragment.Action.Export -> {
                // The export is tracked before the link opens, even when exportLink turns out to
                // be null.
                Tracker.tracker.contactlessJourneysExported(requireActivity())
                // Only the export link passes external = true; the other links use openUrl's
                // default.
                viewModel.viewState.single?.exportLink?.openUrl(requireContext(), external = true)
            }

            MenuDialogFragment.Action.HelpAndFAQ -> {
                viewModel.viewState.single?.helpLink?.openUrl(requireContext())
            }

            MenuDialogFragment.Action.LinkedFAQ -> {
                viewModel.viewState.single?.linkedFaqLink?.openUrl(requireContext())
            }
        }
    }

    private fun cardMenuCallback(action: SelectSourceDialogFragment.Action) {
        when (action) {
            is SelectSourceDialogFragment.Action.SelectSource -> viewModel.selectSource(action.source)

            SelectSourceDialogFragment.Action.LinkedFAQ -> {
                viewModel.viewState.single?.linkedFaqLink?.openUrl(requireContext())
            }
        }
    }

    /**
     * Any earlier dialog is dismissed first so two progress dialogs are never stacked.
     */
    private fun showDeletionProgress() {
        progress?.dismiss()

        progress = CustomProgressDialog(requireContext(), str(R.string.contactless_remove_source)).also {
            it.show()
        }
    }

    override fun onDestroyView() {
        // Dismissed here so the dialog does not outlive the view it was shown over.
        progress?.dismiss()
        progress = null
        super.onDestroyView()
    }
}
