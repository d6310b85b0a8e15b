package com.fensanix.api.features.ticketing.permits

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize
import org.joda.time.DateTime

/**
 * A travel permit held by the user: activated at [activatedDate] (null until then) and valid until
 * [expiryDate].
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class Permit(
    @Json(name = "id") var id: String,
    @Json(name = "activationDate") var activatedDate: DateTime? = null,
    @Json(name = "expiry") var expiryDate: DateTime,
    @Json(name = "_embedded") var embeds: PermitEmbeds = PermitEmbeds()
) : Parcelable
