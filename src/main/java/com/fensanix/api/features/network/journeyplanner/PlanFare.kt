/*
 * Describes one fare in a plan by its id and title, with optional embedded detail under _embedded.
 * Parsing needs both id and title.
 */
package com.fensanix.api.features.network.journeyplanner

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class PlanFare(
    @Json(name = "id")
    var id: String,

    @Json(name = "title")
    var title: String,

    @Json(name = "_embedded")
    var embeds: PlanFareEmbeds? = null
) : Parcelable
