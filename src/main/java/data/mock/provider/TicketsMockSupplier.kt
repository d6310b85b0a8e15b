package data.mock.provider

import data.mock.TicketsMock

/**
 * Where the mock APIs take their Tickets fixtures from; tests may swap in another provider.
 */
object TicketsMockSupplier {
    var ticketsMockProvider: TicketsMockProvider = TicketsMock
}
