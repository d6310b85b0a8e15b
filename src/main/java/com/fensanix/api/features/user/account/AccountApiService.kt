package com.fensanix.api.features.user.account

import com.fensanix.api.ApiResponse
import com.fensanix.api.RequiresAuth
import retrofit2.http.Body
import retrofit2.http.HTTP
import retrofit2.http.PATCH

/**
 * Changes to the signed-in user's account, each confirmed with their password.
 */
interface AccountApiService {

    /** PATCH /users/current: changes the username (email) **/
    @PATCH("/users/current")
    @RequiresAuth
    suspend fun requestUsernameChange(@Body body: UserApiRequestBody): ApiResponse<Unit>

    /** DELETE /users/current, with the password in the body: deletes the account **/
    @HTTP(method = "DELETE", path = "/users/current", hasBody = true)
    @RequiresAuth
    suspend fun requestAccountDeletion(@Body body: UserApiRequestBody): ApiResponse<Unit>
}
