/*
 * Sends analytics events through baseTracker().logEvent, each as an event name plus a Bundle of
 * string keys. Many events share "select_content" and are told apart by "content_type". Two
 * private helpers build the shared shapes: one for plain button presses and one for ticket taps.
 * The public methods only choose labels and extra keys. Events given a Context carry its title as
 * "current_page"; the notification events take no Context and carry no page.
 */
package com.fensanix.features.tickets.api

import android.app.Activity
import android.content.Context
import androidx.core.os.bundleOf
import com.fensanix.api.features.ticketing.tickets.Topup
import com.fensanix.api.features.ticketing.tickets.UserTicket
import com.fensanix.framework.di.baseTracker
import com.fensanix.framework.util.title
import org.joda.time.Minutes

/**
 * Analytics events of the ticketing screens. Open so Tracker.tracker can be replaced with a subclass.
 */
open class FeatureTracker {

    /**
     * The item label becomes item_id, and every button press shares the content_type "Button
     * press".
     */
    private fun buttonPress(context: Context, item: String) {
        baseTracker().logEvent("select_content", bundleOf(
            "content_type" to "Button press",
            "item_id" to item,
            "current_page" to context.title
        ))
    }

    /**
     * Extra pairs are spread after the fixed keys; an extra reusing a fixed key would replace it,
     * since bundleOf puts pairs in order.
     */
    private fun ticketEvent(context: Context, type: String, ticket: UserTicket, vararg extra: Pair<String, Any?>) {
        baseTracker().logEvent("select_content", bundleOf(
            "content_type" to type,
            "item_id" to ticket.id,
            "item_name" to ticket.topup.title,
            "current_page" to context.title,
            *extra
        ))
    }

    open fun selectedActiveTicket(activity: Activity, ticket: UserTicket, minutesSinceRefresh: Minutes?) {
        // A null minutesSinceRefresh is logged as -1, which keeps "unknown" apart from zero
        // minutes.
        ticketEvent(activity, "Active ticket", ticket,
            "minutes_since_refresh" to (minutesSinceRefresh?.minutes ?: -1))
    }

    open fun selectedInactiveTicket(activity: Activity, ticket: UserTicket) {
        ticketEvent(activity, "Inactive ticket", ticket)
    }

    open fun selectedDisabledTicket(context: Context, ticket: UserTicket) {
        // The three ticket selections differ only in content_type; this one accepts any Context,
        // not just an Activity.
        ticketEvent(context, "Disabled ticket", ticket)
    }

    open fun ticketActivated(activity: Activity, ticketId: String) {
        // Uses its own event name and carries only the ticket id and page, not the top-up title.
        baseTracker().logEvent("activate_ticket", bundleOf(
            "item_id" to ticketId,
            "current_page" to activity.title
        ))
    }

    open fun tappedTicketWidget(activity: Activity, ticketId: String) {
        baseTracker().logEvent("select_content", bundleOf(
            "content_type" to "Ticket widget",
            "item_id" to ticketId,
            "current_page" to activity.title
        ))
    }

    open fun viewedTopup(
        context: Context,
        topup: Topup,
        isFavourite: Boolean,
        category: String,
        listId: String,
        listName: String,
    ) {
        // The favourite flag is logged as a boolean, not as a string.
        baseTracker().logEvent("view_item", bundleOf(
            "item_id" to topup.id,
            "item_name" to topup.title,
            "item_category" to category,
            "item_list_id" to listId,
            "item_list_name" to listName,
            "favourite" to isFavourite,
            "current_page" to context.title
        ))
    }

    open fun viewedTopupList(
        context: Context,
        topups: List<Topup>,
        category: String,
        listId: String,
        listName: String,
    ) {
        // Only the ids go into the event, as an array in list order; an empty list sends an empty
        // array.
        baseTracker().logEvent("view_item_list", bundleOf(
            "items" to topups.map { it.id }.toTypedArray(),
            "item_category" to category,
            "item_list_id" to listId,
            "item_list_name" to listName,
            "current_page" to context.title
        ))
    }

    open fun categoryFromDeepLink(context: Context, link: String) {
        // Both deep-link events share "deep_link"; content_type separates category links from
        // details links, and the raw link is sent as item_id.
        baseTracker().logEvent("deep_link", bundleOf(
            "content_type" to "Ticket category",
            "item_id" to link,
            "current_page" to context.title
        ))
    }

    open fun topupDetailsFromDeepLink(context: Context, link: String) {
        baseTracker().logEvent("deep_link", bundleOf(
            "content_type" to "Ticket details",
            "item_id" to link,
            "current_page" to context.title
        ))
    }

    /**
     * Each button method below only supplies the label that buttonPress sends as item_id.
     */
    open fun loginFromReference(context: Context) = buttonPress(context, "Log in")

    open fun tappedRedeemVoucher(context: Context) = buttonPress(context, "Redeem voucher")

    open fun voucherRedeemed(context: Context) {
        baseTracker().logEvent("redeem_voucher", bundleOf("current_page" to context.title))
    }

    open fun tappedInlineFeedback(context: Context) = buttonPress(context, "Inline feedback")

    open fun tappedTicketAdvert(context: Context) = buttonPress(context, "Ticket advert")

    open fun tappedVerification(context: Context) = buttonPress(context, "Verification")

    open fun tappedHeartbeatRefresh(context: Context) = buttonPress(context, "Refresh tickets")

    open fun tappedDateTimeSetting(context: Context) = buttonPress(context, "Date and time settings")

    open fun showedHeartbeatWarning(context: Context, minutesSinceRefresh: Int) {
        // Unlike selectedActiveTicket, the minutes arrive as a plain Int and are logged unchanged.
        baseTracker().logEvent("heartbeat_warning", bundleOf(
            "minutes_since_refresh" to minutesSinceRefresh,
            "current_page" to context.title
        ))
    }

    open fun showedHeartbeatNotification() {
        // With no Context passed in, notification events carry no current_page.
        baseTracker().logEvent("local_notification", bundleOf("content_type" to "Heartbeat"))
    }

    open fun showedTicketExpiryNotification() {
        baseTracker().logEvent("local_notification", bundleOf("content_type" to "Ticket expiry"))
    }

    open fun heartbeatNotificationSetting(enabled: Boolean) {
        // The setting is logged as the text "On" or "Off", not as a boolean.
        baseTracker().logEvent("notification_setting", bundleOf(
            "content_type" to "Heartbeat",
            "status" to if (enabled) "On" else "Off"
        ))
    }

    open fun ticketExpiryNotificationSetting(enabled: Boolean) {
        baseTracker().logEvent("notification_setting", bundleOf(
            "content_type" to "Ticket expiry",
            "status" to if (enabled) "On" else "Off"
        ))
    }
}
