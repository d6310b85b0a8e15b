/*
 * Runs SearchRepository against the local server through the HAL search service, with its own
 * shared preferences. Text searches ask for places and lines together and sort the results by
 * type. A place search near a point is checked for nearest-first order. Terms that match nothing,
 * including a blank one, are expected to give an empty success rather than an error.
 */
package com.fensanix.features.omni_search.api

import android.content.Context
import com.fensanix.core.data.CoreDataServerTest
import com.fensanix.core.data.CoreDataTestApp
import com.fensanix.core.data.di.CoreDataModule
import com.fensanix.features.omni_search.api.SearchRepository.Companion.INCLUDE_LINES
import com.fensanix.features.omni_search.api.SearchRepository.Companion.INCLUDE_PLACES
import com.fensanix.features.omni_search.api.SearchRepository.Result
import com.fensanix.features.omni_search.api.SearchRepository.SearchResult
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Searches for places, stops and lines through SearchRepository against the local server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = CoreDataTestApp::class)
class SearchRepositoryTest : CoreDataServerTest() {

    /**
     * Built on first use, with the search service from CoreDataModule and a preferences file of
     * its own.
     */
    private val repository by lazy {
        SearchRepository(
            CoreDataModule().providesSearchApiService(halRetrofit()),
            app.getSharedPreferences("search-test", Context.MODE_PRIVATE)
        )
    }

    /**
     * Combines the two include flags with a bitwise or; the cast throws, failing the test, if the
     * result is not a success.
     */
    private fun search(term: String) = runBlocking {
        repository.search(term, INCLUDE_PLACES or INCLUDE_LINES) as Result.Success
    }

    @Test
    fun textFindsTheMatchingStopsAndLines() {
        val found = search("station").items

        val places = found.filterIsInstance<SearchResult.Place>().map { it.place }
        // Only one place matches "station", and it is a stop.
        assertEquals(listOf("Station Road"), places.map { it.commonName })
        assertEquals("stop", places.single().type)
        // The place links to its stop by href.
        assertEquals("/network/stops/atco-0001", places.single().links.stop!!.href)

        val lines = found.filterIsInstance<SearchResult.NetworkLine>().map { it.line.shortName }
        assertEquals(listOf("1", "2"), lines)
    }

    @Test
    fun placesNearAPointComeNearestFirst() {
        val found = runBlocking {
            // The point is passed as a "latitude,longitude" string.
            repository.searchPlaces("eastfield", "51.4753,-0.5850") as Result.Success
        }.items.filterIsInstance<SearchResult.Place>().map { it.place }

        assertEquals(listOf("Eastfield Green", "Eastfield Park", "Meadow Lane"), found.map { it.commonName })
        // distance is a string; the nearest place gives "0".
        assertEquals("0", found.first().distance)
    }

    @Test
    fun textMatchingNothingFindsNothing() {
        assertEquals(emptyList<SearchResult>(), search("zebra crossing").items)
        // A term of spaces also yields an empty Success.
        assertEquals(emptyList<SearchResult>(), search("   ").items)
    }
}
