package com.fensanix.api.features.ticketing.checkout

import com.fensanix.api.ApiResponse
import com.fensanix.api.DeviceId
import com.fensanix.api.EMPTY_REQUEST
import com.fensanix.api.RequiresAuth
import com.fensanix.api.SingleHal
import com.fensanix.api.features.ticketing.tickets.TicketsApiEmbeds
import com.fensanix.api.features.ticketing.vouchers.VoucherApiEmbeds
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Url

/** /ticketing/payment-intents **/
interface PaymentsApiService {

    /** POST /ticketing/payment-intents **/
    @POST("/ticketing/payment-intents")
    @RequiresAuth
    @DeviceId
    suspend fun createPaymentIntent(@Body postBody: RequestBody): ApiResponse<PaymentIntent>

    /** PUT /{href} **/
    @PUT
    @RequiresAuth
    @DeviceId
    suspend fun updatePaymentIntent(@Url href: String, @Body postBody: RequestBody): ApiResponse<PaymentIntent>

    /** PUT /ticketing/payment-intents/{id} **/
    @PUT("/ticketing/payment-intents/{id}")
    @RequiresAuth
    @DeviceId
    suspend fun confirmPaymentIntent(
        @Path("id") paymentId: String,
        @Body googlePayToken: RequestBody = EMPTY_REQUEST
    ): ApiResponse<SingleHal<TicketsApiEmbeds>>

    /** PUT /ticketing/payment-intents/{id} **/
    @PUT("/ticketing/payment-intents/{id}")
    @RequiresAuth
    @DeviceId
    suspend fun confirmGiftPaymentIntent(
        @Path("id") paymentId: String,
        @Body googlePayToken: RequestBody = EMPTY_REQUEST
    ): ApiResponse<SingleHal<VoucherApiEmbeds>>


    /** POST /ticketing/setup-intents **/
    @POST("/ticketing/setup-intents")
    @RequiresAuth
    @DeviceId
    suspend fun createSetupIntent(): ApiResponse<SetupIntent>
}
