/*
 * Builds and refreshes a home-screen widget that summarizes the user's tickets. The host's update
 * and resize callbacks both go through setupWidget to createTicketWidgetRemoteViews. That method
 * reads per-widget layout, theme and opacity from TicketWidgetPreferences, sorts the tickets,
 * classifies them with getWidgetType and fills one layout to match. A resize stores the wide flag
 * first, so the rebuild that follows uses it, and deleting a widget drops its stored preferences.
 * Taps open ticket details when a single ticket is shown, and the tickets screen otherwise.
 */
package com.fensanix.puffin.ui.widget.tickets

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.style.StyleSpan
import android.util.TypedValue
import android.view.View
import android.widget.RemoteViews

import com.fensanix.api.features.ticketing.tickets.TicketStatus
import com.fensanix.api.features.ticketing.tickets.UserTicket
import com.fensanix.core.data.di.coreDataComponent
import com.fensanix.core.feature.ITicketsUiModule
import com.fensanix.framework.framework
import com.fensanix.framework.util.alpha
import com.fensanix.framework.util.dimen
import com.fensanix.framework.util.dip
import com.fensanix.locales.str
import com.fensanix.puffin.R
import com.fensanix.puffin.util.UserTicketComparator

class TicketWidgetProvider : AppWidgetProvider() {

    /**
     * Selects which content the widget shows: active tickets take precedence over inactive ones,
     * and NONE covers logged-out users, an empty list and tickets with neither status.
     */
    enum class Type {
        NONE,
        ACTIVE,
        MULTIPLE_ACTIVE,
        INACTIVE,
        MULTIPLE_INACTIVE
    }

    /**
     * Removes the stored preferences of each deleted widget id so stale settings are not kept; a
     * null array does nothing.
     */
    override fun onDeleted(context: Context, appWidgetIds: IntArray?) {
        val preferences = TicketWidgetPreferences(context)
        appWidgetIds?.let {
            for (id in it) {
                preferences.delete(id)
            }
        }
    }

