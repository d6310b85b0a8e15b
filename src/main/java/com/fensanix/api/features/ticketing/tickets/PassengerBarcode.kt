package com.fensanix.api.features.ticketing.tickets

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * A Passenger QR barcode: the ticket data [payload] and the [secret] the app signs it with,
 * together with the current time.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class PassengerBarcode(
    @Json(name = "payload") var payload: String,
    @Json(name = "secret") var secret: String
) : UserTicketBarcode()
