/*
 * Logs a search event through the base tracker with the search term and the current page title,
 * and adds the selected item and its position when they are given.
 */
package com.fensanix.features.search.api

import android.content.Context
import androidx.core.os.bundleOf
import com.fensanix.framework.di.baseTracker
import com.fensanix.framework.util.title

/**
 * The class is open so that a subclass can be assigned through Tracker.
 */
open class FeatureTracker {

    open fun performedSearch(
            context: Context?,
            searchTerm: String,
            selected: String?,
            selectedPos: Int?
    ) {
        baseTracker().logEvent(
                "search",
                bundleOf(
                        "search_term" to searchTerm,
                        "current_page" to context.title
                ).apply {
                    // Each optional key is added only when its value is present, and a position
                    // such as 3 is stored as "3".
                    if (selected != null)
                        putString("selected_item", selected)
                    if (selectedPos != null)
                        putString("selected_item_position", selectedPos.toString())
                }
        )
    }
}
