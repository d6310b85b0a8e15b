package com.fensanix.api.features.user.account

import com.fensanix.api.ApiResponse
import com.fensanix.api.features.common.SuccessApiResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Signing in, registering and password resets, on behalf of the app as an OAuth client.
 */
interface LoginApiService {

    /** POST /oauth2/token (form): a password grant for the user's tokens **/
    @FormUrlEncoded
    @POST("/oauth2/token")
    suspend fun postLoginRequest(
        @Field("grant_type") grantType: String,
        @Field("client_id") clientId: String,
        @Field("client_secret") clientSecret: String,
        @Field("username") username: String,
        @Field("password") password: String
    ): ApiResponse<LoginApiResponse>

    /** POST /users/password-reset (form): emails the user a link to set a new password **/
    @FormUrlEncoded
    @POST("/users/password-reset")
    suspend fun postRecoverPasswordRequest(
        @Field("client_id") application: String,
        @Field("client_secret") secret: String,
        @Field("email") email: String
    ): ApiResponse<SuccessApiResponse>

    /** POST /users (form): registers a new user **/
    @FormUrlEncoded
    @POST("/users")
    suspend fun postRegisterRequest(
        @Field("client_id") application: String,
        @Field("client_secret") secret: String,
        @Field("email") email: String,
        @Field("password") password: String,
        @Field("password_confirm") passwordConfirm: String
    ): ApiResponse<SuccessApiResponse>
}
