package com.fensanix.features.explore.di

import javax.inject.Qualifier

/**
 * The explore map's banners, as provided by [ExploreModule.providesExploreBanners].
 */
@Qualifier
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class ExploreBanners
