/*
 * Holds the requirements embedded under "verification:requirement" in a requirements response; an
 * absent key leaves an empty list.
 */
package com.fensanix.api.features.ticketing.verifications

import com.fensanix.api.Embeds
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class VerificationRequirementsApiEmbeds(
    @Json(name = "verification:requirement") var requirements: ArrayList<VerificationRequirement> = ArrayList()
) : Embeds()
