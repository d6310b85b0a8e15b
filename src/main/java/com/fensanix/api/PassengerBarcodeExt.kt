package com.fensanix.api

import com.fensanix.api.features.ticketing.tickets.PassengerBarcode

/**
 * The text of a Passenger QR barcode: the ticket payload and the current time in epoch seconds,
 * signed with the ticket's secret: `payload,seconds,signature`.
 */
fun PassengerBarcode.generateQrData(currentTimeMillis: Long): String {
    val data = "$payload,${currentTimeMillis / 1000}"
    return "$data,${signBarcodeData(secret, data)}"
}
