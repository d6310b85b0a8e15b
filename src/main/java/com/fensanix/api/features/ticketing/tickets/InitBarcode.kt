package com.fensanix.api.features.ticketing.tickets

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * An INIT Aztec barcode: the ticket data [payload] and the [key] the app signs it with, together
 * with the activation and current times.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class InitBarcode(
    @Json(name = "payload") var payload: String,
    @Json(name = "key") var key: String
) : UserTicketBarcode()
