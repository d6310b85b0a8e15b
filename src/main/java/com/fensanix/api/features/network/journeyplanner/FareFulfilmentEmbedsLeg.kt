package com.fensanix.api.features.network.journeyplanner

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * One ticket of a fare fulfilment: its cost in minor units (100 is £1.00) and a description,
 * which may hold HTML such as a link.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class FareFulfilmentEmbedsLeg(
    @Json(name = "amount")
    var amount: Int,

    @Json(name = "description")
    var description: String
) : Parcelable
