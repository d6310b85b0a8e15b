package data.mock.provider

import com.fensanix.api.features.content.Attraction
import com.fensanix.api.features.content.AttractionType
import com.fensanix.api.features.content.Event

/**
 * The fixtures the mock backend serves for Content; ContentMock is the default one.
 */
interface ContentMockProvider {
    val API_EVENTS_THIS_MONTH: ArrayList<Event>
    val API_EVENTS_THIS_YEAR: ArrayList<Event>
    val API_ATTRACTIONS: ArrayList<Attraction>
    val API_SIMPLE_ATTRACTION: Attraction
    val API_ATTRACTION_TYPES: ArrayList<AttractionType>
}
