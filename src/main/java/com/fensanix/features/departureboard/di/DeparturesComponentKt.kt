@file:JvmName("DeparturesComponentKt")

package com.fensanix.features.departureboard.di

import android.content.Context
import com.fensanix.moose.di.mooseComponent

/**
 * A new departures graph built from the app's moose component.
 */
fun Context.departuresComponent(): DeparturesComponent =
    mooseComponent().getDeparturesComponentBuilder().build()
