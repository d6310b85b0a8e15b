/*
 * Lists the feature flags that config can switch, as ConfigFunctionalKey constants, and maps a raw
 * config key string back to its constant.
 */
package com.fensanix.config.api

enum class ConfigFeatureKey : ConfigFunctionalKey {
    featurePreview,
    cancelledJourneys,
    contactless,
    decommissioned,
    discountCodes,
    explore,
    exploreBikeShare,
    exploreLiveBuses,
    exploreLiveBusesSearch,
    exploreSearchTimetables,
    favourites,
    googlePay,
    journeyPlanner,
    journeyPlannerFares,
    journeyPlannerSearchModes,
    journeyPlannerSearchWalking,
    liveBuses,
    mobileTickets,
    multiModalRoundel,
    operatorContactDetails,
    operatorNames,
    optimisedCheckout,
    passengerDisruptions,
    paymentCardManagement,
    personalisedTravelAlerts,
    rewards,
    sellerNames,
    serviceTimetable,
    servicesList,
    servicesListSearch,
    showAdditionalStopInfo,
    subscriptions,
    thingsToDo,
    ticketingLocationSort,
    timetableAllSwitch,
    userAccounts;

    companion object {
        fun keyOf(key: String): ConfigFeatureKey? {
            // Scans every constant comparing names exactly, so "favourites" yields favourites,
            // while "Favourites" or an unknown name yields null rather than throwing as valueOf
            // would.
            return values().firstOrNull { return@firstOrNull it.name == key }
        }
    }
}
