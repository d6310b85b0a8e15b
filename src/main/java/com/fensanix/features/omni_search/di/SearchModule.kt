/*
 * Supplies the search feature's singleton bindings, built from the application context: the search
 * UI module and a preferences file for recent entries.
 */
package com.fensanix.features.omni_search.di

import android.content.Context
import android.content.SharedPreferences
import com.fensanix.core.feature.ISearchUiModule
import com.fensanix.framework.di.AppContext
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
open class SearchModule {

    @Singleton
    @Provides
    open fun providesSearchUiModule(@AppContext context: Context): ISearchUiModule {
        return SearchUiModule(context)
    }

    @Singleton
    @Provides
    open fun providesRecentPreferences(@AppContext context: Context): SharedPreferences {
        // MODE_PRIVATE limits the file to this app.
        return context.getSharedPreferences(
            "com.fensanix.search.recent",
            Context.MODE_PRIVATE
        )
    }
}
