package com.fensanix.api.features.ticketing.contactless

import com.fensanix.api.ApiResponse
import com.fensanix.api.Hal
import com.fensanix.api.RequiresAuth
import com.fensanix.api.SingleHal
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * The signed-in user's contactless cards, and their charges and fare caps.
 */
interface ContactlessApiService {

    /** GET /contactless/users/current/tokenized-cards **/
    @GET("/contactless/users/current/tokenized-cards")
    @RequiresAuth
    suspend fun getTokenisedCards(): ApiResponse<out SingleHal<TokenisedCardsApiEmbeds>>

    /** POST /contactless/users/current/tokenisation-requests **/
    @POST("/contactless/users/current/tokenisation-requests")
    @RequiresAuth
    suspend fun requestTokenisation(): ApiResponse<out SingleHal<TokenisationApiEmbeds>>

    /**
     * The state of a tokenisation request, polled through its self link.
     */
    @GET
    @RequiresAuth
    suspend fun checkTokenisation(@Url href: String): ApiResponse<TokenisationApiRequest>

    /** DELETE /contactless/users/current/funding-sources/{id} **/
    @DELETE("/contactless/users/current/funding-sources/{id}")
    @RequiresAuth
    suspend fun deleteFundingSource(@Path("id") id: String): ApiResponse<Unit>

    /** POST /contactless/users/current/funding-sources **/
    @POST("/contactless/users/current/funding-sources")
    @RequiresAuth
    suspend fun saveFundingSource(@Body request: FundingSourceBody): ApiResponse<FundingSource>

    /**
     * The funding sources linked to a tokenised card, from its funding-sources link.
     */
    @GET
    @RequiresAuth
    suspend fun getTokenisedCardFundingSources(
        @Url href: String
    ): ApiResponse<out Hal<FundingSourceApiEmbeds, FundingSourceApiLinks>>

    /**
     * One page of a funding source's charges, from its charges link; pages count from 1.
     */
    @GET
    @RequiresAuth
    suspend fun getFundingSourceCharges(
        @Url href: String,
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): ApiResponse<out Hal<ChargesApiEmbeds, ChargesApiLinks>>

    /**
     * A funding source's fare cap progress, from its cap-progress link.
     */
    @GET
    @RequiresAuth
    suspend fun getFundingSourceFareCaps(
        @Url href: String
    ): ApiResponse<out Hal<FareCapApiEmbeds, FareCapApiLinks>>
}
