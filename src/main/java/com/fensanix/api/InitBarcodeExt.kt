package com.fensanix.api

import com.fensanix.api.features.ticketing.tickets.InitBarcode
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import org.bouncycastle.util.encoders.Base64
import org.joda.time.DateTime

/**
 * The text of an INIT Aztec barcode: the ticket payload, the activation time and the current time,
 * signed with the ticket's key so an inspector can tell a live code from a copied one:
 * `payload,activation,now,signature` (times as [BarcodeUtils.dateTimeToString]).
 */
fun InitBarcode.generateBarcodeData(activationDate: DateTime, currentDate: DateTime): String {
    val data = "$payload,${BarcodeUtils.dateTimeToString(activationDate)},${BarcodeUtils.dateTimeToString(currentDate)}"
    return "$data,${signBarcodeData(key, data)}"
}

/** Base64 of the HMAC-SHA256 of [data] under [key]. */
internal fun signBarcodeData(key: String, data: String): String {
    val mac = Mac.getInstance("HmacSHA256")
    mac.init(SecretKeySpec(key.toByteArray(), "HmacSHA256"))
    return Base64.toBase64String(mac.doFinal(data.toByteArray()))
}
