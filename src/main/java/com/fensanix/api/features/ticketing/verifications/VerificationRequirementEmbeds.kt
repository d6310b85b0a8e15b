/*
 * Holds the workflows embedded in a verification requirement, empty by default, and is parcelled
 * through @Parcelize.
 */
package com.fensanix.api.features.ticketing.verifications

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class VerificationRequirementEmbeds(
    @Json(name = "workflow") var workflows: List<VerificationWorkflow> = ArrayList()
) : Parcelable
