/*
 * Logs user taps on attraction and event screens as "select_content" events through the logger
 * that baseTracker() returns. Each method builds a bundle that carries the activity title as
 * current_page, along with an item_id and a content_type that describes the action. The methods
 * that take content choose the content_type by whether the content is an Event or an Attraction.
 * The class and every method are open, so a subclass can change any event's payload.
 */
package com.fensanix.features.attractions.api

import android.app.Activity
import androidx.core.os.bundleOf
import com.fensanix.api.features.content.Attraction
import com.fensanix.api.features.content.BaseContent
import com.fensanix.api.features.content.Event
import com.fensanix.framework.di.baseTracker

open class FeatureTracker {
    /**
     * lang_code is a fixed value that does not depend on the content. Any BaseContent that is
     * neither an Event nor an Attraction is logged with an empty content_type.
     */
    open fun tappedTranslation(activity: Activity, content: BaseContent) {
        baseTracker()
            .logEvent(
                "select_content", bundleOf(
                    "item_id" to content.id,
                    "current_page" to activity.title,
                    "lang_code" to "en-x-simple",
                    "content_type" to when (content) {
                        is Event -> "View event translation"
                        is Attraction -> "View attraction translation"
                        else -> ""
                    }
                )
            )
    }

    /**
     * Same payload as tappedTranslation, but without lang_code and with the tapped href added as
     * it stands.
     */
    open fun tappedLink(activity: Activity, content: BaseContent, href: String) {
        baseTracker()
            .logEvent(
                "select_content", bundleOf(
                    "item_id" to content.id,
                    "current_page" to activity.title,
                    "href" to href,
                    "content_type" to when (content) {
                        is Event -> "View event link"
                        is Attraction -> "View attraction link"
                        else -> ""
                    }
                )
            )
    }

    /**
     * Website and facilities taps differ only in their content_type text, and neither records a
     * URL.
     */
    open fun tappedWebsite(activity: Activity, content: BaseContent) {
        baseTracker()
            .logEvent(
                "select_content", bundleOf(
                    "item_id" to content.id,
                    "current_page" to activity.title,
                    "content_type" to when (content) {
                        is Event -> "View event website"
                        is Attraction -> "View attraction website"
                        else -> ""
                    }
                )
            )
    }

    open fun tappedFacilities(activity: Activity, content: BaseContent) {
        baseTracker()
            .logEvent(
                "select_content", bundleOf(
                    "item_id" to content.id,
                    "current_page" to activity.title,
                    "content_type" to when (content) {
                        is Event -> "View event facilities"
                        is Attraction -> "View attraction facilities"
                        else -> ""
                    }
                )
            )
    }

    /**
     * Here item_id is a constant label, not a content id, so every tap logs the same item.
     */
    open fun tappedGetMeHere(activity: Activity) {
        baseTracker()
            .logEvent(
                "select_content", bundleOf(
                    "content_type" to "Button press",
                    "item_id" to "Get me here",
                    "current_page" to activity.title
                )
            )
    }

    /**
     * The category title becomes the item_id, so taps on different categories are told apart only
     * by that string.
     */
    open fun toggledAttractionCategory(activity: Activity, categoryTitle: String) {
        baseTracker()
            .logEvent(
                "select_content", bundleOf(
                    "content_type" to "Toggle attraction category",
                    "item_id" to categoryTitle,
                    "current_page" to activity.title
                )
            )
    }
}
