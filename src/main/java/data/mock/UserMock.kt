/*
 * Supplies login and registration responses, each built on first access and then reused, plus a
 * mutable username that starts as null and is shared by every caller of the object.
 */
package data.mock

import com.fensanix.api.features.common.SuccessApiResponse
import com.fensanix.api.features.user.account.LoginApiResponse

import data.mock.provider.UserMockProvider

object UserMock : UserMockProvider {

    override val API_LOGIN_MOCK by lazy {
        LoginApiResponse(
            accessToken = "access-token",
            expiresAt = 86400,
            refreshToken = "refresh-token",
            userId = "user-id",
            roles = listOf(
                "ROLE_TESTER",
            )
        )
    }

    override val API_REGISTER_MOCK by lazy {
        SuccessApiResponse()
    }

    var username: String? = null

}
