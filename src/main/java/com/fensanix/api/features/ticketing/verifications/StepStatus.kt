package com.fensanix.api.features.ticketing.verifications

import com.squareup.moshi.Json

/**
 * Where the user is with a verification step: done, the next to do, or still to come.
 */
enum class StepStatus {
    @Json(name = "done") DONE,
    @Json(name = "next") NEXT,
    @Json(name = "pending") PENDING
}
