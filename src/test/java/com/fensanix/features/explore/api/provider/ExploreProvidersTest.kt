package com.fensanix.features.explore.api.provider

import com.fensanix.api.features.network.vehicles.BikeShareApiService
import com.fensanix.api.features.network.vehicles.VehiclesApiService
import com.fensanix.core.data.CoreDataServerTest
import com.fensanix.core.data.CoreDataTestApp
import com.fensanix.stubs.server.ServerData
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import java.time.Clock
import java.time.LocalDate
import java.time.ZoneId
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The explore map's providers against the local API server: bike share schemes with their
 * stations and parked vehicles, and the live vehicles of the chosen lines within the visible
 * bounds. The server's clock is at 08:05 today, when the buses run.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = CoreDataTestApp::class)
class ExploreProvidersTest : CoreDataServerTest() {

    override fun serverData() = ServerData(
        Clock.fixed(LocalDate.now().atTime(8, 5).atZone(ZoneId.systemDefault()).toInstant(), ZoneId.systemDefault())
    )

    private fun bikeShareProvider() =
        BikeShareProvider(halRetrofit().create(BikeShareApiService::class.java))

    @Test
    fun bikeSharePollerLoadsEverySchemeOnce() {
        val results = runBlocking {
            withTimeout(15_000) { bikeShareProvider().provideBikesharePoller().take(2).toList() }
        }.map { it.getOrThrow() }

        assertEquals(listOf("gogobike", "zipscoot"), results.map { it.scheme })

        val bikes = results[0].response
        assertEquals("#A8D0DB", bikes.colours.background)
        val shed = bikes.embeds!!.stations.first { it.name == "Bike Shed" }
        // Five pedal bikes and two e-bikes are free at the shed.
        assertEquals(7, shed.available)
        assertEquals(setOf("bike", "ebike"), bikes.embeds!!.vehicles.keys)

        val scooters = results[1].response.embeds!!
        assertTrue(scooters.stations.isEmpty())
        assertEquals(2, scooters.vehicles["scooter"]!!.size)
    }

    @Test
    fun noSchemesWhenTheServerIsDown() {
        val provider = bikeShareProvider()
        server.stop()
        // The scheme list fails once and the poller ends without polling.
        val results = runBlocking { withTimeout(15_000) { provider.provideBikesharePoller().toList() } }
        assertEquals(1, results.size)
        assertTrue(results[0].isFailure)
    }

    @Test
    fun lineVehiclesOnlyWithinTheVisibleBounds() {
        val provider = LineVehiclesProvider(halRetrofit().create(VehiclesApiService::class.java))
        val href = "network/vehicles?lines[]=service-1&lines[]=service-2"

        val everywhere = runBlocking { provider.provideVehiclesFlow(href).first().getOrThrow() }
        assertTrue(everywhere.isNotEmpty())

        // The town centre only, around Station Road and the High Street.
        val centre = LatLngBounds(LatLng(51.4800, -0.6100), LatLng(51.4850, -0.6030))
        val inView = runBlocking { provider.provideVehiclesFlow(href, centre).first().getOrThrow() }
        assertTrue(inView.size <= everywhere.size)
        assertTrue(inView.all { centre.contains(LatLng(it.location.coordinates.latitude, it.location.coordinates.longitude)) })

        // Far out in the fields, where no bus runs.
        val fields = LatLngBounds(LatLng(51.6000, -0.9000), LatLng(51.6100, -0.8900))
        val none = runBlocking { provider.provideVehiclesFlow(href, fields).first().getOrThrow() }
        assertTrue(none.isEmpty())
    }
}
