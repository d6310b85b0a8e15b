package data.mock.provider

import com.fensanix.api.features.network.journeyplanner.PlanApiResponseEmbeds

/**
 * The fixtures the mock backend serves for Plan; PlanMock is the default one.
 */
interface PlanMockProvider {
    val API_PLANS: PlanApiResponseEmbeds
}
