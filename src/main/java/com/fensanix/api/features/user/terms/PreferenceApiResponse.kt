package com.fensanix.api.features.user.terms

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The user's preference settings by preference id, and the preferences there are.
 */
@JsonClass(generateAdapter = true)
class PreferenceApiResponse(
    @Json(name = "preferences") var properties: Map<String, Boolean> = emptyMap(),
    @Json(name = "_embedded") var embeds: PreferenceApiEmbeds? = null
)
