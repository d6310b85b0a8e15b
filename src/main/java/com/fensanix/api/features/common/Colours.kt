package com.fensanix.api.features.common

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * A background/foreground colour pair as hex strings, e.g. "#4C4C47" on "#ffffff". Either may be
 * missing, in which case callers fall back to theme colours.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class Colours(
    @Json(name = "background") var background: String? = null,
    @Json(name = "foreground") var foreground: String? = null
) : Parcelable {

    /**
     * True only when both colours are given, so callers may parse either one.
     */
    fun isNotEmpty(): Boolean = !background.isNullOrBlank() && !foreground.isNullOrBlank()
}
