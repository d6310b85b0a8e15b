package com.fensanix.features.attractions.ui.viewmodel

import com.fensanix.api.ApiResponse

/**
 * A failed load of the what's-on content, as shown by both tabs: the [error] of the events or the
 * attractions request that failed.
 */
data class EventsViewError(val error: ApiResponse.Error)
