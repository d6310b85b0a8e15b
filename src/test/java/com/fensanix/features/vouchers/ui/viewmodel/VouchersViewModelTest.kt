/*
 * Checks VouchersViewModel against the local server. Redeeming a voucher code gives a ticket that
 * the user holds on the server and that the app has stored. An unknown code gives 404, a second
 * redemption of the same code gives 409, and loading lists the user's vouchers. Each test builds
 * the view model from voucher and ticket services of one HAL Retrofit, plus the component's
 * tickets data source and user repository.
 */
package com.fensanix.features.vouchers.ui.viewmodel

import androidx.lifecycle.SavedStateHandle
import com.fensanix.api.ApiResponse
import com.fensanix.api.features.ticketing.tickets.TicketsApiService
import com.fensanix.api.features.ticketing.vouchers.VoucherApiService
import com.fensanix.core.data.CoreDataTestApp
import com.fensanix.features.tickets.TicketsServerTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Vouchers against the local server: redeeming a code into a ticket, and the user's voucher list. */
@RunWith(RobolectricTestRunner::class)
@Config(application = CoreDataTestApp::class)
class VouchersViewModelTest : TicketsServerTest() {

    private fun viewModel(): VouchersViewModel {
        val retrofit = halRetrofit()
        return VouchersViewModel.Factory(
            retrofit.create(VoucherApiService::class.java),
            retrofit.create(TicketsApiService::class.java),
            component.ticketsDataSource(),
            component.userRepository()
        ).create(SavedStateHandle())
    }

    @Test
    fun redeemingACodeGivesAStoredTicket() {
        val user = signIn()
        // The voucher is given by another user; redeeming its code as the signed-in user puts the
        // ticket with that user.
        val code = server.data.passes.giveVoucher("someone-else", "adult-day", server.data.now()).voucher.code

        val viewModel = viewModel()
        viewModel.redeemVoucher(code)
        // Stopping on a ticket or an error lets assertNull print the error if redemption failed.
        val state = viewModel.state.awaitFirst { it.redeemedTicket != null || it.error != null }

        assertNull("error: ${state.error}", state.error)
        val ticket = state.redeemedTicket!!
        assertEquals("Adult day", ticket.topup.title)
        // The server gave the ticket to this user, and the app stored it before showing it.
        assertNotNull(server.data.ticketing.ticket(user.userId, ticket.id, server.data.now()))
        assertNotNull(component.ticketsDataSource().getTicket(ticket.id))
        // The request log must show a POST to the redeem path with the code in it.
        assertTrue(requests.any { it.startsWith("POST /ticketing/users/current/vouchers/$code/redeem") })
    }

    @Test
    fun anUnknownCodeIsRefused() {
        signIn()

        val viewModel = viewModel()
        viewModel.redeemVoucher("ZZZZ-ZZZZ-ZZZZ")
        val state = viewModel.state.awaitFirst { it.redeemedTicket != null || it.error != null }

        assertNull(state.redeemedTicket)
        assertEquals(404, state.error!!.code)
        // A refused code leaves the app's ticket store empty.
        assertTrue(component.ticketsDataSource().getTickets().isEmpty())
    }

    @Test
    fun aCodeCanBeRedeemedOnlyOnce() {
        signIn()
        val code = server.data.passes.giveVoucher("someone-else", "child-day", server.data.now()).voucher.code

        // Two separate view models share one server, so the second meets the voucher the first
        // already redeemed.
        val first = viewModel()
        first.redeemVoucher(code)
        first.state.awaitFirst { it.redeemedTicket != null }

        val second = viewModel()
        second.redeemVoucher(code)
        // Only the second view model's state is read, and the server refuses it with 409.
        val state = second.state.awaitFirst { it.redeemedTicket != null || it.error != null }

        assertNull(state.redeemedTicket)
        assertEquals(409, state.error!!.code)
    }

    @Test
    fun theUsersVouchersAreListed() {
        val user = signIn()
        // This user gives the voucher with a recipient name, so the list shows both the recipient
        // and the product title.
        val gift = server.data.passes.giveVoucher(user.userId, "adult-week", server.data.now(), recipientName = "Bo")

        val viewModel = viewModel()
        viewModel.loadVouchers()
        // Waits for loading to end with either vouchers or an error, so an error shows in
        // assertNull.
        val state = viewModel.state.awaitFirst { !it.isLoading && (it.vouchers.isNotEmpty() || it.error != null) }

        assertNull(state.error)
        val voucher = state.vouchers.single()
        assertEquals(gift.voucher.code, voucher.code)
        assertEquals("Bo", voucher.recipient?.name)
        assertEquals("Adult week", voucher.embeds.topup?.title)
        // The voucher has not been redeemed, so redeemed is null.
        assertNull(voucher.redeemed)
    }
}
