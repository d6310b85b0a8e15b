@file:JvmName("LineJourneyComponentKt")

package com.fensanix.features.linejourney.di

import android.content.Context
import com.fensanix.moose.di.mooseComponent

/**
 * A new line journey graph built from the app's moose component.
 */
fun lineJourneyComponent(context: Context): LineJourneyComponent =
    context.mooseComponent().getLineJourneyComponentBuilder().build()
