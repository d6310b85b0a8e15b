/*
 * Carries a fare's fulfilment entries and its passenger class. Fulfilment defaults to an empty
 * list, while passengerClass has no default and must be supplied.
 */
package com.fensanix.api.features.network.journeyplanner

import android.os.Parcelable
import com.fensanix.api.features.ticketing.tickets.PassengerClass
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class PlanFareEmbeds(
    @Json(name = "fulfilment")
    var fulfilment : List<FareFulfilment> = emptyList(),

    @Json(name = "passenger:class")
    var passengerClass : PassengerClass
) : Parcelable
