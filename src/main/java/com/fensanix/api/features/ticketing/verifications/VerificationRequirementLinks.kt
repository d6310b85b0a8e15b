/*
 * Holds a verification requirement's single "self" link, defaulting to Link("") when absent, for
 * JSON reading and Android parcelling.
 */
package com.fensanix.api.features.ticketing.verifications

import android.os.Parcelable
import com.fensanix.api.features.common.Link
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class VerificationRequirementLinks(
    @Json(name = "self") var self: Link = Link("")
) : Parcelable
