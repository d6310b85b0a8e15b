/*
 * Collects favourite stop, line and plan links into a lazily built FavouritesApiLinks. The stop
 * and line entries are the self links of StopsMock.STOP_1 and LinesMock.LINE_1, each passed
 * through toAbs.
 */
package data.mock

import com.fensanix.api.features.common.Link
import com.fensanix.api.features.favourites.FavouritesApiLinks
import com.fensanix.moose.util.toAbs
import data.mock.provider.FavouritesMockProvider

object FavouritesMock : FavouritesMockProvider {
    val FAVOURITE_STOP get() = StopsMock.STOP_1.links.self.toAbs()

    val FAVOURITE_LINE get() = LinesMock.LINE_1.links.self.toAbs()

    /**
     * A literal plan URL carrying origin and destination labels, with destination listed before
     * origin, each given as latitude,longitude.
     */
    val FAVOURITE_PLAN get() = Link(
        "https://localhost/plan?" +
                "origin_label=Origin&" +
                "destination_label=Destination&" +
                "destination=50.73331,-1.78760&origin=50.78121,-2.01412"
    )

    override val API_FAVOURITES by lazy {
        FavouritesApiLinks(
            lines = arrayListOf(FAVOURITE_LINE),
            stops = arrayListOf(FAVOURITE_STOP),
            plans = arrayListOf(FAVOURITE_PLAN)
        )
    }
}
