package com.fensanix.moose.di

import android.content.Context
import com.fensanix.framework.BaseFrameworkApplication

/**
 * Implemented by the application. mooseComponent stays null until initMooseComponent sets it;
 * initMooseModule is where the application sets up [MooseConstants] before the module is used.
 */
interface MooseModuleProvider {
    var mooseModule: MooseModule
    fun initMooseModule(): MooseModule = mooseModule
    var mooseComponent: MooseComponent?
    fun initMooseComponent()
}

/**
 * The application's moose component, found through [mooseModule] when that is the application
 * or a context of it, else through the running application. Throws if the application is not a
 * MooseModuleProvider or its component is still null.
 */
fun Any.mooseComponent(mooseModule: Any = this): MooseComponent {
    val provider = when (mooseModule) {
        is MooseModuleProvider -> mooseModule
        is Context -> mooseModule.applicationContext as? MooseModuleProvider
        else -> null
    } ?: BaseFrameworkApplication.appContext as MooseModuleProvider
    return provider.mooseComponent!!
}
