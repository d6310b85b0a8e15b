/*
 * Converts a NetworkChange into a JNetworkChange, passing its fields through, leaving the legacy
 * line list empty and keeping only the self link.
 */
@file:JvmName("ModelsKt")

package com.fensanix.api.features.network.lines

import jsonapi.Link
import jsonapi.Links

fun NetworkChange.asJNetworkChange(): JNetworkChange = JNetworkChange(
    id,
    emptyList<JLegacyLine>(),
    title,
    detail,
    discontinued,
    effectiveDate,
    status,
    Links(
        "self" to Link.URI(this.links.self.href)
    )
)
