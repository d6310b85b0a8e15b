package com.fensanix.api.features.ticketing.tickets

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize
import org.joda.time.DateTime

/**
 * A Ticketer QR barcode: the server's signed [payload] and [signature], and the keys the app
 * signs the current time with, one per period.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class TicketerBarcode(
    @Json(name = "payload") var payload: String,
    @Json(name = "signature") var signature: String,
    @Json(name = "userId") var userId: String,
    @Json(name = "ticketId") var ticketId: String,
    @Json(name = "validFrom") var validFrom: DateTime,
    @Json(name = "keys") var keys: List<TicketerBarcodeKey> = emptyList()
) : UserTicketBarcode()
