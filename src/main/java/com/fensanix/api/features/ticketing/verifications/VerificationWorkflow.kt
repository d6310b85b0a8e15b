package com.fensanix.api.features.ticketing.verifications

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * A way to meet a verification requirement, e.g. "identity" with the documents it accepts
 * ([options]), as a series of steps.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class VerificationWorkflow(
    @Json(name = "tag") var tag: String = "",
    @Json(name = "options") var options: List<String> = ArrayList(),
    @Json(name = "steps") var steps: List<WorkflowStep> = ArrayList()
) : Parcelable
