package data.mock

import com.fensanix.api.SingleHal
import com.fensanix.api.features.common.Link
import com.fensanix.api.features.ticketing.permits.Permit
import com.fensanix.api.features.ticketing.permits.PermitEmbeds
import com.fensanix.api.features.ticketing.permits.PermitsApiEmbeds
import com.fensanix.api.features.ticketing.tickets.PassengerClass
import com.fensanix.api.features.ticketing.tickets.TicketsApiEmbeds
import com.fensanix.api.features.ticketing.tickets.Topup
import com.fensanix.api.features.ticketing.tickets.UserTicket
import com.fensanix.api.features.ticketing.tickets.UserTicketEmbeds
import com.fensanix.api.features.ticketing.tickets.UserTicketLinks

import data.mock.provider.TicketsMockProvider

import org.joda.time.DateTime

object TicketsMock : TicketsMockProvider {

    // region passenger classes

    val ADULT_CLASS get() = PassengerClass(id = "adult", quantity = 1, name = "Adult")

    val CHILD_CLASS get() = PassengerClass(id = "child", quantity = 1, name = "Child")

    /**
     * The class of the topups that need the user verified before (or after) purchase.
     */
    val VERIFICATION_CLASS get() = PassengerClass(id = "verification", quantity = 1, name = "Student")

    // endregion passenger classes

    // region tickets

    /**
     * Builds a new, not yet activated ticket on every read, so callers may change its id and links
     * without touching anyone else's copy.
     */
    val INACTIVE_TICKET: UserTicket
        get() = userTicket(
            id = "ticket-inactive",
            title = "Adult day ticket",
            passengerClass = ADULT_CLASS,
        )

    /**
     * Activated an hour ago and valid for the rest of the day.
     */
    private val ACTIVE_TICKET: UserTicket
        get() = userTicket(
            id = "ticket-active",
            title = "Adult day ticket",
            passengerClass = ADULT_CLASS,
            activationDate = DateTime.now().minusHours(1),
            expiry = DateTime.now().plusHours(12),
        )

    private val CARNET_TICKET: UserTicket
        get() = userTicket(
            id = "ticket-carnet",
            title = "Child 10 journey carnet",
            passengerClass = CHILD_CLASS,
            quantity = 10,
        )

    private val EXPIRED_TICKET: UserTicket
        get() = userTicket(
            id = "ticket-expired",
            title = "Adult single",
            passengerClass = ADULT_CLASS,
            activationDate = DateTime.now().minusDays(2),
            expiry = DateTime.now().minusDays(1),
            activatable = false,
        )

    /**
     * A ticket whose activate href is /ticketing/users/current/tickets/{id}/activate, which
     * MockTicketsApi.activateTicket matches and then clears; an [activatable] false ticket has a
     * blank href and can't be activated.
     */
    private fun userTicket(
        id: String,
        title: String,
        passengerClass: PassengerClass,
        quantity: Int = 1,
        activationDate: DateTime? = null,
        expiry: DateTime = DateTime.now().plusMonths(1),
        activatable: Boolean = true,
    ) = UserTicket(
        id = id,
        expiry = expiry,
        activationDate = activationDate,
        purchaseDate = DateTime.now().minusDays(3),
        purchaseExpiry = DateTime.now().plusMonths(1),
        purchasePrice = 450,
        originalQuantity = quantity,
        remainingQuantity = quantity,
        passengers = "1 ${passengerClass.name}",
        links = UserTicketLinks(
            activateLink = Link(if (activatable) "/ticketing/users/current/tickets/$id/activate" else "")
        ),
        embeds = UserTicketEmbeds(
            topup = Topup(id = "topup-$id", title = title, description = "Valid on all mock-operator services"),
            coverage = CoverageMock.COVERAGE_1,
            passengerClasses = listOf(passengerClass),
        )
    )

    // endregion tickets

    /**
     * Built once and shared: the purchase and voucher mocks add their new tickets to this list, and
     * activating a ticket changes it in place.
     */
    override val API_USER_TICKETS: TicketsApiEmbeds by lazy {
        TicketsApiEmbeds(
            userTickets = arrayListOf(INACTIVE_TICKET, ACTIVE_TICKET, CARNET_TICKET, EXPIRED_TICKET)
        )
    }

    override val API_USER_PERMITS: SingleHal<PermitsApiEmbeds> by lazy {
        SingleHal(
            PermitsApiEmbeds(
                permits = arrayListOf(
                    Permit(
                        id = "permit-1",
                        activatedDate = DateTime.now().minusDays(1),
                        expiryDate = DateTime.now().plusMonths(1),
                        embeds = PermitEmbeds(
                            coverage = CoverageMock.COVERAGE_1,
                            passengerClasses = listOf(ADULT_CLASS),
                        )
                    )
                )
            )
        )
    }
}
