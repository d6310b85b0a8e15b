/*
 * Ticketing screen state; the defaults mean no ticket list yet, heartbeat hidden, no error and
 * every progress flag off.
 */
package com.fensanix.features.tickets.ui.viewmodel

import com.fensanix.api.repository.HeartbeatRepository
import com.fensanix.features.tickets.api.UiTicket
import com.fensanix.framework.api.Nonce

/**
 * Equality includes nonce, so two states can differ by it alone.
 */
data class TicketingViewState(
    val tickets: List<UiTicket>? = null,
    val heartbeatState: HeartbeatRepository.HeartbeatState = HeartbeatRepository.HeartbeatState.Hidden,
    val invalidateDataset: Boolean = false,
    var isLoading: Boolean = false,
    var isRefreshing: Boolean = false,
    var isRedeeming: Boolean = false,
    val viewError: TicketingViewError? = null,
    val nonce: String = Nonce()
)
