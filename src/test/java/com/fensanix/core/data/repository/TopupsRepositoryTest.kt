/*
 * Runs the component's TopupsRepository against the local server's ticket shop. It reads the root
 * with its categories, groups, operator and coverage, and a category with its products. It then
 * shows that a product from a fetched category is cached, that a product bought by a signed-in
 * user appears among the root's favourites, and that details by id change with sign-in and give
 * 404 for an unknown id.
 */
package com.fensanix.core.data.repository

import com.fensanix.api.ApiResponse
import com.fensanix.core.data.CoreDataServerTest
import com.fensanix.core.data.CoreDataTestApp
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The ticket shop through TopupsRepository: its categories, their products and the user's favourites. */
@RunWith(RobolectricTestRunner::class)
@Config(application = CoreDataTestApp::class)
class TopupsRepositoryTest : CoreDataServerTest() {

    /**
     * This is a getter, so the component is only read after startCoreData has built it.
     */
    private val repository get() = component.topupsRepository()

    @Test
    fun shopRootListsItsCategoriesInGroups() = runBlocking {
        val root = (repository.getTopups() as ApiResponse.Success).data

        assertEquals("Tickets", root.category)
        assertEquals(listOf("Adult tickets", "Child tickets"), root.categories.map { it.title })
        // Each group pairs something with a name with the hrefs of its categories; Adult holds
        // adult-tickets and Child holds child-tickets.
        assertEquals(listOf("Adult", "Child"), root.categoryGroups!!.map { it.first.name })
        assertEquals(listOf(listOf("/ticketing/topups/adult-tickets"), listOf("/ticketing/topups/child-tickets")),
            root.categoryGroups!!.map { it.second })
        assertEquals("Local Operator", root.operator!!.name)
        assertEquals("Riverside zone", root.coverage!!.name)
        // A signed-out user has no favourites.
        assertTrue(root.favourites.isEmpty())
    }

    @Test
    fun categoryListsItsProductsWhichAreThenCached() = runBlocking {
        val root = (repository.getTopups() as ApiResponse.Success).data

        // A category is fetched by the href that the root gives for it.
        val adult = (repository.getTopups(root.categories.first().href) as ApiResponse.Success).data

        assertEquals("Adult tickets", adult.category)
        assertEquals(listOf("Adult single", "Adult day", "Adult week", "Adult 10 singles", "Student week"), adult.topups.map { it.title })
        assertEquals("/ticketing/topups", adult.parent!!.href)
        // The carnet product carries a quantity of 10.
        assertEquals(10, adult.topups.first { it.id == "adult-carnet" }.quantity)
        // Cached: found even with the server gone, but only when the cache is asked
        server.stop()
        // With the server stopped, adult-day is still found when searchCache is true, because it
        // came in the category above. Without searchCache the lookup goes to the server and fails.
        assertEquals("Adult day", (repository.getTopupById("adult-day", searchCache = true) as ApiResponse.Success).data.title)
        assertTrue(repository.getTopupById("adult-day") is ApiResponse.Error)
    }

    @Test
    fun signedInUserSeesTheProductsTheyBoughtAsFavourites() = runBlocking {
        val user = signIn()
        // The ticket is issued at the server's own current time, which makes child-day a product
        // the user has bought.
        server.data.ticketing.issueTicket(user.userId, "child-day", server.data.now())

        val root = (repository.getTopups() as ApiResponse.Success).data

        assertEquals(listOf("Child day"), root.favourites.map { it.title })
        // The favourites are added alongside the two categories, which stay the same.
        assertEquals(2, root.categories.size)
    }

    @Test
    fun topupDetailsByIdAndAnUnknownId() = runBlocking {
        assertEquals("Adult week", (repository.getTopupById("adult-week") as ApiResponse.Success).data.title)
        signIn()
        // After sign-in the details of adult-week carry a price of 2000.
        assertEquals(2000, (repository.getTopupById("adult-week") as ApiResponse.Success).data.price)

        // An unknown id comes back as a ClientError with code 404.
        assertEquals(404, (repository.getTopupById("no-such-ticket") as ApiResponse.ClientError).code)
    }
}
