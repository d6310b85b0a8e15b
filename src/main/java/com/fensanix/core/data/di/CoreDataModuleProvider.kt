package com.fensanix.core.data.di

import android.content.Context
import com.fensanix.framework.BaseFrameworkApplication

/**
 * Implemented by the application. coreDataComponent stays null until initCoreDataComponent sets
 * it.
 */
interface CoreDataModuleProvider {
    var coreDataModule: CoreDataModule
    var coreDataComponent: CoreDataComponent?
    fun initCoreDataComponent()
}

/**
 * The application's core data component, found through [coreDataModule] when that is the
 * application or a context of it, else through the running application. Throws if the
 * application is not a CoreDataModuleProvider or its component is still null.
 */
fun Any.coreDataComponent(coreDataModule: Any = this): CoreDataComponent {
    val provider = when (coreDataModule) {
        is CoreDataModuleProvider -> coreDataModule
        is Context -> coreDataModule.applicationContext as? CoreDataModuleProvider
        else -> null
    } ?: BaseFrameworkApplication.appContext as CoreDataModuleProvider
    return provider.coreDataComponent!!
}
