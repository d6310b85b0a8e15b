/*
 * Provides voucher mock data for redeeming a voucher and for listing a user's vouchers. The two
 * builder functions create the vouchers, and their topups come from TopupsMock. The redeem
 * response reuses voucher 1 but replaces its embeds with a topup and an activatable ticket.
 */
package data.mock

import com.fensanix.api.features.common.Link
import com.fensanix.api.features.ticketing.tickets.UserTicketLinks
import com.fensanix.api.features.ticketing.vouchers.Voucher
import com.fensanix.api.features.ticketing.vouchers.VoucherApiEmbeds
import com.fensanix.api.features.ticketing.vouchers.VoucherEmbeds
import com.fensanix.framework.util.asDateTime

import data.mock.provider.VoucherMockProvider

import java.util.UUID

object VoucherMock : VoucherMockProvider {

    // region mock data

    override val API_REDEEM_VOUCHER by lazy {

        val voucher = getVOUCHER_1()
        val topup = TopupsMock.TOPUP
        // apply changes the object that INACTIVE_TICKET returns, not a copy of it. The id must be
        // set before links, because the activate href reads it. For example, an id of abc gives
        // /ticketing/users/current/tickets/abc/activate.
        val ticket = TicketsMock.INACTIVE_TICKET.apply {
            id = UUID.randomUUID().toString()
            links = UserTicketLinks(
                activateLink = Link(
                    href = "/ticketing/users/current/tickets/${id}/activate"
                )
            )
        }

        // copy keeps every other field of voucher 1 and replaces only embeds. This copy becomes
        // the lazy value.
        voucher.copy(embeds = VoucherEmbeds(topup = topup, ticket = ticket))

    }

    /**
     * This builds new vouchers, so they are separate objects from the one behind
     * API_REDEEM_VOUCHER.
     */
    override val API_USER_VOUCHERS by lazy {
        VoucherApiEmbeds(arrayListOf(
            getVOUCHER_1(),
            getVOUCHER_2()
        ))
    }


    // endregion mock data

    // region voucher

    fun getVOUCHER_1() = Voucher(
        "1234-5678-ABCD",
        "2024-01-01T00:00:00Z".asDateTime(),
        null,
        null,
        "2024-01-01T00:00:00Z".asDateTime(),
        null,
        VoucherEmbeds(
            topup = TopupsMock.TOPUP
        )
    )

    /**
     * Unlike voucher 1, the fifth argument is null, and the embedded topup comes from
     * TOPUP_6.
     */
    fun getVOUCHER_2() = Voucher(
        "0000-0000-0001",
        "2024-01-01T00:00:00Z".asDateTime(),
        null,
        null,
        null,
        null,
        VoucherEmbeds(
            topup = TopupsMock.TOPUP_6
        )
    )

    // endregion voucher
}
