package com.fensanix.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A HAL resource with a typed "_embedded" object [E] and a typed "_links" object [L].
 */
@JsonClass(generateAdapter = true)
open class Hal<E, L>(
    @Json(name = "_embedded") open var embeds: E? = null,
    @Json(name = "_links") open var links: L? = null
)
