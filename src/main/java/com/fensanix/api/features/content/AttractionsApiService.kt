package com.fensanix.api.features.content

import com.fensanix.api.ApiResponse
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * What's-on content: attractions, their categories and events.
 */
interface AttractionsApiService {

    /** GET /content/attractions **/
    @GET("/content/attractions")
    suspend fun getAttractions(): ApiResponse<List<Attraction>>

    /** GET /content/attraction-types **/
    @GET("/content/attraction-types")
    suspend fun getAttractionTypes(): ApiResponse<List<AttractionType>>

    /**
     * GET /content/events: the events still running on or after [from] (yyyy-MM-dd); a null
     * [from] is left out of the request and gives every event.
     */
    @GET("/content/events")
    suspend fun getEvents(@Query("from") from: String? = null): ApiResponse<List<Event>>

    /**
     * Another language version of an attraction, from a [ContentLanguage.url].
     */
    @GET
    suspend fun getTranslation(@Url link: String): ApiResponse<Attraction>

    /**
     * The raw SVG behind an icon address, e.g. an [AccessibilityField.icon].
     */
    @GET
    suspend fun getSvgIcon(@Url link: String): ApiResponse<ResponseBody>
}
