package com.fensanix.core.data.di

import javax.inject.Qualifier

/**
 * The SharedPreferences file the journey planner keeps its saved journeys and options in.
 */
@Qualifier
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class JourneyPlannerPrefs
