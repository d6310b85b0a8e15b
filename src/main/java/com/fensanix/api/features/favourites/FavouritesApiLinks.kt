package com.fensanix.api.features.favourites

import com.fensanix.api.Links
import com.fensanix.api.features.common.Link
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A user's favourites list, one list of absolute links per kind. Links whose kind is not known
 * are kept in [unknown] so they survive a round trip.
 */
@JsonClass(generateAdapter = true)
class FavouritesApiLinks(
    @Json(name = "lines") var lines: ArrayList<Link> = ArrayList(),
    @Json(name = "stops") var stops: ArrayList<Link> = ArrayList(),
    @Json(name = "plans") var plans: ArrayList<Link> = ArrayList(),
    @Json(name = "unknown") var unknown: ArrayList<Link> = ArrayList()
) : Links()
