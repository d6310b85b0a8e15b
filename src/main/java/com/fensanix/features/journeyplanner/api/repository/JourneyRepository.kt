/*
 * Plans journeys through PlanApiService and turns a map position into a street name, saving
 * default search settings through JourneyPlannerPreference. searchJourneys builds one request from
 * coordinates, an optional time and walking options, asking for fares only when the injected
 * feature map enables them; loadResults fetches a plan from a link href.
 */
package com.fensanix.features.journeyplanner.api.repository

import android.content.Context
import android.location.Address
import android.location.Geocoder
import com.fensanix.api.ApiResponse
import com.fensanix.api.Hal
import com.fensanix.api.HalApi
import com.fensanix.api.features.network.journeyplanner.PlanApiResponseEmbeds
import com.fensanix.api.features.network.journeyplanner.PlanApiResponseLinks
import com.fensanix.api.features.network.journeyplanner.PlanApiService
import com.fensanix.config.api.ConfigFeatureKey
import com.fensanix.config.di.Config
import com.fensanix.features.journeyplanner.api.preference.JourneyPlannerPreference
import com.fensanix.features.journeyplanner.ui.viewmodel.JourneySettings
import com.fensanix.features.journeyplanner.ui.viewmodel.WalkingSpeedOption
import com.fensanix.framework.di.DispatcherDelegate
import com.fensanix.framework.di.FeatureScope
import com.fensanix.framework.util.asApiString
import com.fensanix.locales.str
import com.fensanix.moose.R
import com.google.android.gms.maps.model.LatLng
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.withContext
import org.joda.time.DateTime

@FeatureScope
class JourneyRepository @Inject constructor(
    private val applicationContext: Context,
    private val preferences: JourneyPlannerPreference,
    @HalApi private val apiService: PlanApiService,
    @Config private val features: Map<ConfigFeatureKey, @JvmSuppressWildcards Boolean>
) {
    fun setDefaultSearchSettings(settings: JourneySettings) {
        preferences.walkingSpeed = settings.walkingSpeedOption
        preferences.minimiseWalking = settings.minimiseWalking
    }

    /**
     * Returns fixed values rather than reading back what setDefaultSearchSettings stored.
     */
    fun defaultSearchSettings(): JourneySettings = JourneySettings(
        minimiseWalking = false,
        walkingSpeedOption = WalkingSpeedOption.Medium
    )

    /**
     * Runs on the IO dispatcher because Geocoder lookups block.
     */
    suspend fun lookupLocation(latLng: LatLng): String = withContext(DispatcherDelegate.io) {
        val gcd = Geocoder(applicationContext)
        // Any exception from the geocoder counts as no result. A null list, an empty list or an
        // address without a thoroughfare all yield the localized fallback text.
        val addresses: List<Address>? = try {
            gcd.getFromLocation(latLng.latitude, latLng.longitude, 1)
        } catch (ex: Exception) {
            listOf()
        }
        addresses?.firstOrNull()?.thoroughfare ?: str(R.string.modal_middle_of_nowhere)
    }

    /**
     * The start time is leaveAfter, then arriveBy, then now. For example, with only arriveBy at
     * 18:00, that time is sent as arriveBy and leaveAfter is null. With neither time given, both
     * are sent as null.
     */
    suspend fun searchJourneys(
        origin: LatLng, destination: LatLng, originName: String?,
        destinationName: String?, leaveAfter: DateTime? = null, arriveBy: DateTime? = null,
        minimiseWalking: Boolean? = null,
        walkingSpeedOption: WalkingSpeedOption? = null,
        transportModes: List<String> = emptyList()
    ) = (leaveAfter ?: arriveBy ?: DateTime.now()).asApiString().let { startTime ->
        val isFaresJourneyRequest: Boolean =
            (features[ConfigFeatureKey.journeyPlannerFares] == true)
        // Coordinates go out as "lat,lng", e.g. "51.5,-0.1". The walking speed goes out as its
        // lowercased enum name, e.g. Medium becomes "medium". An empty mode list is sent as null,
        // so Retrofit drops that parameter.
        apiService.getPlanWithOptions(
            from = "${origin.latitude},${origin.longitude}",
            to = "${destination.latitude},${destination.longitude}",
            fromName = originName,
            toName = destinationName,
            leaveAfter = if (leaveAfter != null) startTime else null,
            arriveBy = if (arriveBy != null) startTime else null,
            expand = if (isFaresJourneyRequest) "fares" else null,
            walkingSpeed = walkingSpeedOption?.name?.lowercase(Locale.UK),
            minimiseWalking = minimiseWalking,
            transportModes = if (transportModes.isNotEmpty()) transportModes else null
        )
    }

    /**
     * The href is passed through unchanged, including null.
     */
    suspend fun loadResults(href: String?) = apiService.getPlan(href)
}
