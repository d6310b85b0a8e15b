/*
 * Supplies canned config data: API_CONFIG lazily keeps the first Config built by the CONFIG
 * getter, and ALL_FEATURES maps every feature key, featurePreview included, to true unless its
 * name is decommissioned.
 */
package data.mock

import com.fensanix.config.api.Config
import com.fensanix.config.api.ConfigBoolean
import com.fensanix.config.api.ConfigFeatureKey
import com.fensanix.config.api.ConfigString
import data.mock.provider.ConfigMockProvider

/**
 * Data for the config mock API.
 *
 */
@Suppress("MagicNumber")
object ConfigMock : ConfigMockProvider {
    override val API_CONFIG by lazy {
        CONFIG
    }

    /**
     * Each read builds a new Config; its features leave out featurePreview, and its version of
     * Int.MAX_VALUE is the largest possible int.
     */
    val CONFIG: Config
        get() = Config(
            api = mapOf("feedbackUrl" to ConfigString("https://localhost/feedback"), "websiteUrl" to ConfigString("https://localhost/")),
            features = ConfigFeatureKey.entries.filterNot { it == ConfigFeatureKey.featurePreview }.associate { it.name to ConfigBoolean(it.name != "decommissioned") },
            tokens = mapOf("clientId" to ConfigString("client-id")),
            test = listOf("mobileTickets"),
            version = Int.MAX_VALUE
        )

    val ALL_FEATURES: Map<ConfigFeatureKey, Boolean> =
        ConfigFeatureKey.entries.associateWith { it.name != "decommissioned" }
}
