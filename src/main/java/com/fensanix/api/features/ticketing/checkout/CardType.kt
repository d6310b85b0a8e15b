/*
 * Lists the card brands used in checkout, with the lowercase names Moshi reads and writes, and
 * maps a separate set of brand codes onto them.
 */
package com.fensanix.api.features.ticketing.checkout

import com.squareup.moshi.Json

enum class CardType {
    @Json(name = "americanexpress") AMERICAN_EXPRESS,
    @Json(name = "diners_club") DINERS_CLUB,
    @Json(name = "discover") DISCOVER,
    @Json(name = "jcb") JCB,
    @Json(name = "mastercard") MASTERCARD,
    @Json(name = "visa") VISA,
    @Json(name = "google") GOOGLE,
    @Json(name = "unknown") UNKNOWN;

    companion object {

        /**
         * Codes must match exactly, so "amex" works but "americanexpress", "AMEX" or null all
         * yield UNKNOWN.
         */
        fun forBrand(brandCode: String?) = when (brandCode) {
            "amex" -> AMERICAN_EXPRESS
            "diners" -> DINERS_CLUB
            "discover" -> DISCOVER
            "jcb" -> JCB
            "mastercard" -> MASTERCARD
            "visa" -> VISA
            "google" -> GOOGLE
            else -> UNKNOWN
        }
    }
}
