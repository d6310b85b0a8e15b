package com.fensanix.api.features.ticketing.permits

import android.os.Parcelable
import com.fensanix.api.features.ticketing.coverage.Coverage
import com.fensanix.api.features.ticketing.tickets.PassengerClass
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * Where a permit is valid and whom it covers.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class PermitEmbeds(
    @Json(name = "coverage") var coverage: Coverage = Coverage(),
    @Json(name = "passenger:class") var passengerClasses: List<PassengerClass> = ArrayList()
) : Parcelable
