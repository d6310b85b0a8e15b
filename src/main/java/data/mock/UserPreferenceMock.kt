/*
 * Serves two preference responses, one for registration and one for the user's own preferences,
 * both made by the same private builder. Each response pairs a map of opt-in flags with a list of
 * embeds that describe those opt-ins.
 */
package data.mock

import com.fensanix.api.features.user.terms.PreferenceApiEmbeds
import com.fensanix.api.features.user.terms.PreferenceApiResponse
import com.fensanix.api.features.user.terms.PreferenceEmbed

import data.mock.provider.UserPreferenceMockProvider

object UserPreferenceMock : UserPreferenceMockProvider {

    /**
     * Built on first read and reused afterwards. Each lazy block calls the builder again, so this
     * response and API_USER_PREFERENCES are separate objects, and changing the mutable embed list
     * of one leaves the other unchanged.
     */
    override val API_REGISTRATION_PREFERENCES
        by lazy { getPREFERENCE() }

    override val API_USER_PREFERENCES
        by lazy { getPREFERENCE() }

    /**
     * Every key in properties matches the id of one embed. Both opt-ins start as false,
     * so the user has not agreed to either.
     */
    private fun getPREFERENCE(): PreferenceApiResponse =
        PreferenceApiResponse(
            properties = mapOf(
                "optin_promotions_news_offers" to false,
                "optin_travel_updates" to false,
            ),
            embeds = PreferenceApiEmbeds(
                preference = mutableListOf(
                    PreferenceEmbed(
                        id = "optin_promotions_news_offers",
                        type = "optin",
                        name = "I confirm I am 16 years of age or older and consent to receiving promotions, news, and offers via email",
                        description = "",
                    ),
                    PreferenceEmbed(
                        id = "optin_travel_updates",
                        type = "optin",
                        name = "Receive travel updates via email",
                        description = "",
                    )
                ),
            ),
        )
}
