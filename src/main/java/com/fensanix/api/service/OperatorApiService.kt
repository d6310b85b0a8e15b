package com.fensanix.api.service

import com.fensanix.BuildConfig
import com.fensanix.api.ApiResponse
import com.fensanix.api.features.common.Operator
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * The operator the app is built for: its contact details, logo, map centre and Stripe account.
 */
interface OperatorApiService {

    @GET("/network/operators/{operatorId}")
    suspend fun getOperator(
        @Path("operatorId") operatorId: String = BuildConfig.OPERATOR
    ): ApiResponse<Operator>
}
