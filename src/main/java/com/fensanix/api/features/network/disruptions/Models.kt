/*
 * Maps a DisruptionAlert back to a JDisruption, passing null as the fifth constructor argument.
 */
package com.fensanix.api.features.network.disruptions

internal fun DisruptionAlert.asJDisruption(): JDisruption {
    return JDisruption(
            this.id,
            this.header,
            this.description,
            this.activePeriods,
            null
    )
}
