/*
 * Serves ticket, voucher and permit requests from in-memory mock data. Each method first lets
 * MockApiImpl.preApi short-circuit with its own response, then builds its result and passes it
 * through modifiedBy so the request modifier can replace it. Ticket state lives in
 * TicketsMockSupplier's shared provider: activateTicket changes a ticket in that list and
 * redeemVoucher adds to it, so later getUserTickets and getSingleTicket calls see those changes.
 */
package data.mock.api

import com.fensanix.api.ApiResponse
import com.fensanix.api.SingleHal
import com.fensanix.api.features.common.Link
import com.fensanix.api.features.ticketing.permits.PermitsApiEmbeds
import com.fensanix.api.features.ticketing.tickets.TicketsApiEmbeds
import com.fensanix.api.features.ticketing.tickets.TicketsApiService
import com.fensanix.api.features.ticketing.tickets.UserTicket
import com.fensanix.api.features.ticketing.vouchers.Voucher
import data.mock.UserMock
import data.mock.impl.MockApiImpl
import data.mock.provider.TicketsMockSupplier
import data.mock.provider.VoucherMockSupplier
import kotlinx.coroutines.delay
import org.joda.time.DateTime

class MockTicketsApi : TicketsApiService {
    override suspend fun getUserTickets(): ApiResponse<SingleHal<TicketsApiEmbeds>> {
        MockApiImpl.preApi()?.also { return it }
        // The username "blank" gets an empty SingleHal; any other user gets the shared mock ticket
        // list.
        return if (UserMock.username == "blank") {
            ApiResponse.Success(SingleHal<TicketsApiEmbeds>()).modifiedBy()
        } else {
            ApiResponse.Success(SingleHal(TicketsMockSupplier.ticketsMockProvider.API_USER_TICKETS)).modifiedBy()
        }
    }

    override suspend fun getSingleTicket(id: String): ApiResponse<UserTicket> {
        MockApiImpl.preApi(id)?.also { return it }
        // first throws NoSuchElementException when no ticket has this id, instead of returning an
        // error response.
        return TicketsMockSupplier.ticketsMockProvider.API_USER_TICKETS.userTickets.first { it.id == id }.let {
            ApiResponse.Success(it).modifiedBy()
        }
    }

    override suspend fun activateTicket(link: String): ApiResponse<UserTicket> {
        MockApiImpl.preApi(link)?.also { return it }
        // An empty link makes takeIf yield null, so the search is skipped and the call throws
        // below.
        val item = TicketsMockSupplier.ticketsMockProvider.API_USER_TICKETS.userTickets.takeIf { link.isNotEmpty() }?.find {
            it.links.activateLink.href == link
        }
        if (item != null) {
            item.activationDate = DateTime.now()
            // Set mock expiry to 15 seconds from activation time
            item.expiry = DateTime.now().plusSeconds(15)
            // Clearing the href means the same link no longer matches, so activating this ticket
            // again throws.
            item.links.activateLink = Link(href = "")
            return ApiResponse.Success(item).modifiedBy()
        } else throw NoSuchElementException()
    }


    override suspend fun redeemVoucher(code: String): ApiResponse<Voucher> {
        // The delay runs before preApi, so even short-circuited responses take two seconds.
        delay(2000L)
        MockApiImpl.preApi(code)?.also { return it }
        if (code == "1234-5678-ABCD") {
            val voucher = VoucherMockSupplier.voucherMockProvider.API_REDEEM_VOUCHER.copy(code = code)
            // Each successful redemption appends the voucher's ticket, so redeeming the code twice
            // adds it twice; the non-null assertion throws if the mock voucher embeds no ticket.
            TicketsMockSupplier.ticketsMockProvider.API_USER_TICKETS.userTickets.add(voucher.embeds.ticket!!)
            return ApiResponse.Success(voucher).modifiedBy()
        }
        // Any other code gets a client error, which the modifier may still replace.
        return ApiResponse.ClientError("Invalid code").modifiedBy()
    }

    override suspend fun getUserPermits(): ApiResponse<SingleHal<PermitsApiEmbeds>> {
        MockApiImpl.preApi()?.also { return it }
        return ApiResponse.Success(TicketsMockSupplier.ticketsMockProvider.API_USER_PERMITS).modifiedBy()
    }
}

// Lets the mock request modifier replace the response; keeps the original when it returns null.
@Suppress("UNCHECKED_CAST")
private fun <T> ApiResponse<T>.modifiedBy(): ApiResponse<T> =
    (MockApiImpl.requestModifier.handle(this) ?: this) as ApiResponse<T>
