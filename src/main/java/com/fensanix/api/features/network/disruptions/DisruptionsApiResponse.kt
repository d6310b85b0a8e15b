/*
 * Holds the "_embedded" object of a disruptions response, which may be null, passing it to
 * SingleHal's constructor and overriding its embeds property.
 */
package com.fensanix.api.features.network.disruptions

import android.os.Parcelable
import com.fensanix.api.SingleHal
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class DisruptionsApiResponse(
    @Json(name = "_embedded") override var embeds: DisruptionsApiResponseEmbeds?
): SingleHal<DisruptionsApiResponseEmbeds?>(embeds), Parcelable
