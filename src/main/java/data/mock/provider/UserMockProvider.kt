package data.mock.provider

import com.fensanix.api.features.common.SuccessApiResponse
import com.fensanix.api.features.user.account.LoginApiResponse

/**
 * The fixtures the mock backend serves for User; UserMock is the default one.
 */
interface UserMockProvider {
    val API_LOGIN_MOCK: LoginApiResponse
    val API_REGISTER_MOCK: SuccessApiResponse
}
