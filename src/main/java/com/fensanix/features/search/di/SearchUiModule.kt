/*
 * Builds the launch intents for SearchActivity: createRootIntent writes the extras the activity
 * reads back in bindArguments, createSearchWithPrefill adds a search term on top of it, and
 * handleDeepLink routes search paths to it. Timetables and tabs are switched on only when the
 * caller asks for them and the exploreSearchTimetables feature flag is also true.
 */
package com.fensanix.features.search.di

import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.appcompat.app.AppCompatActivity

import com.fensanix.config.api.ConfigFeatureKey
import com.fensanix.config.di.configComponent
import com.fensanix.core.feature.ISearchUiModule
import com.fensanix.core.feature.ISearchUiModule.Companion.SearchType
import com.fensanix.features.search.ui.activity.SearchActivity
import com.fensanix.locales.str
import com.fensanix.moose.R

class SearchUiModule(context: Context) : ISearchUiModule(context) {

    /**
     * Extra keys shared with SearchActivity, which reads them back under the same names as Boolean
     * arguments.
     */
    companion object {
        const val config_include_places = "ui.places"
        const val config_include_timetables = "ui.timetables"
        const val config_include_tabs = "ui.tabs"
    }

    override val entryClass: Class<out AppCompatActivity> = SearchActivity::class.java

    override fun createSearchWithPrefill(context: Context, searchTerm: String, searchType: SearchType, placeholder: Int): Intent {
        // Only SearchType.Full turns on places, timetables and tabs; any other type passes false
        // for all three, so the activity opens without tabs.
        return createRootIntent(context, searchType == SearchType.Full, searchType == SearchType.Full, searchType == SearchType.Full, placeholder).apply {

            // Only add the search term if it's not "my location"
            val isMyLocation = searchTerm == str(R.string.common_my_location)
            if (!isMyLocation) putExtra("search.term", searchTerm)
        }
    }

    fun createRootIntent(
        context: Context,
        includePlaces: Boolean = true,
        includeTimetables: Boolean = true,
        includeTabs: Boolean = true,
        placeholder: Int = 0,
    ): Intent {
        return super.createRootIntent(context).apply {
            // Used in search activity
            if (placeholder != 0) putExtra("search.placeholder", placeholder)

            putExtra(config_include_places, includePlaces)
            // A missing flag reads as null and counts as off; with the flag off, both the
            // timetables and tabs extras are false whatever the caller passed.
            val featureFlagTimetables: Boolean = context.configComponent().features()[ConfigFeatureKey.exploreSearchTimetables] == true
            putExtra(config_include_timetables, includeTimetables && featureFlagTimetables)

            // Read by SearchActivity to decide whether tabs are shown
            putExtra(config_include_tabs, includeTabs && featureFlagTimetables)
        }
    }

    override fun handleDeepLink(context: Context, uri: Uri): Intent? {
        return when {
            // A null path becomes empty and falls through to the parent handler; a match opens
            // search with every section requested, still subject to the flag.
            uri.path.orEmpty().startsWith("/search/") -> createRootIntent(context)
            else -> super.handleDeepLink(context, uri)
        }
    }

}
