/*
 * Maps transport-mode strings in JSON to constants; Unknown has no @Json name, so Moshi matches it
 * by its constant name.
 */
package com.fensanix.api.features.network

import com.squareup.moshi.Json

enum class TransportMode {
  @Json(name = "bus")
  Bus,
  @Json(name = "coach")
  Coach,
  @Json(name = "ferry")
  Ferry,
  @Json(name = "subway")
  Subway,
  @Json(name = "rail")
  Rail,
  @Json(name = "tram")
  Tram,
  @Json(name = "replacement_bus")
  ReplacementBus,
  Unknown
}
