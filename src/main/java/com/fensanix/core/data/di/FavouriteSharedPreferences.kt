package com.fensanix.core.data.di

import javax.inject.Qualifier

/**
 * The SharedPreferences file the favourites (FavouritesPreference) are kept in.
 */
@Qualifier
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class FavouriteSharedPreferences
