package com.fensanix.api.features.ticketing.tickets

import android.os.Parcelable
import com.fensanix.api.features.common.Link
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * Links of a ticket category: its [logo] image, when it has one.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class TopupCategoryLinks(
    @Json(name = "logo") var logo: Link? = null
) : Parcelable
