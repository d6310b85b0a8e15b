package com.fensanix.api.features.ticketing.verifications

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.joda.time.LocalDate

/**
 * A verification the user holds, e.g. of their identity, valid until [expires].
 */
@JsonClass(generateAdapter = true)
data class Verification(
    @Json(name = "title") var title: String = "",
    @Json(name = "expires") var expires: LocalDate,
    @Json(name = "_links") var links: VerificationLinks = VerificationLinks()
)
