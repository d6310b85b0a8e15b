/*
 * Supplies mock checkout payment intents for plain, subscription, discounted, terms-bearing and
 * failing cases, plus purchase results for a ticket and a voucher. The intents are built when the
 * object loads, while the two purchase results are built on first read and then cached. Buying a
 * ticket also adds that ticket to the user ticket list held by TicketsMockSupplier's provider, so
 * the purchase response and the list share one ticket object.
 */
package data.mock

import com.fensanix.api.features.common.Link
import com.fensanix.api.features.ticketing.checkout.CheckoutTerms
import com.fensanix.api.features.ticketing.checkout.CheckoutTermsLinks
import com.fensanix.api.features.ticketing.checkout.PaymentIntentDiscount
import com.fensanix.api.features.ticketing.checkout.PaymentIntentEmbeds
import com.fensanix.api.features.ticketing.tickets.TicketsApiEmbeds
import com.fensanix.api.features.ticketing.tickets.UserTicketLinks
import com.fensanix.api.features.ticketing.vouchers.VoucherApiEmbeds

import data.mock.data.MockPaymentIntent
import data.mock.provider.PaymentsMockProvider
import data.mock.provider.TicketsMockSupplier

object PaymentsMock : PaymentsMockProvider {

    override val API_PAYMENT_INTENT = MockPaymentIntent(
        id = "payment-intent",
        amount = 100
    )

    override val API_PAYMENT_INTENT_SUBSCRIPTION = MockPaymentIntent(
        id = "payment-intent",
        amount = 100
    )

    /**
     * Charges 30 against an original 200, so the discount it shows is 200 - 30 = 170.
     */
    override val API_PAYMENT_INTENT_DISCOUNT = MockPaymentIntent(
        id = "payment-intent",
        amount = 30,
        discount = PaymentIntentDiscount(
            code = "discount-code",
            description = "api applied code",
            originally = 200
        )
    )

    override val API_PAYMENT_INTENT_TERMS = MockPaymentIntent(
        id = "payment-intent",
        amount = 500,
        embeds = PaymentIntentEmbeds(
            policies = arrayListOf(
                CheckoutTerms(
                    title = "Terms of carriage",
                    currentVersion = 1,
                    effectiveFrom = "1970-01-01",
                    links = CheckoutTermsLinks(
                        self = Link("/terms"),
                        current = Link("/terms/current"),
                    )
                )
            )
        )
    )

    override val API_PAYMENT_INTENT_DISCOUNTED_SUBSCRIPTION = MockPaymentIntent(
        id = "payment-intent",
        amount = 30,
        discount = PaymentIntentDiscount(
            code = "discount-code",
            description = "api applied code",
            originally = 200
        )
    )

    /**
     * Every other intent here uses the id payment-intent; this one alone has a different id.
     */
    override val API_PAYMENT_INTENT_FAIL_CONFIRM = MockPaymentIntent(
        id = "fail-payment-intent",
        amount = 500
    )

    override val API_PURCHASE_TICKET by lazy {
        // The timestamp is taken once, on first read, because the lazy block caches its result.
        val id = "ticket-${System.currentTimeMillis()}"
        val ticket = TicketsMock.INACTIVE_TICKET
        // The id must be set before the links, because the activate path below reads ticket.id; if
        // the clock reads 1000, the path is /ticketing/users/current/tickets/ticket-1000/activate.
        ticket.id = id
        ticket.embeds.topup.title = "Inactive ticket"
        ticket.links = UserTicketLinks(
            activateLink = Link("/ticketing/users/current/tickets/${ticket.id}/activate")
        )
        // The purchased ticket also shows up in the user's ticket list
        TicketsMockSupplier.ticketsMockProvider.API_USER_TICKETS.userTickets.add(ticket)
        // The response holds the same ticket object that was just added to the user list.
        TicketsApiEmbeds(
            userTickets = arrayListOf(ticket)
        )
    }

    override val API_PURCHASE_VOUCHER by lazy {
        VoucherApiEmbeds(
            voucher = arrayListOf(VoucherMock.getVOUCHER_1())
        )
    }

}
