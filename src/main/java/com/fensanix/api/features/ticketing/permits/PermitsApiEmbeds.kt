/*
 * Holds the permits of an embedded API response, read from the JSON key "permit" and empty when
 * the key is absent.
 */
package com.fensanix.api.features.ticketing.permits

import com.fensanix.api.Embeds
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class PermitsApiEmbeds(@Json(name = "permit") var permits: ArrayList<Permit> = arrayListOf()): Embeds()
