/*
 * Answers every disruptions call with canned alerts from DisruptionsMockSupplier, and each method
 * follows the same steps. preApi may return an early response; otherwise a Success is built from
 * the supplier data and offered to requestModifier, whose non-null result replaces it. The list
 * endpoints wrap the supplier's embeds in DisruptionsApiResponse, while the single-alert endpoint
 * returns the alert itself. Here preApi is called without arguments, so it cannot tell these
 * requests apart by link.
 */
package data.mock.api

import com.fensanix.api.ApiResponse
import com.fensanix.api.features.network.disruptions.DisruptionAlert
import com.fensanix.api.features.network.disruptions.DisruptionsApiResponse
import com.fensanix.api.features.network.disruptions.DisruptionsApiService

import data.mock.impl.MockApiImpl
import data.mock.provider.DisruptionsMockSupplier

class MockDisruptionsApi : DisruptionsApiService {

    @Suppress("UNCHECKED_CAST")
    override suspend fun getDisruptions(): ApiResponse<DisruptionsApiResponse> {
        MockApiImpl.apply {
            return preApi() ?: ApiResponse.Success(
                DisruptionsApiResponse(
                    embeds = DisruptionsMockSupplier.disruptionsMockProvider.API_DISRUPTIONS
                )
            ).let { (requestModifier.handle(it) ?: it) as ApiResponse<DisruptionsApiResponse> }
        }
    }

    /**
     * Yields the same API_DISRUPTIONS data as the no-argument overload, so both paths return
     * identical lists unless preApi or requestModifier step in.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun getDisruptions(
        href: String?,
        directive: String?
    ): ApiResponse<DisruptionsApiResponse> {
        MockApiImpl.apply {
            return preApi() ?: ApiResponse.Success(
                DisruptionsApiResponse(
                    embeds = DisruptionsMockSupplier.disruptionsMockProvider.API_DISRUPTIONS
                )
            ).let { (requestModifier.handle(it) ?: it) as ApiResponse<DisruptionsApiResponse> }
        }
    }

    /**
     * Reads the separate API_URGENT_DISRUPTION field, so urgent and regular lists can differ in
     * the mock data.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun getUrgentDisruptions(): ApiResponse<DisruptionsApiResponse> {
        MockApiImpl.apply {
            return preApi() ?: ApiResponse.Success(
                DisruptionsApiResponse(
                    embeds = DisruptionsMockSupplier.disruptionsMockProvider.API_URGENT_DISRUPTION
                )
            ).let { (requestModifier.handle(it) ?: it) as ApiResponse<DisruptionsApiResponse> }
        }
    }

    /**
     * Returns the supplier's single API_DISRUPTION alert directly, not wrapped in a HAL response
     * like the list calls.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun getDisruption(id: String?): ApiResponse<DisruptionAlert> {
        MockApiImpl.apply {
            return preApi() ?: ApiResponse.Success(
                DisruptionsMockSupplier.disruptionsMockProvider.API_DISRUPTION
            ).let { (requestModifier.handle(it) ?: it) as ApiResponse<DisruptionAlert> }
        }
    }
}
