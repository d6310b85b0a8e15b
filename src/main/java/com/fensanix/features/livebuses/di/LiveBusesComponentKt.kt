@file:JvmName("LiveBusesComponentKt")

package com.fensanix.features.livebuses.di

import android.content.Context
import com.fensanix.moose.di.mooseComponent

/**
 * A new live buses graph built from the app's moose component.
 */
fun liveBusesComponent(context: Context): LiveBusesComponent =
    context.mooseComponent().getLiveBusesComponentBuilder().build()
