package com.fensanix.features.services.ui.viewmodel

import com.fensanix.api.features.network.lines.JNetworkChange

/**
 * A network change loaded to be shown on its own (the network change detail screen).
 */
data class ViewSingleChange(val change: JNetworkChange)
