package data.mock.provider

import com.fensanix.api.features.ticketing.coverage.CoverageApiEmbeds

/**
 * The fixtures the mock backend serves for Coverage; CoverageMock is the default one.
 */
interface CoverageMockProvider {
    val API_COVERAGES: CoverageApiEmbeds
}
