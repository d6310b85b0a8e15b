package com.fensanix.api.features.ticketing.verifications

import com.fensanix.api.Links
import com.fensanix.api.features.common.Link
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Links of a verification: itself and the requirements it meets.
 */
@JsonClass(generateAdapter = true)
class VerificationLinks(
    @Json(name = "self") override var self: Link = Link(""),
    @Json(name = "verification:requirement") var verificationRequirements: Link? = null
) : Links(self)
