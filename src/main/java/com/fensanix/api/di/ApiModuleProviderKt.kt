/*
 * Fetches the component from the application; fails if it is unset or not implemented.
 */
@file:JvmName("ApiModuleProviderKt")

package com.fensanix.api.di

import android.content.Context

fun apiComponent(context: Context): ApiComponent =
    (context.applicationContext as ApiModuleProvider).apiComponent!!
