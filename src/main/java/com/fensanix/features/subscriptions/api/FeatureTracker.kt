/*
 * Logs a select_content analytics event through the base tracker when a subscription is cancelled,
 * tagged with the current page title.
 */
package com.fensanix.features.subscriptions.api

import android.content.Context
import androidx.core.os.bundleOf
import com.fensanix.framework.di.baseTracker
import com.fensanix.framework.util.title

open class FeatureTracker {
    /**
     * Being open, this can be overridden by a subclass.
     */
    open fun subscriptionCancelled(context: Context) {
        baseTracker().logEvent("select_content", bundleOf("content_type" to "Button press",
            "current_page" to context.title, "item_id" to "Cancelled subscription")
        )
    }
}
