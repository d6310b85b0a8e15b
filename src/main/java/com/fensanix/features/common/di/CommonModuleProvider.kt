/*
 * Lets the application object hold the common module and component; commonComponent() reaches them
 * by casting the framework's app context.
 */
package com.fensanix.features.common.di

import com.fensanix.framework.BaseFrameworkApplication

interface CommonModuleProvider {
    var commonModule: CommonModule
    fun initCommonModule() = commonModule
    var commonComponent: CommonComponent?
    fun initCommonComponent()
}

/**
 * Throws if the app context is not a CommonModuleProvider or commonComponent is still null.
 */
fun commonComponent(): CommonComponent =
    (BaseFrameworkApplication.appContext as CommonModuleProvider).commonComponent!!
