package data.mock.provider

import com.fensanix.api.features.ticketing.tickets.TopupsApiResponse

/**
 * The fixtures the mock backend serves for Topups; TopupsMock is the default one.
 */
interface TopupsMockProvider {
    val API_TOPUPS: TopupsApiResponse
    val API_OPERATOR_TOPUPS: TopupsApiResponse
    val API_FILTERING_TOPUPS: TopupsApiResponse
}
