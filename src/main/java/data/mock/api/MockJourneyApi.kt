/*
 * Looks up a journey in mock data by comparing each journey's self link with the requested link.
 * preApi can answer first. Otherwise the matching journey, or a 404 ClientError when none matches,
 * is offered to requestModifier before being returned.
 */
package data.mock.api

import com.fensanix.api.ApiResponse
import com.fensanix.api.features.network.linejourney.Journey
import com.fensanix.api.features.network.linejourney.JourneyApiService

import data.mock.impl.MockApiImpl
import data.mock.provider.JourneyMockSupplier

class MockJourneyApi : JourneyApiService {
    @Suppress("UNCHECKED_CAST")
    override suspend fun getJourney(journeyLink: String): ApiResponse<Journey> = MockApiImpl.run {
        // firstOrNull takes only the first match if links repeat. A journey with null links or
        // self never matches, so an unknown link ends in the 404 branch.
        preApi(journeyLink)
            ?: JourneyMockSupplier.journeyMockProvider.API_JOURNEYS.firstOrNull { it.links?.self?.href == journeyLink }
                ?.let { journey ->
                    ApiResponse.Success(journey).let { (requestModifier.handle(it) ?: it) as ApiResponse<Journey> }
                }
            ?: ApiResponse.ClientError(code = 404).let { (requestModifier.handle(it) ?: it) as ApiResponse<Journey> }
    }
}
