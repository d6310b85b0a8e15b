package com.fensanix.api.features.network.journeyplanner

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * The legs a fare fulfilment is made of, one ticket each, e.g. two singles for a journey with a
 * change of operator.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class FareFulfilmentEmbeds(
    @Json(name = "leg")
    var legs: List<FareFulfilmentEmbedsLeg> = emptyList()
) : Parcelable
