package com.fensanix.api.features.network.services

import com.fensanix.api.ApiResponse
import com.fensanix.api.features.network.lines.JNetworkChange
import jsonapi.Document
import retrofit2.http.GET
import retrofit2.http.Url

/**
 * The services list, served as JSON:API documents.
 */
interface ServicesApiService {

    /** GET /network/categories: the root category of the services list **/
    @GET("/network/categories")
    suspend fun getNetworkCategoriesDocument(): ApiResponse<Document<JServiceList>>

    /** GET a category by its self link, e.g. /network/categories/{id} **/
    @GET
    suspend fun getNetworkCategoryDocument(@Url href: String): ApiResponse<Document<JServiceList>>

    /** GET a network change by its link, e.g. /network/changes/{id}; answers its primary data **/
    @GET
    @jsonapi.retrofit.Document
    suspend fun getNetworkChange(@Url href: String): ApiResponse<JNetworkChange>
}
