/*
 * Builds comma-separated QR content for a ticketer barcode from the payload, the current time, the
 * stored signature, a client signature and the valid-from time. The client signature is a Base64
 * HMAC-SHA1 over userId, that same time string and ticketId, keyed with the barcode key whose
 * start to end window contains the present instant.
 */
package com.fensanix.api

import com.fensanix.api.features.ticketing.tickets.TicketerBarcode
import com.fensanix.api.features.ticketing.tickets.TicketerBarcodeKey
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import org.bouncycastle.util.encoders.Base64
import org.joda.time.DateTime

val TicketerBarcode.currentKey: TicketerBarcodeKey?
    get() = keys.find { it.start.isBeforeNow && it.end.isAfterNow }

fun TicketerBarcode.generateQrClientSignature(currentDateTimeString: String): String {
    val data = "$userId,$currentDateTimeString,$ticketId"
    // Throws when no key's window covers the current instant.
    val key = currentKey!!

    val sks = SecretKeySpec(key.key.toByteArray(), "HmacSHA1")
    val mac = Mac.getInstance("HmacSHA1")
    mac.init(sks)
    return Base64.toBase64String(mac.doFinal(data.toByteArray()))
}

fun TicketerBarcode.generateQrData(): String {
    val timeString = BarcodeUtils.dateTimeToString(DateTime())
    val hiddenTimeString = BarcodeUtils.dateTimeToString(this.validFrom)

    return "$payload,$timeString,0,$signature,${generateQrClientSignature(timeString)},1,$hiddenTimeString"
}
