package com.fensanix.api.features.user.terms

import com.fensanix.api.ApiResponse
import com.fensanix.api.RequiresAuth
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH

/**
 * The user's opt-in preferences, e.g. for marketing emails.
 */
interface UserPreferenceApiService {

    /** GET /users/current/preferences **/
    @GET("/users/current/preferences")
    @RequiresAuth
    suspend fun getUserPreferences(): ApiResponse<PreferenceApiResponse>

    /** GET /preferences: the preferences offered when registering **/
    @GET("/preferences")
    suspend fun getRegistrationPreferences(): ApiResponse<PreferenceApiResponse>

    /** PATCH /users/current/preferences: sets the given preferences by id **/
    @PATCH("/users/current/preferences")
    @RequiresAuth
    suspend fun setUserPreferences(@Body properties: Map<String, Boolean?>): ApiResponse<PreferenceApiResponse>
}
