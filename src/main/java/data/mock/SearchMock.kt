/*
 * Supplies mock search responses: a line search that returns three lines from LinesMock, and a
 * place search that mixes stops of several transport modes with plain places. Each place is a
 * getter that builds a new SearchPlace on every read, and both responses are built on first read
 * and then kept. The tram, train and ferry results all use StopsMock.STOP_2, changing its mode,
 * name and location through apply before linking it.
 */
package data.mock

import com.fensanix.api.Hal
import com.fensanix.api.features.network.TransportMode
import com.fensanix.api.features.network.lines.LinesApiEmbeds
import com.fensanix.api.features.network.lines.LinesApiLinks
import com.fensanix.api.features.search.SearchPlace
import com.fensanix.api.features.search.SearchResultLinks
import com.fensanix.api.features.search.SearchResultsApiEmbeds

import data.mock.provider.SearchMockProvider

import net.callumtaylor.geojson.Point

object SearchMock : SearchMockProvider {

    override val API_SEARCH_LINES by lazy {
        // Only the embeds are passed to Hal, so the links part takes its constructor default.
        Hal<LinesApiEmbeds, LinesApiLinks>(
            LinesApiEmbeds(
                arrayListOf(LinesMock.LINE_1, LinesMock.LINE_2, LinesMock.LINE_3)
            )
        )
    }

    /**
     * Results appear in the order added: a stop, then tram, train and ferry stops, a place, and an
     * unknown type.
     */
    override val API_SEARCH by lazy {
        SearchResultsApiEmbeds(
            arrayListOf<SearchPlace>().apply {
                add(PLACE_STOP_1)
                add(PLACE_TRAM_1)
                add(PLACE_TRAIN_1)
                add(PLACE_FERRY_1)
                add(PLACE_1)
                add(PLACE_OTHER_1)
            }
        )
    }

    /**
     * Reuses STOP_1's location, so the result's point and its linked stop agree.
     */
    val PLACE_STOP_1: SearchPlace
        get() = SearchPlace(
            id = "result-1",
            type = "stop",
            commonName = "Stop 1",
            localityName = "Place",
            location = StopsMock.STOP_1.location,
            links = SearchResultLinks(StopsMock.STOP_1)
        )

    /**
     * All three transport results use the type stop; the mode is held only in the linked stop's
     * stopType.
     */
    val PLACE_TRAM_1: SearchPlace
        get() = SearchPlace(
            id = "result-2",
            type = "stop",
            commonName = "Tram 1",
            localityName = "Place",
            location = Point(-0.6123, 51.4811),
            links = SearchResultLinks(StopsMock.STOP_2.apply {
                // apply sets these values on the STOP_2 object itself, not on a copy, and then
                // passes that object on; the point matches this result's own location.
                stopType = TransportMode.Tram
                commonName = "Tram"
                location = Point(-0.6123, 51.4811)
            })
        )

    val PLACE_TRAIN_1: SearchPlace
        get() = SearchPlace(
            id = "result-3",
            type = "stop",
            commonName = "London Waterloo (WAT)",
            localityName = "Waterloo Road, London",
            location = Point(-0.6123, 51.4811),
            links = SearchResultLinks(StopsMock.STOP_2.apply {
                // Uses the same STOP_2 source as the tram result, set here to the Subway mode
                // before it is linked.
                stopType = TransportMode.Subway
                commonName = "Subway"
                location = Point(-0.6123, 51.4811)
            })
        )

    val PLACE_FERRY_1: SearchPlace
        get() = SearchPlace(
            id = "result-4",
            type = "stop",
            commonName = "Bristol City Centre Ferry Landing",
            localityName = "Bristol City Centre, Bristol",
            location = Point(-0.6123, 51.4811),
            links = SearchResultLinks(StopsMock.STOP_2.apply {
                stopType = TransportMode.Ferry
                commonName = "Ferry"
                location = Point(-0.6123, 51.4811)
            })
        )

    /**
     * Passes no links, unlike the stop results, so it carries the constructor's default links.
     */
    val PLACE_1: SearchPlace
        get() = SearchPlace(
            id = "result3",
            type = "place",
            commonName = "Town Square",
            localityName = "Regionsville",
            location = Point(-0.6123, 51.4811)
        )

    /**
     * Uses an empty locality name and an unrecognised type, so it covers a result
     * with missing values.
     */
    val PLACE_OTHER_1: SearchPlace
        get() = SearchPlace(
            id = "result4",
            type = "unknown",
            commonName = "Unknown result",
            localityName = "",
            location = Point(-0.6123, 51.4811)
        )

}
