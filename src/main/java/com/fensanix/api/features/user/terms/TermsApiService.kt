package com.fensanix.api.features.user.terms

import com.fensanix.api.ApiResponse
import com.fensanix.api.OptionalAuth
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * The operator's policies (terms and conditions, privacy, ...) and their accepted versions.
 */
interface TermsApiService {

    /** GET /policies: a link per policy **/
    @GET("/policies")
    suspend fun getPolicies(): ApiResponse<PoliciesApiResponse>

    /** A policy by its link, with a link to its current version **/
    @GET
    suspend fun getPolicyLinks(@Url href: String): ApiResponse<PoliciesApiResponse>

    /**
     * A policy version by its link, e.g. /policies/terms-and-conditions/current; [token], when
     * given, is sent as the "token" query parameter.
     */
    @GET
    suspend fun getTerms(@Url href: String, @Query("token") token: String?): ApiResponse<TermsVersion>

    /** Records that the user accepted a version, through its accept link **/
    @POST
    @OptionalAuth
    suspend fun postTermsAcceptance(@Url termsAcceptLink: String): ApiResponse<ResponseBody>
}
