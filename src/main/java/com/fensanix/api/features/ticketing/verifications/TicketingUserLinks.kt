package com.fensanix.api.features.ticketing.verifications

import com.fensanix.api.Links
import com.fensanix.api.features.common.Link
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Where the ticketing user's verifications and outstanding verification requirements are.
 */
@JsonClass(generateAdapter = true)
class TicketingUserLinks(
    @Json(name = "verifications") var verifications: Link? = null,
    @Json(name = "verification:requirement") var verificationRequirements: Link? = null
) : Links()
