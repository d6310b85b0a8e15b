package com.fensanix.api.features.ticketing.tickets

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * A kind of passenger a ticket or fare is for ("adult", "child", ...) and how many of them.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class PassengerClass(
    @Json(name = "id") var id: String,
    @Json(name = "quantity") var quantity: Int = 1,
    @Json(name = "name") var name: String = ""
) : Parcelable
