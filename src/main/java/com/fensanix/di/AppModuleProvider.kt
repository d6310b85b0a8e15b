package com.fensanix.di

import android.content.Context
import com.fensanix.framework.BaseFrameworkApplication

/**
 * Implemented by the application. appComponent stays null until initAppComponent sets it;
 * initAppModule gives the module the component is built with.
 */
interface AppModuleProvider {
    var appModule: AppModule
    fun initAppModule(): AppModule = appModule
    var appComponent: AppComponent?
    fun initAppComponent()
}

/**
 * The application's app component, found through [appModule] when that is the application or a
 * context of it, else through the running application. Throws if the application is not an
 * AppModuleProvider or its component is still null.
 */
fun Any.appComponent(appModule: Any = this): AppComponent {
    val provider = when (appModule) {
        is AppModuleProvider -> appModule
        is Context -> appModule.applicationContext as? AppModuleProvider
        else -> null
    } ?: BaseFrameworkApplication.appContext as AppModuleProvider
    return provider.appComponent!!
}
