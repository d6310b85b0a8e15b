/*
 * Searches places, network lines and attractions for a text term, and keeps a short list of recent
 * search terms in SharedPreferences. search runs searchPlaces, searchLines and searchAttractions
 * as concurrent async jobs, chosen by a bit mask, and merges their items into one Result. Places
 * and lines come from the API on every call. Attractions are fetched whenever the in-memory cache
 * is empty and then filtered locally. Recent terms are stored as a JSON array under the "recents"
 * key, which recents, recordRecent and clearRecents all read or write.
 */
package com.fensanix.features.omni_search.api

import android.content.SharedPreferences

import com.fensanix.api.ApiResponse
import com.fensanix.api.HalApi
import com.fensanix.api.features.content.Attraction
import com.fensanix.api.features.network.lines.Line
import com.fensanix.api.features.search.SearchApiService
import com.fensanix.api.features.search.SearchPlace
import com.fensanix.api.serialiser.JsonConverter
import com.fensanix.framework.di.DispatcherDelegate
import com.fensanix.mapping.ui.util.distanceTo
import com.google.android.gms.maps.model.LatLng
import com.squareup.moshi.Moshi

import javax.inject.Inject
import javax.inject.Singleton

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.Retention
import kotlin.annotation.Target

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext

@Singleton
class SearchRepository @Inject constructor(
    @HalApi private val searchApi: SearchApiService,
    private val recentPreferences: SharedPreferences
) {

    /**
     * Marks Int values that hold a combination of the INCLUDE_ flags. Source retention means it
     * has no effect at runtime.
     */
    @Retention(AnnotationRetention.SOURCE)
    @Target(
        AnnotationTarget.PROPERTY, AnnotationTarget.VALUE_PARAMETER,
        AnnotationTarget.TYPE
    )
    annotation class DataSource

    companion object {
        /**
         * Each flag is a distinct power of two, so the flags can be combined with or. For example,
         * INCLUDE_PLACES or INCLUDE_ATTRACTIONS gives 5.
         */
        const val INCLUDE_PLACES        = 1
        const val INCLUDE_LINES         = 2
        const val INCLUDE_ATTRACTIONS   = 4
    }

    /**
     * An empty list means not loaded, so searchAttractions calls the API again whenever the cached
     * list is empty, including after the server returned no attractions.
     */
    private var attractionsCache: List<Attraction> = emptyList()

    val recents: List<String>
        get() {
            // A missing key or a null value falls back to "[]", which decodes to an empty list.
            val recents = recentPreferences.getString("recents", "[]") ?: "[]"
            return JsonConverter.addAdapters(Moshi.Builder())
                .build()
                .adapter(List::class.java)
                .fromJson(recents)!! as List<String>
        }

    fun clearRecents() {
        with(recentPreferences.edit()) {
            // Writes an empty JSON list rather than removing the key. recents reads both the
            // same way.
            putString("recents", "[]")
            apply()
        }
    }

    fun recordRecent(searchText: String) {
        // Blank terms are never stored, so they never appear in recents.
        if (searchText.isBlank()) {
            return
        }
        with(recentPreferences.edit()) {
            val recents = recentPreferences.getString("recents", "[]") ?: "[]"
            val recentsList = JsonConverter.addAdapters(Moshi.Builder())
                                           .build()
                                           .adapter(List::class.java)
                                           .fromJson(recents)!!.toMutableList()
            // Move the term to the end and keep only the five most recent searches
            recentsList.remove(searchText)
            recentsList.add(searchText)
            // Example: with [a,b,c,d,e] stored, recording f gives [a,b,c,d,e,f], which is trimmed
            // to [b,c,d,e,f]. Recording c instead gives [a,b,d,e,c].
            val updatedList = recentsList.takeLast(5)
            putString(
                "recents",
                JsonConverter.addAdapters(Moshi.Builder())
                             .build()
                             .adapter(List::class.java)
                             .toJson(updatedList)
            )
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so a following read of recents already sees the change.
            apply()
        }
    }

    suspend fun search(
        term: String,
        @DataSource sources: Int = INCLUDE_PLACES or INCLUDE_LINES or INCLUDE_ATTRACTIONS,
        near: LatLng? = null
    ): Result {
        // A blank term returns an empty success without any network call. Because of this,
        // searchAttractions never receives an empty term from here.
        if (term.isBlank()) {
            return Result.Success(emptyList(), term)
        }
        // The async jobs run in a new scope on the main dispatcher, and awaitAll suspends this
        // call until every job has finished.
        return CoroutineScope(DispatcherDelegate.main).run {
            // Tests each flag bit. For example, sources = 3 enables places and lines but not
            // attractions.
            val includePlaces = (sources and INCLUDE_PLACES) == INCLUDE_PLACES
            val includeLines = (sources and INCLUDE_LINES) == INCLUDE_LINES
            val includeAttractions = (sources and INCLUDE_ATTRACTIONS) == INCLUDE_ATTRACTIONS

            // This is shared by all jobs. Any failure turns the whole result into an Error, and
            // the items from jobs that succeeded are dropped. When several jobs fail, the error
            // written last is kept.
            var errorResult: ApiResponse.Error? = null
            val resultLists = mutableListOf<Deferred<List<SearchResult>>>()
            if (includePlaces) {
                resultLists += async {
                    // The location is sent as "latitude,longitude". Without a location, an empty
                    // string is sent.
                    val result = searchPlaces(term, near?.let { "${it.latitude},${it.longitude}" } ?: "")
                    return@async when(result) {
                        is Result.Error -> {
                            errorResult = result.error
                            emptyList()
                        }
                        is Result.Success -> {
                            result.items
                        }
                    }
                }
            }
            if (includeLines) {
                resultLists += async {
                    val result = searchLines(term)
                    return@async when(result) {
                        is Result.Error -> {
                            errorResult = result.error
                            emptyList()
                        }
                        is Result.Success -> {
                            result.items
                        }
                    }
                }
            }
            if (includeAttractions) {
                resultLists += async {
                    val result = searchAttractions(term, near)
                    return@async when(result) {
                        is Result.Error -> {
                            errorResult = result.error
                            emptyList()
                        }
                        is Result.Success -> {
                            result.items
                        }
                    }
                }
            }

            // Items are concatenated in the order the jobs were added: places, then lines, then
            // attractions.
            val resultItems = resultLists.awaitAll().flatten()
            return@run if (errorResult != null) {
                Result.Error(errorResult!!)
            } else {
                Result.Success(resultItems, term)
            }
        }
    }

    suspend fun searchPlaces(term: String, near: String? = null): Result {
        return withContext(DispatcherDelegate.main) {
            // A null near is sent as an empty string.
            when (val response = searchApi.searchPlaces(term, near.orEmpty())) {
                is ApiResponse.Success -> {
                    val halResponse = response.data
                    val searchResults =
                        halResponse.embeds?.place?.map { SearchResult.Place(it) } ?: emptyList()
                    Result.Success(
                        items = searchResults,
                        term = term
                    )
                }
                is ApiResponse.Error -> {
                    Result.Error(response)
                }
            }
        }
    }

    suspend fun searchLines(term: String): Result {
        return withContext(DispatcherDelegate.main) {
            // Lines are searched by term alone, with null as the second argument.
            when (val response = searchApi.searchLines(term, null)) {
                is ApiResponse.Success -> {
                    val halResponse = response.data
                    val searchResults = halResponse.embeds?.lines?.map {
                        SearchResult.NetworkLine(it)
                    } ?: emptyList()
                    Result.Success(
                        items = searchResults,
                        term = term
                    )
                }
                is ApiResponse.Error -> {
                    Result.Error(response)
                }
            }
        }
    }

    suspend fun searchAttractions(term: String, near: LatLng? = null): Result {
        return withContext(DispatcherDelegate.main) {
            if (attractionsCache.isEmpty()) {
                // On an error, the cache stays empty and the error is returned, so the next call
                // tries again.
                when (val response = searchApi.searchAttractions()) {
                    is ApiResponse.Success -> { attractionsCache = response.data }
                    is ApiResponse.Error -> return@withContext Result.Error(response)
                }
            }
            // An empty term gives five attractions: the five nearest to near when a location is
            // given, otherwise the first five in cache order.
            if (term.isEmpty()) {
                val first5Attractions = if (near != null) {
                    attractionsCache.sortedBy { it.location.distanceTo(near) }.take(5)
                } else {
                    attractionsCache.take(5)
                }
                Result.Success(first5Attractions.map { SearchResult.AttractionResult(it) }, term)
            } else {
                // Matches the term case-insensitively against the title or any area value. The
                // result is not ranked, so the first five matches in cache order are returned.
                val topAttractions = attractionsCache.filter {
                    it.title.contains(term, true) || it.areas.any { area -> area.value.contains(term, true) }
                }.take(5)
                Result.Success(topAttractions.map { SearchResult.AttractionResult(it) }, term)
            }
        }
    }

    sealed class Result {
        /**
         * Success repeats the term that produced the items, including the blank-term case in
         * search.
         */
        data class Success(
            val items: List<SearchResult>,
            val term: String
        ): Result()
        /**
         * Wraps the API error as returned, without changing it.
         */
        data class Error(val error: ApiResponse.Error): Result()
    }

    /**
     * Wraps one item from each source type, so a single list can mix places, lines and
     * attractions.
     */
    sealed class SearchResult {
        data class Place(val place: SearchPlace): SearchResult()
        data class NetworkLine(val line: Line): SearchResult()
        data class AttractionResult(val attraction: Attraction): SearchResult()
    }
}
