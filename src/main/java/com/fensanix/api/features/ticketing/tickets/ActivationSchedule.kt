package com.fensanix.api.features.ticketing.tickets

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * When a ticket product can be used once activated, described for the user, e.g. "Valid after
 * 09:30 on weekdays".
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class ActivationSchedule(
    @Json(name = "description") var description: String? = null
) : Parcelable
