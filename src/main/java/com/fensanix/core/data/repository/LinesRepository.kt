/*
 * Fetches lists of Line objects from the lines and search APIs and wraps each outcome in a Result.
 * Each method turns its two boolean flags into an "include" list of embed names that is passed to
 * the API call. The list and search calls map an ApiResponse error straight to a failure. getLines
 * instead fetches several hrefs concurrently in the shared app scope and merges them into one
 * Result.
 */
package com.fensanix.core.data.repository

import com.fensanix.api.ApiResponse
import com.fensanix.api.HalApi
import com.fensanix.api.features.network.lines.Line
import com.fensanix.api.features.network.lines.LinesApiService
import com.fensanix.api.features.search.SearchApiService
import com.fensanix.framework.di.DispatcherDelegate
import com.fensanix.framework.di.SharedAppScope
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext

@Singleton
class LinesRepository @Inject constructor(
    @HalApi private val linesApi: LinesApiService,
    @HalApi private val searchApi: SearchApiService,
    @SharedAppScope private val externalScope: CoroutineScope,
) {
    suspend fun getAllLines(includeAlerts: Boolean, includeChanges: Boolean): Result<List<Line>> = withContext(DispatcherDelegate.main) {
        // For example, includeAlerts=true and includeChanges=false give ["alerts"]; both false
        // give an empty list.
        val include = buildList {
            if (includeAlerts) add("alerts")
            if (includeChanges) add("changes")
        }
        when(val res = linesApi.getLines(include)) {
            is ApiResponse.Error -> Result.failure(res.exception)
            is ApiResponse.Success -> {
                // A success with no embeds, or with null lines, becomes an empty list rather than
                // a failure.
                Result.success(res.data.embeds?.lines ?: emptyList())
            }
        }
    }

    suspend fun searchLines(query: String, includeAlerts: Boolean, includeChanges: Boolean): Result<List<Line>> = withContext(DispatcherDelegate.main) {
        val include = buildList {
            if (includeAlerts) add("alerts")
            if (includeChanges) add("changes")
        }
        when(val res = searchApi.searchLines(query, include)) {
            is ApiResponse.Error -> Result.failure(res.exception)
            is ApiResponse.Success -> {
                Result.success(res.data.embeds?.lines ?: emptyList())
            }
        }
    }

    suspend fun getLines(href: Array<String>, includeAlerts: Boolean, includeChanges: Boolean): Result<List<Line>> {
        // The async blocks start in externalScope, so they use that scope's context; Default
        // covers only building the list and launching the requests.
        val deferredLines = withContext(Dispatchers.Default) {
            val include = buildList {
                if (includeAlerts) add("alerts")
                if (includeChanges) add("changes")
            }
            href.map { lineHref ->
                externalScope.async {
                    // Throws CancellationException if this request's coroutine was cancelled
                    // before it starts, so no call is made.
                    ensureActive()
                    val result = linesApi.getLine(lineHref, include).let {
                        when (it) {
                            is ApiResponse.Error -> {
                                // Only network errors are kept, wrapped as ApiException; any other
                                // error becomes null and later drops out of the list.
                                when (it) {
                                    is ApiResponse.NetworkError -> {
                                        ApiResponse.ApiException(null, it)
                                    }
                                    else -> null
                                }
                            }
                            is ApiResponse.Success -> it.data
                        }
                    }
                    result
                }
            }
        }
        val lineResults = deferredLines.awaitAll()
        // For example, [line, null] succeeds with one line, while [line, exception] fails with
        // that exception.
        return when (val result = lineResults.firstOrNull { it is ApiResponse.ApiException }) {
            null -> {
                Result.success(lineResults.filterIsInstance<Line>())
            }
            else -> {
                // only an ApiException can match here, so this is always a throwable
                Result.failure(result as Throwable)
            }
        }
    }
}
