/*
 * Logs the disruptions screens' analytics events through baseTracker: each method builds a
 * bundleOf parameters, most with the context's title as current_page, and logs it under a fixed
 * event name. The class and all its methods are open, so a subclass put in Tracker.tracker can
 * change or silence any event.
 */
package com.fensanix.features.disruptions.api

import android.content.Context
import androidx.core.os.bundleOf
import com.fensanix.api.features.network.disruptions.DisruptionAlert
import com.fensanix.framework.di.baseTracker
import com.fensanix.framework.util.title

open class FeatureTracker {

    /**
     * With exactly one alert, disruption_id is that alert's id; with two or more, or with none, it
     * is "multiple".
     */
    open fun tappedServiceAlert(context: Context?, disruption: List<DisruptionAlert>) {
        baseTracker().logEvent(
            "select_content", bundleOf(
                "content_type" to "Button press",
                "item_id" to "Service disruption",
                "current_page" to context.title,
                "disruption_id" to if (disruption.size == 1) disruption.first().id else "multiple"
            )
        )
    }

    /**
     * The feedback prompt above the disruptions list.
     */
    open fun tappedFeedbackPrompt(context: Context?) {
        baseTracker().logEvent(
            "select_content", bundleOf(
                "content_type" to "Button press",
                "item_id" to "Disruptions feedback",
                "current_page" to context.title
            )
        )
    }

    /**
     * The travel-alerts prompt shown in the empty state of the list.
     */
    open fun notificationPromptShown(context: Context) {
        baseTracker().logEvent(
            "pta_prompt_shown", bundleOf(
                "current_page" to context.title,
                "content_type" to "Empty"
            )
        )
    }

    /**
     * Sends the same current_page and content_type as notificationPromptShown; only the event name
     * differs.
     */
    open fun promptActioned(context: Context) {
        baseTracker().logEvent(
            "pta_prompt_actioned", bundleOf(
                "current_page" to context.title,
                "content_type" to "Empty"
            )
        )
    }
}
