package com.fensanix.features.about.di

import com.fensanix.framework.di.UiModule
import com.fensanix.framework.framework
import com.fensanix.framework.ui.AboutItem
import dagger.Module
import dagger.Provides

/**
 * Gathers the settings rows of every registered feature module.
 */
@Module
class AboutModule {

    /**
     * The rows of all registered modules, in registration order and then by each row's order;
     * a fresh list on every call so callers may add their own rows.
     */
    @Provides
    fun providesAboutItems(): ArrayList<AboutItem> =
        framework().uiModules()
            .flatMap(UiModule::aboutItem)
            .sortedBy { it.order }
            .toCollection(ArrayList())
}
