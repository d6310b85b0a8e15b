package com.fensanix.user.di

import android.content.Context
import com.fensanix.framework.BaseFrameworkApplication

/**
 * Implemented by the application. userComponent stays null until initUserComponent sets it;
 * initUserModule gives the module the component is built with.
 */
interface UserModuleProvider {
    var userModule: UserModule
    fun initUserModule(): UserModule = userModule
    var userComponent: UserComponent?
    fun initUserComponent()
}

/**
 * The application's user component, found through [userModule] when that is the application or
 * a context of it, else through the running application. Throws if the application is not a
 * UserModuleProvider or its component is still null.
 */
fun Any.userComponent(userModule: Any = this): UserComponent {
    val provider = when (userModule) {
        is UserModuleProvider -> userModule
        is Context -> userModule.applicationContext as? UserModuleProvider
        else -> null
    } ?: BaseFrameworkApplication.appContext as UserModuleProvider
    return provider.userComponent!!
}
