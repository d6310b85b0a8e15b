package com.fensanix.api.features.ticketing.vouchers

import com.fensanix.api.ApiResponse
import com.fensanix.api.RequiresAuth
import com.fensanix.api.SingleHal
import retrofit2.http.GET

/**
 * The signed-in user's vouchers; redeeming goes through TicketsApiService.redeemVoucher.
 */
interface VoucherApiService {

    /** GET /ticketing/users/current/vouchers **/
    @GET("/ticketing/users/current/vouchers")
    @RequiresAuth
    suspend fun getUserVouchers(): ApiResponse<SingleHal<VoucherApiEmbeds>>
}
