/*
 * Stands in for the account login service, as MockLinesApi does for lines. Registration and login
 * ignore every credential except the username, store it in UserMock.username and return UserMock's
 * canned responses. Both first go through the preApi short-circuit, and their result may then be
 * replaced by requestModifier.
 */
package data.mock.api

import com.fensanix.api.ApiResponse
import com.fensanix.api.features.common.SuccessApiResponse
import com.fensanix.api.features.user.account.LoginApiResponse
import com.fensanix.api.features.user.account.LoginApiService

import data.mock.UserMock
import data.mock.impl.MockApiImpl

@Suppress("UNCHECKED_CAST")
class MockLoginApi : LoginApiService {
    override suspend fun postRegisterRequest(
        clientId: String,
        clientSecret: String,
        username: String,
        password: String,
        confirmPassword: String
    ): ApiResponse<SuccessApiResponse> {
        MockApiImpl.preApi()?.let { return it }
        // This is set only after preApi returns null, so a short-circuited call leaves the
        // previously stored username in place. A later login overwrites whatever registration
        // stored.
        UserMock.username = username
        val response: ApiResponse<SuccessApiResponse> = ApiResponse.Success(UserMock.API_REGISTER_MOCK)
        // The request modifier may replace the mock response
        return (MockApiImpl.requestModifier.handle(response) ?: response) as ApiResponse<SuccessApiResponse>
    }

    override suspend fun postLoginRequest(
        grantType: String,
        clientId: String,
        clientSecret: String,
        username: String,
        password: String
    ): ApiResponse<LoginApiResponse> {
        MockApiImpl.preApi()?.let { return it }
        UserMock.username = username
        val response: ApiResponse<LoginApiResponse> = ApiResponse.Success(UserMock.API_LOGIN_MOCK)
        return (MockApiImpl.requestModifier.handle(response) ?: response) as ApiResponse<LoginApiResponse>
    }

    override suspend fun postRecoverPasswordRequest(
        clientId: String,
        clientSecret: String,
        username: String
    ): ApiResponse<SuccessApiResponse> {
        TODO("Not yet implemented")
    }
}
