package com.fensanix.config.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.joda.time.LocalDate

/**
 * An experiment, `{"enabled": true, "expires": "2025-12-31"}`. After its [expires] day it counts as
 * off whatever [enabled] says; with no expiry it never runs out.
 */
@JsonClass(generateAdapter = true)
class ConfigExperiment(
    @Json(name = "enabled") val enabled: Boolean,
    @Json(name = "expires") val expires: LocalDate? = null
)
