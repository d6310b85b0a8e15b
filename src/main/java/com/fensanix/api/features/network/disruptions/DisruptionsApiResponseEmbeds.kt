/*
 * Lists the alerts found under the JSON key "alert", falling back to an empty list when the key is
 * missing.
 */
package com.fensanix.api.features.network.disruptions

import com.fensanix.api.Embeds
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class DisruptionsApiResponseEmbeds(
    @Json(name = "alert") var alerts: List<DisruptionAlert> = listOf()
): Embeds()
