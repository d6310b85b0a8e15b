package com.fensanix.api.features.geojson

import com.fensanix.api.ApiResponse
import net.callumtaylor.geojson.GeoJsonObject
import retrofit2.http.GET
import retrofit2.http.Url

/**
 * Map shapes as GeoJSON, fetched from the shape links of lines, stops, journeys, coverage areas
 * and verification locations. Callers expect a FeatureCollection.
 */
interface ShapeApiService {

    @GET
    suspend fun getShapes(@Url href: String): ApiResponse<GeoJsonObject>
}
