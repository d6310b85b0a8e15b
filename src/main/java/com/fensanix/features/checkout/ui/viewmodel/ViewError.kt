/*
 * A closed set of checkout errors, where only DiscountCodeError carries data: the
 * ApiResponse.Error behind it.
 */
package com.fensanix.features.checkout.ui.viewmodel

import com.fensanix.api.ApiResponse

sealed class ViewError {
    data object InitialisationError : ViewError()
    data object IntentCreationError : ViewError()
    data class DiscountCodeError(val error: ApiResponse.Error) : ViewError()
}
