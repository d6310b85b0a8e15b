package com.fensanix.api.features.ticketing.tickets

import com.fensanix.api.Embeds
import com.fensanix.api.features.ticketing.subscriptions.Subscription
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The user's tickets, or those a purchase made along with the subscription it started, if any.
 * The ticket list is mutable so a purchase can add its new ticket in place.
 */
@JsonClass(generateAdapter = true)
class TicketsApiEmbeds(
    @Json(name = "ticket") var userTickets: ArrayList<UserTicket> = ArrayList(),
    @Json(name = "subscription") var subscriptions: List<Subscription> = emptyList()
) : Embeds()
