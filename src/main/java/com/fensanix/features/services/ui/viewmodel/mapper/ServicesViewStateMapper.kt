/*
 * Folds a repository result into the current services view state to produce the next one. A
 * category result replaces the services and keeps only included entries that are JServiceListItem
 * as the impact list. It clears loading, refreshing and error. An error result leaves the services
 * untouched, stops both spinners and records the API error.
 */
package com.fensanix.features.services.ui.viewmodel.mapper

import com.fensanix.api.features.network.services.JServiceListItem
import com.fensanix.features.services.api.repository.ServicesRepository
import com.fensanix.features.services.ui.viewmodel.ServicesHolder
import com.fensanix.features.services.ui.viewmodel.ServicesViewError
import com.fensanix.features.services.ui.viewmodel.ServicesViewState

class ServicesViewStateMapper : (ServicesViewState, ServicesRepository.Result) -> ServicesViewState {
    override fun invoke(
        current: ServicesViewState,
        result:ServicesRepository.Result
    ) = when (result) {
        is ServicesRepository.Result.Category -> {
            // Filter text carries over from the current holder, so it is null when no services
            // were held yet. isRoot is true only for an exact "/" href, so "/lines" gives false.
            current.copy(
                services = ServicesHolder(
                    filterText = current.services?.filterText,
                    serviceList = result.serviceList,
                    serviceImpactList = result.included.filterIsInstance(JServiceListItem::class.java)
                ),
                isRoot = result.requestHref == "/",
                isLoading = false,
                isRefreshing = false,
                error = null
            )
        }
        is ServicesRepository.Result.Error -> {
            // Previously loaded services stay in the state alongside the error.
            current.copy(
                isLoading = false,
                isRefreshing = false,
                error = ServicesViewError(result.apiError)
            )
        }
    }
}
