/*
 * Holds an optional "info" Link, which is null when the key is absent and can be put into a
 * Parcel.
 */
package com.fensanix.api.features.network.disruptions

import android.os.Parcelable
import com.fensanix.api.features.common.Link
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class DisruptionAlertLinks(
    @Json(name = "info") var info: Link? = null,
) : Parcelable
