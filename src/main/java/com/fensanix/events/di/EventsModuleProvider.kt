package com.fensanix.events.di

import android.content.Context
import com.fensanix.framework.BaseFrameworkApplication

/**
 * Implemented by the application. eventsComponent stays null until initEventsComponent sets it;
 * initEventsModule is where the application sets up [EventsConstants] before the module is used.
 */
interface EventsModuleProvider {
    var eventsModule: EventsModule
    fun initEventsModule(): EventsModule = eventsModule
    var eventsComponent: EventsComponent?
    fun initEventsComponent()
}

/**
 * The application's events component, found through [eventsModule] when that is the application
 * or a context of it, else through the running application. Throws if the application is not an
 * EventsModuleProvider or its component is still null.
 */
fun Any.eventsComponent(eventsModule: Any = this): EventsComponent {
    val provider = when (eventsModule) {
        is EventsModuleProvider -> eventsModule
        is Context -> eventsModule.applicationContext as? EventsModuleProvider
        else -> null
    } ?: BaseFrameworkApplication.appContext as EventsModuleProvider
    return provider.eventsComponent!!
}
