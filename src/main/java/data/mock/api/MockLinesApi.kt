/*
 * Serves canned network-line data in place of the real lines service, all taken from
 * LinesMockSupplier.linesMockProvider. Every method first asks MockApiImpl.preApi, passing the
 * link where one exists, and returns that result unchanged when it is non-null. Otherwise it
 * builds a mock response and passes it through MockApiImpl.requestModifier.handle, which may swap
 * it for another. The include lists are never read. The final casts are unchecked because of
 * generic erasure, so a replacement with the wrong payload type only fails where that payload is
 * used.
 */
package data.mock.api

import com.fensanix.api.ApiResponse
import com.fensanix.api.Hal
import com.fensanix.api.features.network.lines.Line
import com.fensanix.api.features.network.lines.LinesApiEmbeds
import com.fensanix.api.features.network.lines.LinesApiLinks
import com.fensanix.api.features.network.lines.LinesApiService
import com.fensanix.api.features.network.lines.Timetable
import com.fensanix.api.features.network.lines.TimetableAssetLink
import com.fensanix.api.features.network.lines.TimetableAssetLinks
import com.fensanix.api.features.network.lines.TimetableAssetsApiLinks
import com.fensanix.moose.util.toAbsHref

import data.mock.impl.MockApiImpl
import data.mock.provider.LinesMockSupplier

@Suppress("UNCHECKED_CAST")
class MockLinesApi : LinesApiService {
    override suspend fun getLines(include: List<String>): ApiResponse<Hal<LinesApiEmbeds, LinesApiLinks>> {
        // A non-null result from preApi ends the call before any mock data is built.
        MockApiImpl.preApi()?.let { return it }
        val response: ApiResponse<Hal<LinesApiEmbeds, LinesApiLinks>> =
            ApiResponse.Success(Hal(LinesMockSupplier.linesMockProvider.API_LINES))
        // The request modifier may replace the mock response
        return (MockApiImpl.requestModifier.handle(response) ?: response) as ApiResponse<Hal<LinesApiEmbeds, LinesApiLinks>>
    }

    /**
     * Returns the same lines list as the overload without a link: linesLink only goes to preApi,
     * so it can trigger a short-circuit but never changes which lines come back.
     */
    override suspend fun getLines(
        linesLink: String,
        include: List<String>
    ): ApiResponse<Hal<LinesApiEmbeds, LinesApiLinks>> {
        MockApiImpl.preApi(linesLink)?.let { return it }
        val response: ApiResponse<Hal<LinesApiEmbeds, LinesApiLinks>> =
            ApiResponse.Success(Hal(LinesMockSupplier.linesMockProvider.API_LINES))
        return (MockApiImpl.requestModifier.handle(response) ?: response) as ApiResponse<Hal<LinesApiEmbeds, LinesApiLinks>>
    }

    override suspend fun getLine(lineLink: String, include: List<String>): ApiResponse<Line> {
        // An unknown link gets ServerError(404) rather than a thrown exception, and when several
        // lines match, the first one in API_LINES.lines wins.
        MockApiImpl.preApi(lineLink)?.let { return it }
        // Match either the raw href or its absolute form
        val response: ApiResponse<Line> =
            LinesMockSupplier.linesMockProvider.API_LINES.lines.firstOrNull { line ->
                line.href == lineLink || line.href.toAbsHref() == lineLink.toAbsHref()
            }?.let { line ->
                ApiResponse.Success(line)
            } ?: ApiResponse.ServerError(404)
        return (MockApiImpl.requestModifier.handle(response) ?: response) as ApiResponse<Line>
    }

    override suspend fun getTimetable(timetableLink: String): ApiResponse<Timetable> {
        MockApiImpl.preApi(timetableLink)?.let { return it }
        // Links are compared as exact strings with no toAbsHref step, so an absolute form of these
        // paths falls through to the default timetable, and any unmatched link still succeeds.
        val response: ApiResponse<Timetable> = when {
            timetableLink == "/network/operators/mock-operator/lines/service-2/timetables" -> ApiResponse.Success(
                LinesMockSupplier.linesMockProvider.API_TIMETABLE_2
            )

            // Service-3 gets API_TIMETABLE_1, while service-2 gets API_TIMETABLE_2.
            timetableLink == "/network/operators/mock-operator/lines/service-3/timetables" -> ApiResponse.Success(
                LinesMockSupplier.linesMockProvider.API_TIMETABLE_1
            )

            else -> ApiResponse.Success(LinesMockSupplier.linesMockProvider.API_TIMETABLE)
        }
        return (MockApiImpl.requestModifier.handle(response) ?: response) as ApiResponse<Timetable>
    }

    override suspend fun getAssets(assetsLink: String): ApiResponse<TimetableAssetsApiLinks> {
        MockApiImpl.preApi(assetsLink)?.let { return it }
        // Only the exact service-2 assets path succeeds, with a single default-constructed
        // TimetableAssetLink, and every other link yields TimeoutError.
        val response: ApiResponse<TimetableAssetsApiLinks> = when {
            assetsLink == "/network/operators/mock-operator/lines/service-2/assets"
                -> ApiResponse.Success(
                TimetableAssetsApiLinks().also {
                    it.links = TimetableAssetLinks(
                        arrayListOf(
                            TimetableAssetLink()
                        )
                    )
                })

            else -> ApiResponse.TimeoutError
        }
        return (MockApiImpl.requestModifier.handle(response) ?: response) as ApiResponse<TimetableAssetsApiLinks>
    }
}
