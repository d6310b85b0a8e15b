package com.fensanix.api.features.ticketing.verifications

import com.fensanix.api.ApiResponse
import com.fensanix.api.RequiresAuth
import com.fensanix.api.SingleHal
import okhttp3.MultipartBody
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Url

/**
 * The signed-in user's verifications (identity and the like) and what is still required of them.
 */
interface VerificationApiService {

    /** GET /ticketing/users/current: links to the user's verifications and requirements **/
    @GET("/ticketing/users/current")
    @RequiresAuth
    suspend fun getTicketingUser(): ApiResponse<TicketingUser>

    /** The verifications the user holds, from the ticketing user's verifications link **/
    @GET
    @RequiresAuth
    suspend fun getVerifications(
        @Url href: String = "/ticketing/users/current/verifications"
    ): ApiResponse<SingleHal<VerificationsApiEmbeds>>

    /** The requirements still to meet, from the ticketing user's requirements link **/
    @GET
    @RequiresAuth
    suspend fun getVerificationRequirements(
        @Url href: String = "/ticketing/users/current/verifications/requirements"
    ): ApiResponse<SingleHal<VerificationRequirementsApiEmbeds>>

    /**
     * Starts meeting a requirement, through its self link; answers with the requirement and its
     * workflow.
     */
    @POST
    @RequiresAuth
    suspend fun requestVerification(@Url href: String): ApiResponse<VerificationRequirement>

    /**
     * Uploads the user's photo to a step's selfie link, as the multipart part "image".
     */
    @Multipart
    @POST
    @RequiresAuth
    suspend fun uploadSelfie(@Url href: String, @Part image: MultipartBody.Part): ApiResponse<Unit>

    /**
     * Has a step's notification sent again, through its notification link, e.g.
     * /ticketing/users/current/verifications/requirements/{id}/notify.
     */
    @POST
    @RequiresAuth
    suspend fun resendEmail(@Url href: String): ApiResponse<Unit>
}
