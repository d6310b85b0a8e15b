/*
 * Maps a JSON:API JDisruption to a DisruptionAlert, copying its fields and wrapping the "info"
 * link's URI, if present, in DisruptionAlertLinks; a null id throws.
 */
package com.fensanix.api.features.network.disruptions

import com.fensanix.api.features.common.Link as ApiLink
import jsonapi.Links

internal fun JDisruption.asDisruption(): DisruptionAlert {
  val jsonApiLinks: Links? = this.links

  return DisruptionAlert(
    id = this.id!!,
    header = this.header,
    description = this.description,
    activePeriods = this.times,
    links = DisruptionAlertLinks(jsonApiLinks?.get("info")?.uri()?.let { ApiLink(it) })
  )
}
