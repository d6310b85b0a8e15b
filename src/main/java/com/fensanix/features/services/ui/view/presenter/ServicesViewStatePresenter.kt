/*
 * Renders a ServicesViewState onto the services screen: loading indicators, adapter contents, the
 * empty view and errors. The order matters. Data reaches the adapter before the empty check reads
 * itemCount, and the error view is cleared before an error may be set again. On error, the screen
 * shows either a full error view or a snackbar with a refresh action.
 */
package com.fensanix.features.services.ui.view.presenter

import androidx.core.view.isVisible
import com.fensanix.features.services.ui.activity.ServicesActivity
import com.fensanix.features.services.ui.adapter.ServicesAdapter
import com.fensanix.features.services.ui.viewmodel.ServicesViewModel
import com.fensanix.features.services.ui.viewmodel.ServicesViewState
import com.fensanix.framework.util.showSnackbar
import com.fensanix.moose.databinding.FragmentServicesBinding

internal class ServicesViewStatePresenter :
    (ServicesActivity, FragmentServicesBinding, ServicesAdapter, ServicesViewModel, ServicesViewState) -> Unit {

    override fun invoke(
        activity: ServicesActivity,
        view: FragmentServicesBinding,
        adapter: ServicesAdapter,
        viewModel: ServicesViewModel,
        model: ServicesViewState
    ) {
        // The spinner shows only while loading with no services yet. Later reloads rely on the
        // swipe-refresh indicator.
        view.progressBar.isVisible = model.isLoading && model.services == null
        view.refreshLayout.isRefreshing = model.isRefreshing
        (model.services)
            ?.let {
                // Comparing the adapter's hash before and after new data skips the full rebind and
                // the jump to the top when the content is unchanged.
                val lastItemHashCode = adapter.itemHashCode
                adapter.setAdapterInfo(model.isRoot, it.root, model.favourites, it.allItems, it.filterText)

                if (lastItemHashCode != adapter.itemHashCode) {
                    adapter.notifyDataSetChanged()
                    view.recyclerView.scrollToPosition(0)
                }
            }
        // The list counts as empty only when loading has finished, so an in-flight load never
        // shows "no results".
        val noData = (adapter.itemCount == 0 && !model.isLoading)
        view.noResults.isVisible = noData
        view.recyclerView.isVisible = !noData
        // Clearing on every render removes an earlier error once the state no longer carries one.
        view.errorView.clearError()

        model.error?.let {
            // With no data, the full error view replaces the list. Otherwise the list stays and a
            // snackbar offers a retry that calls refresh.
            if (noData) {
                view.errorView.setError(it.error)
                view.recyclerView.isVisible = false
            }
            else {
                it.error.showSnackbar(activity.snackbar) { viewModel.refresh() }
            }
        }
    }
}
