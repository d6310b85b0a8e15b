package com.fensanix.api.features.network.journeyplanner

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * Model for fare fulfilment
 *
 * How a fare will be collected and used by the consumer
 *
 * @property description Description of the fulfilment method
 * @property purchaseDescription Description of where to purchase the fare fulfilment
 * @property media How the fare will be collected or stored
 * @property paymentMethods Available payment methods
 * @property amount Total cost of the fare
 * @property links Available links from the fare
 * @property embeds Embedded fare data relating to the fare
 *
 * @property itineraryDescription Description of the fare
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class FareFulfilment(
        @Json(name = "description")
        var description: String,
        @Json(name = "purchaseDescription")
        var purchaseDescription: String,
        @Json(name = "itineraryDescription")
        var itineraryDescription: String? = null,
        @Json(name = "media")
        var media: String,
        @Json(name = "paymentMethods")
        var paymentMethods: List<String> = listOf(),
        @Json(name = "amount")
        var amount: Int,
        @Json(name = "_links")
        var links: FareFulfilmentLinks = FareFulfilmentLinks(),
        @Json(name = "_embedded")
        var embeds: FareFulfilmentEmbeds = FareFulfilmentEmbeds()
) : Parcelable
