package com.fensanix.puffin.api.repository

import android.content.Context
import com.fensanix.api.ApiResponse
import com.fensanix.api.SingleHal
import com.fensanix.api.features.ticketing.tickets.TicketsApiEmbeds
import com.fensanix.api.features.ticketing.tickets.TicketsApiService
import com.fensanix.api.features.ticketing.tickets.UserTicket
import com.fensanix.api.repository.HeartbeatRepository
import com.fensanix.core.data.repository.UserRepository
import com.fensanix.core.data.source.TicketsDatabaseSource
import javax.inject.Inject
import org.joda.time.DateTime

/**
 * What the ticket workers need, without the UI graph: the login state, a refresh of the stored
 * tickets, the next ticket to expire and the time travel will be disabled.
 */
class PuffinWorkerRepository @Inject constructor(
    private val context: Context,
    private val userRepository: UserRepository,
    private val ticketsApiService: TicketsApiService,
    private val ticketsDatabase: TicketsDatabaseSource,
    private val heartbeatRepository: HeartbeatRepository,
) {

    fun isLoggedIn(): Boolean = userRepository.isLoggedIn()

    /**
     * Replaces the stored tickets with the server's on success; an error leaves the store as it
     * was.
     */
    suspend fun refreshTickets(): ApiResponse<SingleHal<TicketsApiEmbeds>> {
        val response = ticketsApiService.getUserTickets()
        if (response is ApiResponse.Success) {
            ticketsDatabase.clearTickets()
            ticketsDatabase.saveTickets(response.data.embeds?.userTickets ?: arrayListOf())
        }
        return response
    }

    /**
     * The activated ticket that expires first, or null when no stored ticket is active.
     */
    fun getExpiringTicket(): UserTicket? =
        ticketsDatabase.getTickets()
            .filter { it.isActivated() }
            .minByOrNull { it.expiry.millis }

    /**
     * Records that the expiry notification for [ticketId] (expiring at [expiry]) is sent.
     * Returns true when it had already been recorded, so the caller sends nothing.
     */
    fun recordTicketNotified(ticketId: String, expiry: DateTime): Boolean {
        val alreadyNotified = ticketsDatabase.getNotifiedTickets().any { (id, notifiedExpiry) ->
            id == ticketId && notifiedExpiry.millis == expiry.millis
        }
        if (!alreadyNotified) {
            ticketsDatabase.saveNotifiedTicket(ticketId, expiry)
        }
        return alreadyNotified
    }

    /**
     * When travel will be disabled for want of a refresh; null when no refresh was ever recorded
     * or the user holds no active ticket.
     */
    fun getTimeForHeartbeatDisable(): DateTime? {
        if (getExpiringTicket() == null) return null
        return heartbeatRepository.calculateDisableDate()
    }
}
