/*
 * Logs one analytics event through the shared base tracker when contactless journeys are exported
 * as a PDF, tagged with the current screen's title.
 */
package com.fensanix.features.contactless.api

import android.app.Activity
import androidx.core.os.bundleOf
import com.fensanix.framework.di.baseTracker

open class FeatureTracker {
    open fun contactlessJourneysExported(activity: Activity) {
        // The open class and method let a subclass replace this event.
        baseTracker().logEvent(
            "select_content",
            bundleOf(
                "content_type" to "pdf_download",
                "item_id" to "Export contactless journeys",
                "current_page" to activity.title
            )
        )
    }
}
