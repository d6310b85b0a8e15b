package com.fensanix.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A HAL resource that is read for its typed "_links" object [L]; its "_embedded" object stays
 * untyped.
 */
@JsonClass(generateAdapter = true)
open class LinkedHal<L>(
    @Json(name = "_links") open var links: L? = null,
    @Json(name = "_embedded") open var embeds: Embeds? = null
)
