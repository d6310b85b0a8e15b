package data.mock.provider

import com.fensanix.api.features.user.terms.PreferenceApiResponse

/**
 * The fixtures the mock backend serves for UserPreference; UserPreferenceMock is the default one.
 */
interface UserPreferenceMockProvider {
    val API_REGISTRATION_PREFERENCES: PreferenceApiResponse
    val API_USER_PREFERENCES: PreferenceApiResponse
}