    /**
     * Rebuilds every listed widget from current data; a null id array updates nothing.
     */
    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray?
    ) {
        appWidgetIds?.let {
            for (appWidgetId in it) {
                setupWidget(context, appWidgetManager, appWidgetId)
            }
        }
    }

    /**
     * The wide flag is saved before setupWidget runs, because createTicketWidgetRemoteViews reads
     * it back from preferences rather than taking it as an argument.
     */
    override fun onAppWidgetOptionsChanged(
        context: Context,
        manager: AppWidgetManager,
        appWidgetId: Int,
        newOptions: Bundle
    ) {
        val options = manager.getAppWidgetOptions(appWidgetId)
        val minWidth = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH)
        options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT)
        // Widgets wider than 125 use the wide variant; for example, a minimum width of 110 stores
        // false and 180 stores true.
        TicketWidgetPreferences(context).setWideLayout(appWidgetId, minWidth > 125)
        setupWidget(context, manager, appWidgetId)
        super.onAppWidgetOptionsChanged(context, manager, appWidgetId, newOptions)
    }

    private fun setupWidget(context: Context, appWidgetManager: AppWidgetManager, widgetId: Int) {
        val rv = createTicketWidgetRemoteViews(context, widgetId)
        appWidgetManager.updateAppWidget(widgetId, rv)
    }

    companion object {
        /**
         * Counts statuses across the whole list. For example, [ACTIVE, INACTIVE, INACTIVE] has
         * active = 1, giving ACTIVE even though two are inactive; [INACTIVE, INACTIVE] gives
         * MULTIPLE_INACTIVE.
         */
        fun getWidgetType(context: Context, tickets: List<UserTicket>): Type {
            return if (coreDataComponent().userRepository().isLoggedIn() && tickets.isNotEmpty()) {
                val active = tickets.count { it.status == TicketStatus.ACTIVE }
                val inactive = tickets.count { it.status == TicketStatus.INACTIVE }

                if (active == 1) {
                    Type.ACTIVE
                } else if (active > 1) {
                    Type.MULTIPLE_ACTIVE
                } else if (inactive == 1) {
                    Type.INACTIVE
                } else if (inactive > 1) {
                    Type.MULTIPLE_INACTIVE
                } else {
                    Type.NONE
                }
            } else {
                Type.NONE
            }
        }

        /**
         * Returns a fully configured RemoteViews for one widget id, used both by setupWidget and
         * by any caller that needs to push an update itself.
         */
        @JvmStatic
        fun createTicketWidgetRemoteViews(
            context: Context,
            widgetId: Int
        ): RemoteViews {
            val preferences = TicketWidgetPreferences(context)
            val wideLayout = preferences.isWideLayout(widgetId)
            val theme = preferences.getTheme(widgetId)
            // Stored opacity is a percentage, so 80 becomes 0.8 here and later 204 as the image
            // alpha.
            val opacity = preferences.getOpacity(widgetId) / 100f

            val rv = if (wideLayout) {
                RemoteViews(context.packageName, R.layout.widget_ticket_normal)
            } else {
                // FIXME: is there a reason why we have the same layout for wide
                RemoteViews(context.packageName, R.layout.widget_ticket_normal)
            }

            // Sorting happens before classification so that the single-ticket branch shows the
            // first ticket in UserTicketComparator order.
            val tickets = context.coreDataComponent().ticketsDataSource().getTickets().sortedWith(UserTicketComparator())
            val type = getWidgetType(context, tickets)

            // Both views start hidden, and only the NONE branch makes them visible again, so every
            // other type shows neither.
            rv.setViewVisibility(R.id.empty_view, View.GONE)
            rv.setViewVisibility(R.id.buy_button, View.GONE)

            // The wide layout puts no padding on the ticket indicator, while the narrow one uses 2
            // dp on each side.
            val padding = if (wideLayout) {
                0.dip(context)
            } else {
                2.dip(context)
            }

            when (type) {
                // Shows a bold buy-a-ticket prompt with the plus button, and hides the ticket
                // name, multiple-ticket text and indicator; tapping opens the tickets screen.
                Type.NONE -> {
                    rv.setOnClickPendingIntent(
                        R.id.widget_background,
                        getPendingIntentForMyTickets(context, widgetId)
                    );
                    val str = R.string.vehicle_feature_buy_a_ticket.str()
                    val spannableStr = SpannableString(str).also {
                        it.setSpan(StyleSpan(Typeface.BOLD), 0, str.length, 0)
                    }
                    rv.setTextViewText(
                        R.id.empty_view,
                        spannableStr
                    )
                    rv.setViewVisibility(R.id.empty_view, View.VISIBLE)
                    rv.setViewVisibility(R.id.buy_button, View.VISIBLE)
                    rv.setViewVisibility(R.id.ticket_name, View.GONE)
                    rv.setViewVisibility(R.id.multiple_tickets, View.GONE)
                    rv.setViewVisibility(R.id.ticket_indicator, View.GONE)
                }
                // Both multiple cases share the bold multiple-tickets label and the tickets-screen
                // click target; only MULTIPLE_ACTIVE shows the active indicator.
                Type.MULTIPLE_ACTIVE,
                Type.MULTIPLE_INACTIVE -> {
                    rv.setOnClickPendingIntent(
                        R.id.widget_background,
                        getPendingIntentForMyTickets(context, widgetId)
                    );
                    val str = R.string.multiple_tickets.str()
                    val spannableStr = SpannableString(str).also {
                        it.setSpan(StyleSpan(Typeface.BOLD), 0, str.length, 0)
                    }
                    rv.setTextViewText(
                        R.id.multiple_tickets,
                        spannableStr
                    )
                    rv.setViewVisibility(R.id.multiple_tickets, View.VISIBLE)
                    rv.setViewVisibility(R.id.ticket_name, View.GONE)
                    if (type == Type.MULTIPLE_ACTIVE) {
                        rv.setViewVisibility(R.id.ticket_indicator, View.VISIBLE)
                    } else {
                        rv.setViewVisibility(R.id.ticket_indicator, View.GONE)
                    }
                }
                Type.INACTIVE,
                Type.ACTIVE -> {
                    // The type guarantees at least one ticket here, so firstOrNull only guards the
                    // call. The bold title of the first sorted ticket is shown.
                    tickets.firstOrNull()?.let { ticket ->
                        rv.setViewVisibility(R.id.multiple_tickets, View.GONE)
                        rv.setViewVisibility(R.id.ticket_name, View.VISIBLE)
                        val str = ticket.topup.title
                        val spannableStr = SpannableString(str).also {
                            it.setSpan(StyleSpan(Typeface.BOLD), 0, str.length, 0)
                        }
                        rv.setTextViewText(
                            R.id.ticket_name,
                            spannableStr
                        )
                        // Uses the first registered ITicketsUiModule; if none is registered or it
                        // returns null, no click intent is set on the background in this branch.
                        val intent = framework().uiModules()
                            .filterIsInstance<ITicketsUiModule>()
                            .firstOrNull()?.createTicketDetailsIntent(context, ticket, fromWidget = true)

                        if (intent != null) {
                            // Intent.filterEquals compares the action, so a millisecond timestamp
                            // keeps this intent from matching an earlier one for the same widget.
                            intent.action = System.currentTimeMillis().toString()
                            // The widget id serves as the request code, which keeps each widget's
                            // PendingIntent separate, and FLAG_CANCEL_CURRENT replaces any
                            // existing one.
                            val pendingIntent =
                                PendingIntent.getActivity(
                                    context,
                                    widgetId,
                                    intent,
                                    PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
                                )
                            rv.setOnClickPendingIntent(R.id.widget_background, pendingIntent)
                        }
                        if (type == Type.ACTIVE) {
                            rv.setViewVisibility(R.id.ticket_indicator, View.VISIBLE)
                        } else {
                            rv.setViewVisibility(R.id.ticket_indicator, View.GONE)
                        }
                    }
                }
            }

            val titleSize = if (wideLayout) {
                R.dimen.passenger_widget_title_size.dimen(context)
            } else {
                R.dimen.passenger_widget_body2_size.dimen(context)
            }

            val textSize = if (wideLayout) {
                R.dimen.passenger_widget_title_size.dimen(context)
            } else {
                R.dimen.passenger_widget_body2_size.dimen(context)
            }

            // These text views share one size and colour; R.id.title is included, so its size is
            // set again below.
            val views = arrayListOf(
                R.id.title, R.id.multiple_tickets, R.id.ticket_name, R.id.empty_view,
            )
            rv.setViewPadding(R.id.ticket_indicator, padding, padding, padding, padding)
            views.forEach {
                rv.setTextViewTextSize(it, TypedValue.COMPLEX_UNIT_PX, textSize)
            }
            // Must come after the loop, which gave the title textSize; this call sets the title
            // size last.
            rv.setTextViewTextSize(R.id.title, TypedValue.COMPLEX_UNIT_PX, titleSize)

            // Theme 0 uses the dark-text colour with widget_bg, and theme 1 uses the base text
            // colour with light_widget_bg. Any other value leaves the drawables and colours from
            // the layout unchanged.
            when (theme) {
                0 -> {
                    rv.setImageViewResource(R.id.title_background, R.drawable.widget_bg)
                    rv.setImageViewResource(R.id.content_background, R.drawable.widget_bg)
                    rv.setImageViewResource(R.id.buy_button, R.drawable.ic_plus)
                    // RemoteViews invokes the named ImageView method by reflection, so this
                    // applies a colour filter to the buy button icon.
                    rv.setInt(
                        R.id.buy_button, "setColorFilter",
                        context.resources.getColor(R.color.passenger_dark_text_base1_primary)
                            .alpha(0xFF)
                    )
                    rv.setImageViewResource(R.id.icon, R.drawable.ic_nav_tickets)
                    rv.setInt(
                        R.id.icon, "setColorFilter",
                        context.resources.getColor(R.color.passenger_dark_text_base1_primary)
                            .alpha(0xFF)
                    )
                    views.forEach {
                        rv.setTextColor(
                            it,
                            context.resources.getColor(R.color.passenger_dark_text_base1_primary)
                                .alpha(0xFF)
                        )
                    }
                }
                1 -> {
                    rv.setImageViewResource(R.id.title_background, R.drawable.light_widget_bg)
                    rv.setImageViewResource(R.id.content_background, R.drawable.light_widget_bg)
                    rv.setImageViewResource(R.id.buy_button, R.drawable.ic_plus)
                    rv.setInt(
                        R.id.buy_button, "setColorFilter",
                        context.resources.getColor(R.color.passenger_text_base1_primary)
                            .alpha(0xFF)
                    )
                    rv.setImageViewResource(R.id.icon, R.drawable.ic_nav_tickets)
                    rv.setInt(
                        R.id.icon, "setColorFilter",
                        context.resources.getColor(R.color.passenger_text_base1_primary)
                            .alpha(0xFF)
                    )
                    views.forEach {
                        rv.setTextColor(
                            it,
                            context.resources.getColor(R.color.passenger_text_base1_primary)
                                .alpha(0xFF)
                        )
                    }
                }
            }

            // ImageView.setImageAlpha takes 0–255, so the 0–1 opacity is scaled; both backgrounds
            // get the same value.
            rv.setInt(R.id.title_background, "setImageAlpha", (opacity * 255f).toInt())
            rv.setInt(R.id.content_background, "setImageAlpha", (opacity * 255f).toInt())

            return rv
        }

        /**
         * Builds the intent for the tickets screen. It falls back to the app's launch intent and
         * then to an empty Intent, so a PendingIntent is still created when no tickets module is
         * registered.
         */
        private fun getPendingIntentForMyTickets(context: Context, requestCode: Int): PendingIntent {
            val intent = framework().uiModules()
                .filterIsInstance<ITicketsUiModule>()
                .firstOrNull()?.createTicketingIntent(context)
                ?: context.packageManager.getLaunchIntentForPackage(context.packageName)
                ?: Intent()
            intent?.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            // A timestamp action has the same purpose as in the single-ticket branch: it keeps
            // this intent from matching an earlier one under the same request code.
            intent?.action = System.currentTimeMillis().toString()
            return PendingIntent.getActivity(
                context,
                requestCode,
                intent,
                PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        }
    }
}
