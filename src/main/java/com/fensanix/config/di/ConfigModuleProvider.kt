package com.fensanix.config.di

import android.content.Context
import com.fensanix.framework.BaseFrameworkApplication

/**
 * Implemented by the application. configComponent stays null until initConfigComponent sets it.
 */
interface ConfigModuleProvider {
    var configModule: ConfigModule
    var configComponent: ConfigComponent?
    fun initConfigComponent()
}

/**
 * The application's config component, found through [configModule] when that is the application
 * or a context of it, else through the running application. Throws if the application is not a
 * ConfigModuleProvider or its component is still null.
 */
fun Any.configComponent(configModule: Any = this): ConfigComponent {
    val provider = when (configModule) {
        is ConfigModuleProvider -> configModule
        is Context -> configModule.applicationContext as? ConfigModuleProvider
        else -> null
    } ?: BaseFrameworkApplication.appContext as ConfigModuleProvider
    return provider.configComponent!!
}
