@file:JvmName("ApiModuleProviderKt")

package com.fensanix.api.di

import android.content.Context

/**
 * This throws if the application context is not an ApiModuleProvider or apiComponent is still
 * null.
 */
fun Context.apiComponent(): ApiComponent =
    (this.applicationContext as ApiModuleProvider).apiComponent!!
