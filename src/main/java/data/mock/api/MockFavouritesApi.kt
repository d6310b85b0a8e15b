/*
 * Serves a user's favourites from mock data. listId is passed to preApi so it can answer before
 * the canned response is built. Reading and writing both produce a LinkedHal of API_FAVOURITES,
 * and requestModifier may replace either result with its own non-null response.
 */
package data.mock.api

import com.fensanix.api.ApiResponse
import com.fensanix.api.LinkedHal
import com.fensanix.api.features.common.Link
import com.fensanix.api.features.favourites.FavouritesApiLinks
import com.fensanix.api.features.favourites.FavouritesApiService

import data.mock.impl.MockApiImpl
import data.mock.provider.FavouritesMockSupplier

class MockFavouritesApi : FavouritesApiService  {
    @Suppress("UNCHECKED_CAST")
    override suspend fun getUserFavourites(listId: String): ApiResponse<LinkedHal<FavouritesApiLinks>> {
        MockApiImpl.apply {
            return preApi(listId) ?: ApiResponse.Success(
                LinkedHal(
                    FavouritesMockSupplier.favouritesMockProvider.API_FAVOURITES
                )
            ).let { (requestModifier.handle(it) ?: it) as ApiResponse<LinkedHal<FavouritesApiLinks>> }
        }
    }

    /**
     * Returns the same fixed favourites as the read call, so a test sees no change between a put
     * and a later get unless a handler supplies one.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun putUserFavourites(
        listId: String,
        body: List<Link>
    ): ApiResponse<LinkedHal<FavouritesApiLinks>> {
        MockApiImpl.apply {
            return preApi(listId) ?: ApiResponse.Success(
                LinkedHal(
                    FavouritesMockSupplier.favouritesMockProvider.API_FAVOURITES
                )
            ).let { (requestModifier.handle(it) ?: it) as ApiResponse<LinkedHal<FavouritesApiLinks>> }
        }
    }
}
