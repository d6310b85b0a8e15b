package com.fensanix.api.features.ticketing.tickets

import com.fensanix.api.ApiResponse
import com.fensanix.api.RequiresAuth
import com.fensanix.api.SingleHal
import com.fensanix.api.features.ticketing.permits.PermitsApiEmbeds
import com.fensanix.api.features.ticketing.vouchers.Voucher
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Url

/**
 * The signed-in user's tickets and permits.
 */
interface TicketsApiService {

    /** GET /ticketing/users/current/tickets **/
    @GET("/ticketing/users/current/tickets")
    @RequiresAuth
    suspend fun getUserTickets(): ApiResponse<SingleHal<TicketsApiEmbeds>>

    /** GET /ticketing/users/current/tickets/{id} **/
    @GET("/ticketing/users/current/tickets/{id}")
    @RequiresAuth
    suspend fun getSingleTicket(@Path("id") id: String): ApiResponse<UserTicket>

    /**
     * Activates a ticket through its activate link,
     * /ticketing/users/current/tickets/{id}/activate, and answers with the activated ticket.
     */
    @POST
    @RequiresAuth
    suspend fun activateTicket(@Url link: String): ApiResponse<UserTicket>

    /** POST /ticketing/users/current/vouchers/{code}/redeem **/
    @POST("/ticketing/users/current/vouchers/{code}/redeem")
    @RequiresAuth
    suspend fun redeemVoucher(@Path("code") code: String): ApiResponse<Voucher>

    /** GET /ticketing/users/current/permits **/
    @GET("/ticketing/users/current/permits")
    @RequiresAuth
    suspend fun getUserPermits(): ApiResponse<SingleHal<PermitsApiEmbeds>>
}
