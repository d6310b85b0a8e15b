package com.fensanix.features.omni_search.di

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import com.fensanix.core.feature.ISearchUiModule
import com.fensanix.core.feature.ISearchUiModule.Companion.SearchType
import com.fensanix.features.omni_search.R
import com.fensanix.features.omni_search.ui.activity.SearchActivity
import com.fensanix.locales.str

/**
 * Implementation of [ISearchUiModule].
 */
class SearchUiModule(context: Context) : ISearchUiModule(context) {

    override val entryClass: Class<out AppCompatActivity> = SearchActivity::class.java

    /**
     * A placeholder of 0 means no placeholder extra is added.
     */
    fun createRootIntent(
        context: Context,
        searchType: SearchType = SearchType.Full,
        placeholder: Int = 0
    ): Intent {
        // The type is stored as the enum ordinal, so reordering SearchType changes what a receiver
        // reads back.
        return super.createRootIntent(context).apply {

            // Search placeholder text resource, only passed when set
            if (placeholder != 0) putExtra("search.placeholder", placeholder)

            // Type of the search and shown results
            putExtra("search.type", searchType.ordinal)
        }
    }

    /**
     * @param searchTerm Search text to populate the search input.
     * It is not passed on when it equals the "my location" label.
     *
     * @see [ISearchUiModule.createRootIntent]
     */
    override fun createSearchWithPrefill(
        context: Context,
        searchTerm: String,
        searchType: SearchType,
        placeholder: Int
    ): Intent {
        // The comparison is against the localized "my location" label, so prefilling with that
        // label gives an intent with no search term.
        return createRootIntent(context, searchType, placeholder).apply {

            // Search text for suggestions to be offered
            if (searchTerm != str(R.string.common_my_location)) {
                putExtra("search.term", searchTerm)
            }
        }
    }

    override fun handleDeepLink(context: Context, uri: Uri): Intent? {
        // A missing path is treated as empty and falls through to the base handling.
        val path = uri.path ?: ""
        return when {
            // Any path under "/search/" opens a full search with no term; the rest of the path is
            // ignored.
            path.startsWith("/search/") -> {
                createRootIntent(context, SearchType.Full)
            }
            else -> super.handleDeepLink(context, uri)
        }
    }
}
