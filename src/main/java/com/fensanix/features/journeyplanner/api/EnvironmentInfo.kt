package com.fensanix.features.journeyplanner.api

import androidx.annotation.RawRes
import androidx.annotation.StringRes
import com.fensanix.locales.str
import com.fensanix.moose.R
import java.util.Locale

/**
 * A fact about the good a journey by public transport does, shown under a plan: an animation
 * ([image], a Lottie raw resource) and a sentence ([text]) with the amount worked out from the
 * distance travelled, at [perKilometre] units a kilometre, to [decimals] places.
 */
class EnvironmentInfo(
    @RawRes val image: Int,
    @StringRes private val text: Int,
    private val perKilometre: Double,
    private val decimals: Int = 0
) {
    /** The sentence for a journey of [distanceMeters]; "0" for none. */
    fun asText(distanceMeters: Int): String {
        val amount = distanceMeters / 1000.0 * perKilometre
        return str(text, String.format(Locale.UK, "%.${decimals}f", amount))
    }
}

/**
 * The facts one is picked from for each plan. Per kilometre by bus instead of by car: about 74 g of
 * CO2 less (171 g for an average car against 97 g a bus passenger), 0.07 litres of fuel less, and a
 * tree takes in about 60 g of CO2 a day, so the CO2 saved is 1.2 days of a tree's work.
 */
val ENVIRONMENT_INFOS: List<EnvironmentInfo> = listOf(
    EnvironmentInfo(R.raw.jp_environment_co2, R.string.jp_environment_co2, 74.0),
    EnvironmentInfo(R.raw.jp_environment_fuel, R.string.jp_environment_fuel, 0.07, decimals = 2),
    EnvironmentInfo(R.raw.jp_environment_tree, R.string.jp_environment_tree, 1.2, decimals = 1)
)
