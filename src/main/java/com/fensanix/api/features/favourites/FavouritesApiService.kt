package com.fensanix.api.features.favourites

import com.fensanix.api.ApiResponse
import com.fensanix.api.LinkedHal
import com.fensanix.api.RequiresAuth
import com.fensanix.api.features.common.Link
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * The signed-in user's favourites, kept server side as lists named by a random list id.
 */
interface FavouritesApiService {

    /** GET /users/current/favourites/{listId} **/
    @GET("/users/current/favourites/{listId}")
    @RequiresAuth
    suspend fun getUserFavourites(@Path("listId") listId: String): ApiResponse<LinkedHal<FavouritesApiLinks>>

    /**
     * PUT /users/current/favourites/{listId}: replaces the whole list with [body], a flat list of
     * absolute links, and answers with the list as stored.
     */
    @PUT("/users/current/favourites/{listId}")
    @RequiresAuth
    suspend fun putUserFavourites(
        @Path("listId") listId: String,
        @Body body: List<@JvmSuppressWildcards Link>
    ): ApiResponse<LinkedHal<FavouritesApiLinks>>
}
