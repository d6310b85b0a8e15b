// Part of the local replacement of the operator's API server (stubs/api-server), which stands in
// for the real API that can't be had here: the server's own data set.
package com.fensanix.stubs.server

import java.time.Clock
import java.time.ZonedDateTime

/**
 * The data set one server answers from: the operator's details, the remote config and the users
 * registered with it. Every server gets its own instance, so a test's writes stay with its server
 * and tests may change the data (a feature flag, the clock) before they start the app.
 *
 * A later area adds its part as a property here, with its data in a file of its own (for
 * example `val network = NetworkData(operator)` in NetworkData.kt for stops, lines, timetables
 * and disruptions); answers are computed from these and the request, and "now" is [now], so a
 * test can fix the clock.
 */
class ServerData(val clock: Clock = Clock.systemDefaultZone()) {
    val operator: OperatorDetails = OperatorDetails.LOCAL
    val config = RemoteConfig()
    val users = UserRegistry()
    val account = AccountData()
    val push = PushData()
    val content = ContentData(operator)
    val network = NetworkData(operator)
    val ticketing = TicketingData(operator)
    val passes = PassesData(ticketing)
    val checkout = CheckoutData(ticketing, passes)
    val favourites = FavouritesData()
    val bikeShare = BikeShareData(operator)
    val contactless = ContactlessData()
    val verification = VerificationData()

    fun now(): ZonedDateTime = ZonedDateTime.now(clock)
}
