package com.fensanix.api.features.ticketing.tickets

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize
import org.joda.time.DateTime

/**
 * A word of the day shown on an active ticket so staff can check it at a glance; it is valid
 * from [start] to [end].
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class Word(
    @Json(name = "word") var word: String,
    @Json(name = "start") var start: DateTime,
    @Json(name = "end") var end: DateTime
) : Parcelable
