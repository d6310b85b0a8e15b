package com.fensanix.config.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A flag set per platform, `{"android": true}`; the app reads only its own.
 */
@JsonClass(generateAdapter = true)
class ConfigBoolean(@Json(name = "android") val android: Boolean)
