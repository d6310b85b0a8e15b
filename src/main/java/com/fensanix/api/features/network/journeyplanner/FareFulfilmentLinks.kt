package com.fensanix.api.features.network.journeyplanner

import android.os.Parcelable
import com.fensanix.api.features.common.Link
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * Where a fare can be bought: [topup] links the ticket product sold in the app, when there is one.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class FareFulfilmentLinks(
    @Json(name = "topup")
    var topup: Link? = null
) : Parcelable
