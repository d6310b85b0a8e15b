package com.fensanix.api.features.ticketing.verifications

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * One step of a verification workflow, in [stepOrder]: what to do ([instruction]), an optional
 * [note], and how far the user has got with it.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class WorkflowStep(
    @Json(name = "title") var title: String = "",
    @Json(name = "instruction") var instruction: String = "",
    @Json(name = "note") var note: String? = null,
    @Json(name = "stepOrder") var stepOrder: Int = 0,
    @Json(name = "status") var status: StepStatus = StepStatus.PENDING,
    @Json(name = "_links") var links: WorkflowStepLinks = WorkflowStepLinks()
) : Parcelable
