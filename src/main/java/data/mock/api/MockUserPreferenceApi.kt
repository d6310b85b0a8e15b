/*
 * Serves user preference calls from mock data. Each method returns MockApiImpl.preApi()'s response
 * when it is non-null; otherwise it returns a supplier payload as a success, passed through
 * mediate so the request modifier may replace it.
 */
package data.mock.api

import com.fensanix.api.ApiResponse
import com.fensanix.api.features.user.terms.PreferenceApiResponse
import com.fensanix.api.features.user.terms.UserPreferenceApiService

import data.mock.impl.MockApiImpl
import data.mock.provider.UserPreferenceMockSupplier

class MockUserPreferenceApi : UserPreferenceApiService {

    // The request modifier may replace the mock response.
    @Suppress("UNCHECKED_CAST")
    private fun <T> mediate(response: ApiResponse<T>): ApiResponse<T> =
        (MockApiImpl.requestModifier.handle(response) ?: response) as ApiResponse<T>

    private fun <T> T.toApiResponseSuccess(): ApiResponse<T> = mediate(ApiResponse.Success(this))

    override suspend fun getUserPreferences(): ApiResponse<PreferenceApiResponse> {

        MockApiImpl.preApi()?.let { return it }

        return UserPreferenceMockSupplier.userPreferenceMockProvider
            .API_USER_PREFERENCES.toApiResponseSuccess()
    }

    override suspend fun getRegistrationPreferences(): ApiResponse<PreferenceApiResponse> {

        MockApiImpl.preApi()?.let { return it }

        // Same flow as getUserPreferences, but with the registration payload.
        return UserPreferenceMockSupplier.userPreferenceMockProvider
            .API_REGISTRATION_PREFERENCES.toApiResponseSuccess()
    }

    override suspend fun setUserPreferences(properties: Map<String, Boolean?>): ApiResponse<PreferenceApiResponse> {

        MockApiImpl.preApi()?.let { return it }

        // The properties are neither applied nor stored; the result is a network error unless the
        // modifier replaces it.
        return mediate(ApiResponse.NetworkError)
    }
}
