package com.fensanix.api.features.user.account

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * An OAuth token response: the tokens, how long the access token lasts (seconds), the user's id
 * and their roles (e.g. "ROLE_PASSENGER", "ROLE_TESTER").
 */
@JsonClass(generateAdapter = true)
data class LoginApiResponse(
    @Json(name = "access_token") val accessToken: String? = null,
    @Json(name = "expires_in") val expiresAt: Long? = null,
    @Json(name = "refresh_token") val refreshToken: String? = null,
    @Json(name = "user_id") val userId: String? = null,
    @Json(name = "roles") val roles: List<String> = emptyList()
)
