/*
 * Holds verifications embedded under "verification" in getVerifications' response; a missing key
 * leaves the list empty.
 */
package com.fensanix.api.features.ticketing.verifications

import com.fensanix.api.Embeds
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class VerificationsApiEmbeds(
    @Json(name = "verification") var verifications: ArrayList<Verification> = ArrayList()
) : Embeds()
