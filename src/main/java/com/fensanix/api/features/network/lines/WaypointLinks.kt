package com.fensanix.api.features.network.lines

import android.os.Parcelable
import com.fensanix.api.features.common.Link
import com.fensanix.api.features.network.stops.Stop
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.parcelableCreator

/**
 * Both properties have defaults, so either key may be missing from the JSON.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class WaypointLinks(
  @Json(name = "self")
  var self: Link = Link(""),
  @Json(name = "naptan:stop")
  var stop: Stop? = null
) : Parcelable {
    companion object
}

/**
 * Parcelize keeps its creator out of Kotlin's sight; this exposes it for the callers that read
 * WaypointLinks records written inline.
 */
val WaypointLinks.Companion.CREATOR: Parcelable.Creator<WaypointLinks>
    get() = parcelableCreator()
