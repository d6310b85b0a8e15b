/*
 * Moshi-serializable holder for remote configuration: string maps, boolean feature flags, nested
 * settings maps, experiments, a test list, a release date string and a version number.
 */
package com.fensanix.config.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property has a default, so a key missing from the JSON falls back to that default.
 */
@JsonClass(generateAdapter = true)
class Config(@field:Json(name = "api") var api: Map<String, ConfigString> = mapOf(),
             @field:Json(name = "features") var features: Map<String, ConfigBoolean> = mapOf(),
             @field:Json(name = "settings") var settings: Map<String, Map<String, Any>> = mapOf(),
             @field:Json(name = "tokens") var tokens: Map<String, ConfigString> = mapOf(),
             @field:Json(name = "experiments") var experiments: Map<String, ConfigExperiment> = mapOf(),
             @field:Json(name = "test") var test: List<String> = listOf(),
             @field:Json(name = "initialRelease") var initialRelease: String = "1970-01-01",
             @field:Json(name = "version") var version: Int = 0) {
}
