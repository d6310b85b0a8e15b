package data.mock.provider

import com.fensanix.api.features.content.Reward

/**
 * The fixtures the mock backend serves for Rewards; RewardsMock is the default one.
 */
interface RewardsMockProvider {
    val API_OFFERS: ArrayList<Reward>
}
