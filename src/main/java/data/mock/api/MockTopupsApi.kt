/*
 * Serves the topups API from fixed mock data. Each method returns MockApiImpl.preApi's response
 * unchanged when it is non-null; otherwise it picks a mock payload, wraps it as a success and
 * passes it through mediate. List calls pick the payload by substrings in the href, while detail
 * calls search the static TopupsMock list by id.
 */
package data.mock.api

import com.fensanix.api.ApiResponse
import com.fensanix.api.features.ticketing.tickets.TopupsApiEmbeds
import com.fensanix.api.features.ticketing.tickets.TopupsApiResponse
import com.fensanix.api.features.ticketing.tickets.TopupsApiService

import data.mock.TopupsMock
import data.mock.impl.MockApiImpl
import data.mock.provider.TopupsMockSupplier

import net.callumtaylor.geojson.GeoJsonObject

class MockTopupsApi : TopupsApiService {

    // The request modifier may replace the mock response.
    @Suppress("UNCHECKED_CAST")
    private fun <T> mediate(response: ApiResponse<T>): ApiResponse<T> =
        (MockApiImpl.requestModifier.handle(response) ?: response) as ApiResponse<T>

    /**
     * Every success path goes through mediate, so the request modifier can replace it.
     */
    private fun <T> T.toApiResponseSuccess(): ApiResponse<T> = mediate(ApiResponse.Success(this))

    override suspend fun getTopups(href: String): ApiResponse<TopupsApiResponse> {

        MockApiImpl.preApi(href)?.let { return it }

        return when {
            // Order matters: an href containing both "category-2" and "category-3" gets the
            // operator topups, and one with neither gets API_TOPUPS.
            href.contains("category-2") -> TopupsMockSupplier.topupsMockProvider
                .API_OPERATOR_TOPUPS.toApiResponseSuccess()
            href.contains("category-3") -> TopupsMockSupplier.topupsMockProvider
                .API_FILTERING_TOPUPS.toApiResponseSuccess()
            else -> TopupsMockSupplier.topupsMockProvider
                .API_TOPUPS.toApiResponseSuccess()
        }
    }

    override suspend fun getUserTopups(href: String): ApiResponse<TopupsApiResponse> {

        MockApiImpl.preApi(href)?.let { return it }

        return when {
            // Unlike getTopups there is no "category-3" branch, so such an href returns
            // API_TOPUPS.
            href.contains("category-2") -> TopupsMockSupplier.topupsMockProvider
                .API_OPERATOR_TOPUPS.toApiResponseSuccess()
            else -> TopupsMockSupplier.topupsMockProvider
                .API_TOPUPS.toApiResponseSuccess()
        }
    }

    override suspend fun getCoverageArea(href: String): ApiResponse<GeoJsonObject> {

        MockApiImpl.preApi(href)?.let { return it }

        // Coverage is never mocked, so this is a network error unless the modifier replaces it.
        return mediate(ApiResponse.NetworkError)
    }

    override suspend fun getTopupDetails(id: String): ApiResponse<TopupsApiResponse> {

        MockApiImpl.preApi(id)?.let { return it }

        // Reads TopupsMock directly rather than the supplier's provider; the first id match
        // becomes a one-item response, and a null list or unknown id throws instead of returning
        // an error response.
        return TopupsMock.API_TOPUPS.embeds
            ?.topups?.firstOrNull { it.id == id }?.let {
                TopupsApiResponse(embeds = TopupsApiEmbeds(
                    topups = arrayListOf(it)
                ))
            }?.toApiResponseSuccess()
            ?: throw IllegalArgumentException("Topup $id not found")
    }

    override suspend fun getUserTopupDetails(id: String): ApiResponse<TopupsApiResponse> {

        MockApiImpl.preApi(id)?.let { return it }

        return TopupsMock.API_TOPUPS.embeds
            ?.topups?.firstOrNull { it.id == id }?.let {
                TopupsApiResponse(embeds = TopupsApiEmbeds(
                    topups = arrayListOf(it)
                ))
            }?.toApiResponseSuccess()
            ?: throw IllegalArgumentException("Topup $id not found")
    }
}
