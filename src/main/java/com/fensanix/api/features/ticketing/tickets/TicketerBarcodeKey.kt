package com.fensanix.api.features.ticketing.tickets

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize
import org.joda.time.DateTime

/**
 * A signing key of a Ticketer barcode, used only between [start] and [end].
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class TicketerBarcodeKey(
    @Json(name = "key") var key: String,
    @Json(name = "start") var start: DateTime,
    @Json(name = "end") var end: DateTime
) : Parcelable
