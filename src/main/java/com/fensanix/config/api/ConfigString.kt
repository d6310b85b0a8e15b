package com.fensanix.config.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A string set per platform, `{"android": "..."}`; the app reads only its own.
 */
@JsonClass(generateAdapter = true)
class ConfigString(@Json(name = "android") val android: String)
