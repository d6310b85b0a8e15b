/*
 * Serves stop-visit departures from fixed mock data instead of a network call. MockApiImpl.preApi
 * gets the first say and may return its own response. Otherwise a Success wrapping the supplier's
 * stop visits goes to requestModifier, and any non-null result it gives replaces that Success.
 */
package data.mock.api

import com.fensanix.api.ApiResponse
import com.fensanix.api.SingleHal
import com.fensanix.api.features.network.departures.DeparturesApiService
import com.fensanix.api.features.network.stops.StopVisitsApiEmbeds

import data.mock.impl.MockApiImpl
import data.mock.provider.StopsMockSupplier

class MockDeparturesApi : DeparturesApiService {

    @Suppress("UNCHECKED_CAST")
    override suspend fun getStopVisits(
        stopVisitLink: String,
        cancelledFilter: String
    ): ApiResponse<SingleHal<StopVisitsApiEmbeds>> {

        MockApiImpl.apply {
            // The Elvis keeps the original response when the handler returns null. The cast turns
            // the handler's result back into the declared type, which is why the warning is
            // suppressed above.
            return preApi(stopVisitLink) ?: ApiResponse.Success(
                SingleHal(
                    embeds = StopsMockSupplier.stopsMockProvider.API_STOP_VISITS
                )
            ).let { (requestModifier.handle(it) ?: it) as ApiResponse<SingleHal<StopVisitsApiEmbeds>> }
        }
    }
}
