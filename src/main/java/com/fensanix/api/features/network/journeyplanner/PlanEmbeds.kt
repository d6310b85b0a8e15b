/*
 * Holds the legs and fares embedded in a plan, read from the plan:leg and plan:fares keys, each
 * defaulting to empty.
 */
package com.fensanix.api.features.network.journeyplanner

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class PlanEmbeds(
    @Json(name = "plan:leg")
    var legs : ArrayList<Leg> = ArrayList(),

    @Json(name = "plan:fares")
    var fares : List<PlanFare> = ArrayList()
) : Parcelable
