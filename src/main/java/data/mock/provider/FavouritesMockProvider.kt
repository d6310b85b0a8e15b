package data.mock.provider

import com.fensanix.api.features.favourites.FavouritesApiLinks

/**
 * The fixtures the mock backend serves for Favourites; FavouritesMock is the default one.
 */
interface FavouritesMockProvider {
    val API_FAVOURITES: FavouritesApiLinks
}
