/*
 * Gets the first registered UI module of a requested type and returns the tracker stored in
 * FrameworkModule.
 */
package com.fensanix.framework.di

import com.fensanix.framework.util.tracking.FirebaseTracker

inline fun <reified T : UiModule> FrameworkComponent.uiModule(): T? {
    return this.uiModules().filterIsInstance<T>().firstOrNull()
}

fun Any.baseTracker(): FirebaseTracker {
    return FrameworkModule.defaultTracker!!
}
