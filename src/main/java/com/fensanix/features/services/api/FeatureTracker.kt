/*
 * Logs taps on service lists, service lines and disruption alerts as named events through the
 * shared base tracker. Each event carries a bundle of identifying parameters. Every method is
 * open, so a subclass can replace the logging. The two alert methods log the same event shape: one
 * takes alert objects, the other takes raw ids.
 */
package com.fensanix.features.services.api

import android.content.Context
import androidx.core.os.bundleOf
import com.fensanix.api.features.network.disruptions.DisruptionAlert
import com.fensanix.framework.di.baseTracker
import com.fensanix.framework.util.title

open class FeatureTracker {
    open fun tappedServiceCategory(
        context: Context,
        id: String,
        name: String,
        listId: String,
        listName: String
    ) {
        baseTracker().logEvent("services_select_list", bundleOf(
            "list_id" to id,
            "list_name" to name,
            "parent_list_id" to listId,
            "parent_list_name" to listName
        ))
    }

    open fun tappedServiceItem(
        context: Context,
        id: String,
        name: String,
        listId: String,
        listName: String
    ) {
        baseTracker().logEvent("services_select_line", bundleOf(
            "line_id" to id,
            "line_name" to name,
            "parent_list_id" to listId,
            "parent_list_name" to listName
        ))
    }

    /**
     * A single alert logs its id as disruption_id. Any other count, including an empty list, logs
     * "multiple", so one event stands for the whole group.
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
     * Logs the same event as tappedServiceAlert for callers that hold only ids: ["a"] logs "a",
     * and ["a", "b"] logs "multiple".
     */
    open fun tappedServiceAlertId(
        context: Context?,
        disruptionIds: List<String>
    ) {
        baseTracker().logEvent(
            "select_content", bundleOf(
                "content_type" to "Button press",
                "item_id" to "Service disruption",
                "current_page" to context.title,
                "disruption_id" to if (disruptionIds.size == 1) disruptionIds.first() else "multiple"
            )
        )
    }

}
