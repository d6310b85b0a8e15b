package com.fensanix.api.features.network.vehicles

import com.fensanix.api.Links
import com.fensanix.api.features.common.Link
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The bike share schemes in the operator's area, one link each; a link's name names the scheme.
 */
@JsonClass(generateAdapter = true)
class BikeShareSchemeApiLinks(
    @Json(name = "schemes") var schemes: List<Link> = ArrayList()
) : Links()
