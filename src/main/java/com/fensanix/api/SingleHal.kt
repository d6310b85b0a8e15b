package com.fensanix.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A HAL resource whose "_embedded" object is typed by [E] and whose "_links" are plain [Links].
 */
@JsonClass(generateAdapter = true)
open class SingleHal<E : Embeds?>(
    @Json(name = "_embedded") open var embeds: E? = null,
    @Json(name = "_links") open var links: Links? = null
)
