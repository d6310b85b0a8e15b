package com.fensanix.api.features.ticketing.verifications

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The signed-in user as the ticketing service knows them.
 */
@JsonClass(generateAdapter = true)
class TicketingUser(
    @Json(name = "_links") var links: TicketingUserLinks = TicketingUserLinks()
)
