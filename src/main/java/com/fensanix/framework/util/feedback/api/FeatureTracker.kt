/*
 * Logs feedback prompt and app store events through baseTracker. Each method sends a fixed event
 * name with a bundle holding a content type, usually an item, and the page title from the given
 * context. The methods are open so that a subclass placed in Tracker.tracker can change them.
 */
package com.fensanix.framework.util.feedback.api

import android.content.Context
import androidx.core.os.bundleOf
import com.fensanix.framework.di.baseTracker
import com.fensanix.framework.util.title

open class FeatureTracker {

    /**
     * Logged as "showed_content" even though it is called on a button tap.
     */
    open fun tappedOpenAppStore(context: Context) = baseTracker().logEvent(
        "showed_content", bundleOf(
            "content_type" to "Opened external app",
            "item_id" to "Google play",
            "current_page" to context.title
        )
    )

    open fun tappedInlineFeedback(context: Context) = baseTracker().logEvent(
        "select_content", bundleOf(
            "content_type" to "Button press",
            "item_id" to "Inline feedback",
            "current_page" to context.title
        )
    )

    /**
     * The only event here without an "item_id".
     */
    open fun showedFeedbackPrompt(context: Context) = baseTracker().logEvent(
        "showed_content", bundleOf(
            "content_type" to "Inline feedback",
            "current_page" to context.title
        )
    )

    /**
     * The four prompt answers share an event name and content type and differ only in "item_id".
     */
    open fun tappedFeedbackPositive(context: Context) = baseTracker().logEvent(
        "select_content", bundleOf(
            "content_type" to "Inline feedback",
            "item_id" to "Positive",
            "current_page" to context.title
        )
    )

    open fun tappedFeedbackNegative(context: Context) = baseTracker().logEvent(
        "select_content", bundleOf(
            "content_type" to "Inline feedback",
            "item_id" to "Negative",
            "current_page" to context.title
        )
    )

    open fun tappedFeedbackNeutral(context: Context) = baseTracker().logEvent(
        "select_content", bundleOf(
            "content_type" to "Inline feedback",
            "item_id" to "Neutral",
            "current_page" to context.title
        )
    )

    open fun tappedFeedbackNotNow(context: Context) = baseTracker().logEvent(
        "select_content", bundleOf(
            "content_type" to "Inline feedback",
            "item_id" to "Not now",
            "current_page" to context.title
        )
    )
}
