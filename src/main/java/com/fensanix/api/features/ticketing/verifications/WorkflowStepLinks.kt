package com.fensanix.api.features.ticketing.verifications

import android.os.Parcelable
import com.fensanix.api.features.common.Link
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * What a verification step asks the user to do, at most one of: upload a [selfie] there, visit
 * one of the [locations] (a GeoJSON shape), or have a [notification] (e.g. an email) sent again.
 * Each link's title labels its button.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class WorkflowStepLinks(
    @Json(name = "selfie") var selfie: Link? = null,
    @Json(name = "locations") var locations: Link? = null,
    @Json(name = "notification") var notification: Link? = null
) : Parcelable
