package com.fensanix.di

import android.content.Context
import com.fensanix.config.di.ConfigModule

/**
 * The config graph's module with the application context, which its loader reads the cached and
 * default config with.
 */
open class AppConfigModule(context: Context) : ConfigModule(context)
