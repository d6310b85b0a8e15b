package com.fensanix.features.tickets.ui.viewmodel

import com.fensanix.features.tickets.api.UiTicket
import com.fensanix.framework.api.Nonce

/**
 * The nonce default is recomputed on each construction; copy() keeps the current nonce unless one
 * is passed.
 */
data class TicketViewState(
    val ticketId: String = "",
    val uiTicket: UiTicket? = null,
    val isActivating: Boolean = false,
    val isLoading: Boolean = false,
    val error: TicketViewError? = null,
    // Uses the overridable string nonce supplier, falling back to the default one
    val nonce: String = (Nonce.stringNonce?.invoke() ?: Nonce._StringNonce()),
)
