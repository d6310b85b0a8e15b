/*
 * Provides three coverage fixtures and exposes them through CoverageMockProvider as a lazily built
 * CoverageApiEmbeds. The fixtures differ in their optional data: only COVERAGE_1 has an area link,
 * and COVERAGE_3 has neither a description nor colours.
 */
package data.mock

import com.fensanix.api.features.common.Colours
import com.fensanix.api.features.common.Link
import com.fensanix.api.features.ticketing.coverage.Coverage
import com.fensanix.api.features.ticketing.coverage.CoverageApiEmbeds
import com.fensanix.api.features.ticketing.coverage.CoverageLinks
import data.mock.provider.CoverageMockProvider

object CoverageMock : CoverageMockProvider {
    /**
     * Carries a self link and an area link, and its description repeats the same sentence three
     * times.
     */
    val COVERAGE_1 get() = Coverage(
        id = "coverage-1",
        name = "Coverage area",
        description =
        "This is a mock coverage area that spans over a given area on the map. " +
            "This is a mock coverage area that spans over a given area on the map. " +
            "This is a mock coverage area that spans over a given area on the map.",
        colors = Colours(
            background = "#4e0e78",
            foreground = "#ffffff"
        ),
        links = CoverageLinks(self = Link("/ticketing/coverage/coverage-1"),
            area = Link("/ticketing/coverage/coverage-1/area"))
    )

    /**
     * Has colours and a description but only a self link, so it has no area link to follow.
     */
    val COVERAGE_2 get() = Coverage(
        id = "coverage-2",
        name = "General area",
        description = "This is a general area coverage with no defined area shape",
        colors = Colours(
            background = "#1dd587",
            foreground = "#000000"
        ),
        links = CoverageLinks(self = Link("/ticketing/coverage/coverage-2"))
    )

    /**
     * The description is null and colors is left out, so this coverage relies on the constructor's
     * default for colours.
     */
    val COVERAGE_3 get() = Coverage(
        id = "coverage-3",
        name = "No Coverage",
        description = null,
        links = CoverageLinks(self = Link("/ticketing/coverage/coverage-3"))
    )

    /**
     * Built once on first read, keeping the order COVERAGE_1, COVERAGE_2, COVERAGE_3.
     */
    override val API_COVERAGES by lazy {
        CoverageApiEmbeds (
             coverages = arrayListOf(COVERAGE_1, COVERAGE_2, COVERAGE_3)
        )
    }
}
