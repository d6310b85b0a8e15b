package com.fensanix.puffin.di

import android.content.Context
import com.fensanix.framework.BaseFrameworkApplication

/**
 * Implemented by the application. puffinComponent stays null until initPuffinComponent sets it;
 * initPuffinModule is where the application sets up [PuffinConstants] before the module is used.
 */
interface PuffinModuleProvider {
    var puffinModule: PuffinModule
    fun initPuffinModule(): PuffinModule = puffinModule
    var puffinComponent: PuffinComponent?
    fun initPuffinComponent()
}

/**
 * The application's ticketing component, found through [puffinModule] when that is the
 * application or a context of it, else through the running application. Throws if the
 * application is not a PuffinModuleProvider or its component is still null.
 */
fun Any.puffinComponent(puffinModule: Any = this): PuffinComponent {
    val provider = when (puffinModule) {
        is PuffinModuleProvider -> puffinModule
        is Context -> puffinModule.applicationContext as? PuffinModuleProvider
        else -> null
    } ?: BaseFrameworkApplication.appContext as PuffinModuleProvider
    return provider.puffinComponent!!
}
