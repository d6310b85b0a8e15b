/*
 * Maps compass points to degrees and lowercase codes, with Moshi reading uppercase JSON names, and
 * classifies a raw degree into one of eight 45° sectors.
 */
package com.fensanix.api.features.network.stops

import com.squareup.moshi.Json
import kotlin.jvm.JvmStatic

enum class Bearing(val degree: Float, val bearing: String) {
    @Json(name = "N") N(0f, "n"),
    @Json(name = "NE") NE(45f, "ne"),
    @Json(name = "E") E(90f, "e"),
    @Json(name = "SE") SE(135f, "se"),
    @Json(name = "S") S(180f, "s"),
    @Json(name = "SW") SW(225f, "sw"),
    @Json(name = "W") W(270f, "w"),
    @Json(name = "NW") NW(315f, "nw"),
    NotSet(-1f, "");

    companion object {
        /**
         * Each sector spans 22.5° either side of its point, so 100 gives E and 350 wraps to N;
         * negatives give N, and only values above 360 or NaN give NotSet.
         */
        @JvmStatic
        fun getBearing(degree: Float): Bearing = when {
            degree < 22.5 -> N
            degree < 67.5 -> NE
            degree < 112.5 -> E
            degree < 157.5 -> SE
            degree < 202.5 -> S
            degree < 247.5 -> SW
            degree < 292.5 -> W
            degree < 337.5 -> NW
            degree <= 360 -> N
            else -> NotSet
        }
    }
}
