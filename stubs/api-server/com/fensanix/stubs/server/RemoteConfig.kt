// Part of the local replacement of the operator's API server (stubs/api-server), which stands in
// for the real API that can't be had here: the remote config in the server's data set.
package com.fensanix.stubs.server

import java.time.LocalDate

/**
 * The config the server hands out (the app's com.fensanix.config.api.Config). Its [version] is
 * above the one bundled in the app's assets/config.json, so the app stores and switches to it;
 * every feature is on except `decommissioned` (which would switch the app off) and
 * `featurePreview`. Mutable, so a test can turn a feature off before it starts the app.
 */
class RemoteConfig {
    var version: Int = SERVED_VERSION
    var initialRelease: String = "2024-01-01"

    /** Feature name → on; the names are the app's ConfigFeatureKey constants. */
    val features: MutableMap<String, Boolean> =
        FEATURES.associateWithTo(linkedMapOf()) { it != "decommissioned" && it != "featurePreview" }

    /** ConfigApiKey → URL; the app appends paths such as `/active-travel` to websiteUrl. */
    val api: MutableMap<String, String> = linkedMapOf(
        "websiteUrl" to "https://www.operator.example",
        "feedbackUrl" to "https://www.operator.example/feedback"
    )

    /** The OAuth client id the app signs in with (ConfigTokenKey.clientId). */
    var clientId: String = "operator-app"

    /**
     * ConfigSettingKey → ConfigSettingValueKey → value: refresh periods in seconds, the ticket
     * heartbeat window in seconds, and the map zoom from which stops show.
     */
    val settings: MutableMap<String, Map<String, Any>> = linkedMapOf(
        "exploreStopMinZoom" to mapOf("android" to 14.0),
        "departureBoard" to mapOf("refresh" to 20),
        "events" to mapOf("refresh" to 3600),
        "moose" to mapOf("refresh" to 60),
        "puffin" to mapOf("refresh" to 60, "heartbeat" to 259200),
        "user" to mapOf("refresh" to 300)
    )

    /** Experiment name → its state; after its [Experiment.expires] day (if any) it is off in the app. */
    val experiments: MutableMap<String, Experiment> = linkedMapOf()

    /** Features a tester's override forces on. */
    val test: MutableList<String> = mutableListOf()

    data class Experiment(val enabled: Boolean, val expires: LocalDate? = null)

    companion object {
        /** The bundled default config must carry a lower version than this. */
        const val SERVED_VERSION = 2

        val FEATURES = listOf(
            "featurePreview", "cancelledJourneys", "contactless", "decommissioned", "discountCodes", "explore",
            "exploreBikeShare", "exploreLiveBuses", "exploreLiveBusesSearch", "exploreSearchTimetables", "favourites",
            "googlePay", "journeyPlanner", "journeyPlannerFares", "journeyPlannerSearchModes",
            "journeyPlannerSearchWalking", "liveBuses", "mobileTickets", "multiModalRoundel", "operatorContactDetails",
            "operatorNames", "optimisedCheckout", "passengerDisruptions", "paymentCardManagement",
            "personalisedTravelAlerts", "rewards", "sellerNames", "serviceTimetable", "servicesList",
            "servicesListSearch", "showAdditionalStopInfo", "subscriptions", "thingsToDo", "ticketingLocationSort",
            "timetableAllSwitch", "userAccounts"
        )
    }
}
