/*
 * Shows a list of top-up products in a RecyclerView by connecting an injected adapter to a view
 * model's state flow and, when a config flag is on and the screen is root, to device location
 * results. The view model is created lazily, so viewModelFactory must be injected through the
 * injector before viewModel is first read. bindUi sets the adapter's callbacks for filter sheets,
 * code redemption, retry and location permission requests. bindVm collects location results and
 * view model state, pushing each into the adapter and the state presenter. The activity title
 * comes from a "title" argument, the state's parent or the state's category.
 */
package com.fensanix.features.tickets.ui.fragment

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.fensanix.config.api.ConfigFeatureKey
import com.fensanix.config.di.configComponent
import com.fensanix.core.feature.IVouchersUiModule
import com.fensanix.core.ui.view.filter.FilterGroup
import com.fensanix.core.ui.view.filter.FilterGroupBottomSheetDialogFragment
import com.fensanix.features.tickets.di.ticketsComponent
import com.fensanix.features.tickets.ui.activity.TicketingActivity
import com.fensanix.features.tickets.ui.activity.TopupsListActivity
import com.fensanix.features.tickets.ui.adapter.TopupListAdapter
import com.fensanix.features.tickets.ui.view.presenter.TopupsListStatePresenter
import com.fensanix.features.tickets.ui.view.presenter.TopupsListUiPresenter
import com.fensanix.features.tickets.ui.viewmodel.TopupsViewModel
import com.fensanix.framework.di.StateViewModelFactory
import com.fensanix.framework.framework
import com.fensanix.framework.ui.BaseFragment
import com.fensanix.framework.ui.getBaseActivity
import com.fensanix.framework.util.ViewBindingPropertyDelegate
import com.fensanix.mapping.api.repository.LocationRepository
import com.fensanix.moose.ui.dialog.GpsDialog
import com.fensanix.puffin.R
import com.fensanix.puffin.databinding.FragmentListTopupsBinding
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class TopupsListFragment : BaseFragment() {
    override val binding: FragmentListTopupsBinding by
        ViewBindingPropertyDelegate(this, FragmentListTopupsBinding::inflate)
    override val injector: (Context) -> Unit = {
        ticketsComponent(it).inject(this)
    }
    @Inject internal lateinit var adapter: TopupListAdapter
    @Inject internal lateinit var uiPresenter: TopupsListUiPresenter
    @Inject internal lateinit var statePresenter: TopupsListStatePresenter
    @Inject internal lateinit var locationRepository: LocationRepository
    /**
     * Saved-state arguments come from the fragment arguments, falling back to the hosting
     * activity's intent extras when the fragment has no arguments.
     */
    private val viewModel: TopupsViewModel by viewModels { StateViewModelFactory(
        viewModelFactory, this, arguments ?: getBaseActivity().intent.extras) }
    @Inject internal lateinit var viewModelFactory: TopupsViewModel.Factory
    private var customTitle: String? = null
    /**
     * Recomputed on every read, so it needs an attached activity and, unless the host is
     * TicketingActivity, creates the view model on first use.
     */
    private val isRoot get() =
        requireActivity() is TicketingActivity || viewModel.isRoot

    override fun bindArguments(args: Bundle) {
        super.bindArguments(args)
        // A missing activity and a missing extra both give false.
        adapter.fromGift = activity?.intent?.getBooleanExtra("from_gift", false) ?: false
        // A custom title is applied at once and also keeps later state updates in bindVm from
        // replacing it with the category.
        if (args?.containsKey("title") == true) {
            customTitle = args.getString("title")
            getBaseActivity().title = customTitle
        }

    }

    override val insetPaddingViews: Map<Int, List<View>>
        get() = mapOf(4353 to listOf(binding.recycler))

    override fun onResume() {
        super.onResume()
        // Set on every resume so the adapter follows the current host; any host other than
        // TopupsListActivity gives null.
        adapter.rootClass =
            if (requireActivity() is TopupsListActivity)
                TopupsListActivity::class.java
            else
                null
        adapter.root = isRoot
    }

    override fun bindUi() {
        uiPresenter.invoke(binding, adapter)
        // Redemption is forwarded only when the host is TicketingActivity; in any other host the
        // code is dropped.
        adapter.redeemCode = { code ->
            (getBaseActivity() as? TicketingActivity)?.viewModel?.redeemCode(code)
        }

        // Only the first filter of the group is read, and the data of its first selected option is
        // passed to refresh; if nothing is selected or the data is null, the sheet still closes
        // but nothing reloads.
        val onFilterApply: (FilterGroupBottomSheetDialogFragment, FilterGroup) -> Unit = { dialog, filterGroup ->
            val filterData = filterGroup.filters.firstOrNull()?.options?.firstOrNull { it.isSelected }
            dialog.dismiss()
            filterData?.data?.let { viewModel.refresh(it) }
        }
        // Reset uses the first option marked as default instead of the selected one.
        val onFilterReset: (FilterGroupBottomSheetDialogFragment, FilterGroup) -> Unit = { dialog, filterGroup ->
            val filterData = filterGroup.filters.firstOrNull()?.options?.firstOrNull { it.isDefault }
            dialog.dismiss()
            filterData?.data?.let { viewModel.refresh(it) }
        }
        adapter.filterCallback = { view, filters ->
            FilterGroupBottomSheetDialogFragment
                .newInstance(filters, R.string.filtering_show_results).apply {
                    this.onFilterApply = onFilterApply
                    this.onFilterReset = onFilterReset
                }
                .show(childFragmentManager, "product-filter")
        }
        // Hook up any already displayed filter sheet
        val filterSheet = childFragmentManager.findFragmentByTag("product-filter")
                as? FilterGroupBottomSheetDialogFragment
        // This gives a sheet restored by the child fragment manager, for example after a
        // configuration change, the callbacks of this fragment instance.
        filterSheet?.onFilterApply = onFilterApply
        filterSheet?.onFilterReset = onFilterReset
        binding.errorView.setAction {
            viewModel.refresh()
        }
        // Location sorting applies only when the flag is exactly true (null counts as off) and the
        // screen is root; bindVm repeats the same check so the permission UI and the location flow
        // stay in step.
        if (configComponent()
            .features()
            .get(ConfigFeatureKey.ticketingLocationSort) == true
            && isRoot) {
            adapter.permissionAction = {
                locationRepository.requestPermission(getBaseActivity())
            }
            getBaseActivity().setPermissionCallback {
                // When the permission request comes back without a grant, the GPS dialog is shown.
                if (!locationRepository.permissionResult()) {
                    GpsDialog(requireContext()).show()
                }
            }
        }
    }


    override fun bindVm() {
        if (configComponent()
            .features()
            .get(ConfigFeatureKey.ticketingLocationSort) == true
            && isRoot) {
            // Collected only while the view is at least RESUMED, so location handling pauses
            // whenever the screen leaves the foreground.
            locationRepository.locationFlow()
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.RESUMED)
                .onEach { locationResult ->
                    when (locationResult) {
                        is LocationRepository.Result.PermissionRequired -> {
                            adapter.showPermission = TopupListAdapter.PermissionState.Ask
                            adapter.notifyDataSetChanged()
                        }
                        is LocationRepository.Result.LocationUpdate -> {
                            // close() is called on the first location update, so the list is
                            // filtered by that single fix and not by continuous updates.
                            locationRepository.close()
                            adapter.locationFilter = locationResult.location
                            adapter.showPermission = TopupListAdapter.PermissionState.Hide
                            adapter.notifyDataSetChanged()
                        }
                        is LocationRepository.Result.Listening -> {
                            adapter.showPermission = TopupListAdapter.PermissionState.Searching
                            adapter.notifyDataSetChanged()
                        }
                        else -> {
                            adapter.showPermission = TopupListAdapter.PermissionState.Hide
                            adapter.notifyDataSetChanged()
                        }
                    }
                }
                .launchIn(lifecycleScope)
        }
        // Without an explicit state, flowWithLifecycle collects while the view is at least
        // STARTED.
        viewModel.state
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach { state ->
                if (state.parent != null) {
                    // A parent's title wins over both the custom title and the category. The
                    // category is used only on non-root screens without a custom title; for
                    // example, with a custom title set and no parent, the custom title stays.
                    getBaseActivity().title = state.parent!!.title
                } else if (customTitle == null && ! isRoot) {
                    getBaseActivity().title = state.category
                }
                // The last argument is true only when the host is TicketingActivity and at least
                // one registered UI module implements IVouchersUiModule.
                statePresenter.invoke(binding, getBaseActivity(), state, adapter, isRoot,
                    activity is TicketingActivity &&
                            framework().uiModules().any { it is IVouchersUiModule }
                )
            }.launchIn(lifecycleScope)
    }

    /**
     * Lets the host reload the list without a filter value, the same call the error view's retry
     * action makes.
     */
    fun refresh() {
        viewModel.refresh()
    }
}
