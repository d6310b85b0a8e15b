package data.mock.provider

import data.mock.FavouritesMock

/**
 * Where the mock APIs take their Favourites fixtures from; tests may swap in another provider.
 */
object FavouritesMockSupplier {
    var favouritesMockProvider: FavouritesMockProvider = FavouritesMock
}
