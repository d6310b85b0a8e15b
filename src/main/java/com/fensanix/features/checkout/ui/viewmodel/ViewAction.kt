/*
 * All current subtypes are PurchaseError cases: three fixed singletons, plus PurchaseApiError,
 * which carries the ApiResponse.Error it was built with.
 */
package com.fensanix.features.checkout.ui.viewmodel

import com.fensanix.api.ApiResponse

sealed class ViewAction {
    sealed class PurchaseError : ViewAction()
    data object TermsNotAcceptedError : PurchaseError()
    data object NoPaymentSelectedError : PurchaseError()
    data object IntentUpdateError : PurchaseError()
    data class PurchaseApiError(val error: ApiResponse.Error) : PurchaseError()
}
