@file:JvmName("JourneyPlannerComponentKt")

package com.fensanix.features.journeyplanner.di

import android.content.Context
import com.fensanix.moose.di.mooseComponent

/**
 * A new journey planner graph built from the app's moose component.
 */
fun Context.journeyPlannerComponent(): JourneyPlannerComponent =
    mooseComponent().getJourneyPlannerComponentBuilder().build()
