package com.fensanix.features.services.ui.viewmodel

import com.fensanix.api.ApiResponse

/**
 * A failed load of the services list, a line search or a network change: [error] is shown as an
 * error wall when there is nothing else to show, or as a snackbar offering a retry.
 */
data class ServicesViewError(val error: ApiResponse.Error)
