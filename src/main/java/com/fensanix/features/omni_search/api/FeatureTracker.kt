package com.fensanix.features.omni_search.api

import android.content.Context
import androidx.core.os.bundleOf
import com.fensanix.framework.di.baseTracker
import com.fensanix.framework.util.title

open class FeatureTracker {

    /**
     * @param searchTerm Search term entered by user to perform the search.
     * @param selected Label of the selected search result item.
     * @param selectedPos Position of the selected search result item in the list.
     */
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
                // Optional fields are added only when present, so the event never carries null
                // values for them.
                if (selected != null) {
                    putString("selected_item", selected)
                }
                if (selectedPos != null) {
                    // The position is sent as a string, so 3 becomes "3".
                    putString("selected_item_position", "$selectedPos")
                }
            }
        )
    }
}
