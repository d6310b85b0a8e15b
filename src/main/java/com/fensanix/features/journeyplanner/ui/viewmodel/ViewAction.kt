/*
 * Closed set of one-off view model actions: a search is running, an API error occurred, or a plan
 * step is shown.
 */
package com.fensanix.features.journeyplanner.ui.viewmodel

import com.fensanix.api.ApiResponse
import com.fensanix.features.journeyplanner.api.PlanStep

sealed class ViewAction {
    data object Searching : ViewAction()
    data class ApiError(val error: ApiResponse.Error) : ViewAction()
    data class ViewStep(val step: PlanStep, val index: Int = 0) : ViewAction()
}
