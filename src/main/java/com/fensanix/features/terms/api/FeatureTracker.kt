/*
 * Logs an analytics select_content event for accepting terms, tagged with the activity's title as
 * the current page; the class and method are open so they can be overridden.
 */
package com.fensanix.features.terms.api

import android.app.Activity
import androidx.core.os.bundleOf
import com.fensanix.framework.di.baseTracker

open class FeatureTracker {
    open fun tappedTermsAccepted(activity: Activity) {
        // The logger comes from baseTracker() on every call, not once per instance.
        baseTracker().logEvent(
            "select_content", bundleOf(
                "content_type" to "Button press",
                "item_id" to "Accepted terms",
                "current_page" to activity.title
            )
        )
    }
}
