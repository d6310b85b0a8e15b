package data.mock.provider

import com.fensanix.api.SingleHal
import com.fensanix.api.features.ticketing.permits.PermitsApiEmbeds
import com.fensanix.api.features.ticketing.tickets.TicketsApiEmbeds

/**
 * The fixtures the mock backend serves for Tickets; TicketsMock is the default one.
 */
interface TicketsMockProvider {
    val API_USER_TICKETS: TicketsApiEmbeds
    val API_USER_PERMITS: SingleHal<PermitsApiEmbeds>
}
