/*
 * Holds the signed-in user as one state flow, restored from stored OAuth token preferences when
 * the repository is built, and wraps the login and account API services. login only turns a token
 * response into a User. It neither stores that user nor updates the flow, so callers must pass the
 * result to saveLogin to persist and publish it. Username change, saveLogin and logout write both
 * the preferences and the flow so the two stay in step. The validation helpers check form input
 * locally, without any network call.
 */
package com.fensanix.core.data.repository

import com.fensanix.api.ApiResponse
import com.fensanix.api.HalApi
import com.fensanix.api.features.common.SuccessApiResponse
import com.fensanix.api.features.user.account.AccountApiService
import com.fensanix.api.features.user.account.LoginApiService
import com.fensanix.api.features.user.account.UserApiRequestBody
import com.fensanix.core.data.UserConstants
import com.fensanix.core.data.preferences.OAuthTokenPreference
import com.fensanix.framework.framework
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

@Singleton
class UserRepository @Inject constructor(
    private val preferences: OAuthTokenPreference,
    @HalApi private val loginApiService: LoginApiService,
    @HalApi private val accountApiService: AccountApiService
) {

    /**
     * Null means signed out. isLoggedIn and getToken read this value rather than the preferences,
     * so both stores must always be changed together.
     */
    val _user = MutableStateFlow<User?>(null)
    /**
     * Exposes the state as a read-only Flow; as with any StateFlow, collectors get the current
     * user as soon as they subscribe.
     */
    fun userFlow() = _user as Flow<User?>
    fun getLastUser() = _user.value

    init {
        // Restores a stored session at construction, so a saved login shows up without calling
        // login again.
        if (preferences.isLoggedIn()) {
            _user.value = User(
                accessToken = preferences.accessToken,
                refreshToken = preferences.refreshToken,
                username = preferences.userEmail,
                userId = preferences.userId,
                roles = preferences.userRole
            )
        }
    }

    fun isLoggedIn() = _user.value != null
    fun getToken() = _user.value?.accessToken

    suspend fun login(
        username: String,
        password: String
    ): ApiResponse<User> {
        // Logging in with password grant
        val result = loginApiService.postLoginRequest(
            "password",
            UserConstants.clientId,
            UserConstants.clientSecret,
            username,
            password
        )

        // if both tokens are present, build the user from the response
        return if (result is ApiResponse.Success) {
            val response = result.data
            // A missing token turns a successful response into a ClientError instead of a partly
            // built User.
            val accessToken = response.accessToken
                ?: return ApiResponse.ClientError("Access token was null")

            val refreshToken = response.refreshToken
                ?: return ApiResponse.ClientError("Refresh token was null")

            val userId = response.userId!!

            // The role list becomes one string with the default ", " separator, e.g. ["ROLE_USER",
            // "ROLE_TESTER"] gives "ROLE_USER, ROLE_TESTER", which is the text isTester searches.
            val roles = response.roles.joinToString()

            ApiResponse.Success(
                User(
                    accessToken = accessToken,
                    refreshToken = refreshToken,
                    username = username,
                    userId = userId,
                    roles = roles
                )
            )
        } else {
            // Results that are not a success are returned unchanged as errors.
            result as ApiResponse.Error
        }
    }

    suspend fun requestUsernameChange(username: String, password: String): ApiResponse<Unit> {
        val result = accountApiService.requestUsernameChange(UserApiRequestBody(username, password))

        if (result is ApiResponse.Success) {
            // On success, the new username goes into both the preferences and the in-memory user;
            // copy on a null user leaves it null.
            preferences.userEmail = username
            _user.value = _user.value?.copy(username = username)
        }

        return result
    }

    suspend fun requestPasswordReset(username: String): ApiResponse<SuccessApiResponse> {
        return loginApiService.postRecoverPasswordRequest(
            application = UserConstants.clientId,
            secret = UserConstants.clientSecret,
            email = username,
        )
    }

    suspend fun requestAccountDeletion(password: String): ApiResponse<Unit> {
        val result = accountApiService.requestAccountDeletion(UserApiRequestBody(password = password))

        if (result is ApiResponse.Success) {
            // Iterates a snapshot of the UI modules and calls tearDown on each one. The stored
            // session itself is not cleared here.
            framework().uiModules().toImmutableList().forEach { uiModule ->
                uiModule.tearDown()
            }
        }

        return result
    }

    suspend fun register(
        username: String,
        password: String,
        passwordConfirm: String,
    ): ApiResponse<SuccessApiResponse> {
        return loginApiService.postRegisterRequest(
            application = UserConstants.clientId,
            secret = UserConstants.clientSecret,
            email = username,
            password = password,
            passwordConfirm = passwordConfirm,
        )
    }

    /**
     * Preferences are written before the flow is updated, so a later restore at construction
     * rebuilds the same user that collectors were shown.
     */
    fun saveLogin(user: User) {
        preferences.accessToken = user.accessToken
        preferences.refreshToken = user.refreshToken
        preferences.userEmail = user.username
        preferences.userId = user.userId
        preferences.userRole = user.roles
        _user.value = user
    }

    fun logout() {
        // Clears both stores so that no stale token is left in the preferences or the flow.
        preferences.clear()
        _user.value = null
    }

    fun validateUsername(input: String): Validation {
        return when {
            input.isEmpty() -> Validation.Empty
            else -> Validation.Valid
        }
    }

    /**
     * Checks run in order: empty, then shorter than 8, then the optional confirmation. For
     * "abcdefgh", the check "abcdefgx" gives Mismatch, "abc" gives Invalid, and "" gives Empty,
     * because the check is validated first.
     */
    fun validatePassword(
        input: String,
        check: String? = null
    ): Validation {
        return when {
            input.isEmpty() -> Validation.Empty
            input.length < 8 -> Validation.Invalid
            check != null -> {
                // The confirmation must itself be a valid password before comparing
                val validation = validatePassword(check)
                when {
                    validation != Validation.Valid -> validation
                    input != check -> Validation.Mismatch
                    else -> Validation.Valid
                }
            }
            else -> Validation.Valid
        }
    }

    data class User(
        val accessToken: String,
        val refreshToken: String,
        val username: String,
        val userId: String,
        val roles: String,
    ) {
        /**
         * Computed once by a substring search, so any role text that contains ROLE_TESTER counts.
         */
        val isTester = roles.contains("ROLE_TESTER")
    }

    /**
     * validateUsername only returns Empty or Valid; Invalid and Mismatch come from
     * validatePassword alone.
     */
    enum class Validation {
        Valid,
        Invalid,
        Empty,
        Mismatch
    }
}
