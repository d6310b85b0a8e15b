package data.mock.provider

import com.fensanix.api.Hal
import com.fensanix.api.features.network.lines.LinesApiEmbeds
import com.fensanix.api.features.network.lines.LinesApiLinks
import com.fensanix.api.features.search.SearchResultsApiEmbeds

/**
 * The fixtures the mock backend serves for Search; SearchMock is the default one.
 */
interface SearchMockProvider {
    val API_SEARCH_LINES: Hal<LinesApiEmbeds, LinesApiLinks>
    val API_SEARCH: SearchResultsApiEmbeds
}
