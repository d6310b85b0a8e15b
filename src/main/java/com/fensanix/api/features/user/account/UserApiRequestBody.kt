package com.fensanix.api.features.user.account

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A change to the signed-in user's account, confirmed with their [password]: a new [username]
 * (email) to change to, or none when deleting the account.
 */
@JsonClass(generateAdapter = true)
data class UserApiRequestBody(
    @Json(name = "username") val username: String? = null,
    @Json(name = "password") val password: String? = null
)
