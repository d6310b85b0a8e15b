/*
 * Plugs the tickets feature into the app. On initialise it creates the ticket notification channel
 * and schedules three WorkManager jobs: the expiry warning, the heartbeat warning and the periodic
 * ticket refresh. On tearDown it clears stored tickets and heartbeat preferences, refreshes
 * widgets and cancels those jobs by tag. It builds every intent for the ticket screens and maps
 * deep-link paths onto those intents. It also posts the heartbeat and expiry notifications on the
 * shared channel. The global ANALYTIC_TICKET_LIST is written by the menu click handler and by
 * every handleDeepLink call, so whichever ran last decides its value.
 */
package com.fensanix.features.tickets.di

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NotificationCompat
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.fensanix.api.features.ticketing.tickets.Topup
import com.fensanix.api.features.ticketing.tickets.UserTicket
import com.fensanix.api.preference.HeartbeatPreferences
import com.fensanix.core.data.di.coreDataComponent
import com.fensanix.core.feature.ITicketsUiModule
import com.fensanix.core.feature.ANALYTIC_TICKET_LIST
import com.fensanix.core.feature.TicketingAnalyticType
import com.fensanix.features.tickets.api.Tracker
import com.fensanix.features.tickets.api.preferences.NotificationPreferences
import com.fensanix.features.tickets.api.worker.ExpiredTicketWorker
import com.fensanix.features.tickets.api.worker.HeartbeatWorker
import com.fensanix.features.tickets.api.worker.TicketRefreshWorker
import com.fensanix.features.tickets.ui.activity.HeartbeatInfoActivity
import com.fensanix.features.tickets.ui.activity.TicketDetailsActivity
import com.fensanix.features.tickets.ui.activity.TicketingActivity
import com.fensanix.features.tickets.ui.activity.TopupDetailsActivity
import com.fensanix.features.tickets.ui.activity.TopupsListActivity
import com.fensanix.features.tickets.ui.activity.WrongDateTimeActivity
import com.fensanix.framework.ui.navigationdrawer.model.FeatureMenuItem
import com.fensanix.framework.ui.navigationdrawer.model.MenuItem
import com.fensanix.framework.util.NotificationUtils
import com.fensanix.locales.str
import com.fensanix.puffin.R
import com.fensanix.puffin.api.repository.PuffinWorkerRepository
import com.fensanix.puffin.di.puffinComponent
import com.fensanix.puffin.ui.widget.PuffinWidgetUtils
import java.util.concurrent.TimeUnit
import kotlin.ranges.coerceAtLeast
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.Minutes

open class TicketsUiModule(context: Context, val workerRepository: PuffinWorkerRepository, val notificationPreferences: NotificationPreferences) : ITicketsUiModule(context) {

    companion object {
        /**
         * The two notification IDs differ, so a heartbeat notification and an expiry notification
         * can be shown at the same time. Reposting either one replaces only its own earlier
         * notification.
         */
        const val HEARTBEAT_NOTIFICATION_ID = 96370
        const val TICKET_EXPIRY_NOTIFICATION_ID = 96369
        /**
         * This same ID is used to create the channel in initialise and to build both
         * notifications, so the two must stay equal.
         */
        const val TICKET_NOTIFICATION_CHANNEL_ID = "ticket_channel"
        /**
         * Each job string serves as both the unique work name and the tag. That is why the cancel
         * methods can cancel by tag and still hit the enqueued unique work.
         */
        private const val TICKET_REFRESH_JOB = "new-ticket-refresh-job"
        /**
         * Interpreted in hours by scheduleTicketRefreshWorker.
         */
        private const val TICKET_REFRESH_PERIOD = 1L
        const val HEARTBEAT_NOTIFICATION_JOB = "new-heartbeat-notification-job"
        /**
         * Both tolerances are in seconds and are subtracted from the computed delay so the worker
         * runs this long before the deadline.
         */
        const val HEARTBEAT_TOLERANCE = 3600 //seconds
        const val EXPIRED_TICKET_JOB = "new-expired-ticket-job"
        const val EXPIRED_TICKET_TOLERANCE = 3600 //seconds

        /**
         * These keys are what the create*Intent methods below put into their intents.
         */
        const val EXTRA_TICKET_ID = "ticket.id"
        const val EXTRA_TOPUP_ID = "topup.id"
        const val EXTRA_HREF = "href"
        const val EXTRA_GIFT = "from_gift"
        const val EXTRA_FAVOURITE = "extra.from_favourite"
        const val EXTRA_FROM_WIDGET = "from_widget"
        const val EXTRA_OPERATOR = "extra.operator"
        const val EXTRA_ACTIVATE = "activate"
    }

    override val entryClass: Class<out AppCompatActivity> = TicketingActivity::class.java
    override var order = 50

    /**
     * The channel is created only on API 26 and later, because notification channels do not exist
     * before that. It is created before the workers are scheduled, so a worker that fires
     * immediately already has a channel to post to.
     */
    override fun initialise() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationUtils.createNotificationChannel(
                context,
                TICKET_NOTIFICATION_CHANNEL_ID,
                str(R.string.ticket_notification_channel_name),
                str(R.string.ticket_notification_channel_description),
                Color.RED,
                NotificationManager.IMPORTANCE_DEFAULT
            )
        }

        scheduleExpiredTicketWorker()
        scheduleHeartbeatWorker()
        scheduleTicketRefreshWorker()
    }

    /**
     * Tickets and heartbeat preferences are cleared before updating widgets, so the widgets redraw
     * without the removed data. All three jobs are then cancelled so none of them fires for the
     * cleared state.
     */
    override fun tearDown() {
        coreDataComponent(context).ticketsDataSource().clearTickets()
        HeartbeatPreferences(context).clear()

        PuffinWidgetUtils.updateWidgets(context)
        cancelTicketsRefreshWorker()
        cancelHeartbeatWorker()
        cancelExpiredTicketWorker()
    }

    override fun navigationItem(): MenuItem {
        // This menu order of 10 is separate from the module's own order of 50. The click handler
        // resets the analytics type so a drawer visit is not attributed to an earlier deep link.
        return FeatureMenuItem(
            order = 10,
            itemId = R.id.menu_tickets,
            title = R.string.mobile_tickets_title,
            iconRes = R.drawable.ic_nav_tickets,
            entryClass = entryClass,
            onClick = {
                ANALYTIC_TICKET_LIST = TicketingAnalyticType.Default
            }
        )
    }

    /**
     * Creates an intent that when called opens the puffin ticketing system.
     */
    override fun createTicketingIntent(context: Context): Intent {
        val intent = Intent(context, entryClass)
        // SINGLE_TOP together with REORDER_TO_FRONT brings an existing ticketing screen forward
        // rather than stacking a new copy.
        intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
        return intent
    }

    override fun createTopupsIntent(context: Context, href: String?, fromGift: Boolean): Intent {
        val intent = Intent(context, TopupsListActivity::class.java)
        intent.putExtra(EXTRA_HREF, href)
        intent.putExtra(EXTRA_GIFT, fromGift)
        return intent
    }

    override fun createTopupDetailsIntent(context: Context, topup: Topup, fromGift: Boolean, isFavourite: Boolean): Intent {
        return createTopupDetailsIntent(context, topup.id, fromGift, isFavourite)
    }

    override fun createTopupDetailsIntent(context: Context, topupId: String, fromGift: Boolean, isFavourite: Boolean): Intent {
        val intent = Intent(context, TopupDetailsActivity::class.java)
        intent.putExtra(EXTRA_TOPUP_ID, topupId)
        intent.putExtra(EXTRA_GIFT, fromGift)
        intent.putExtra(EXTRA_FAVOURITE, isFavourite)
        return intent
    }

    override fun createHeartbeatIntent(context: Context): Intent {
        return Intent(context, HeartbeatInfoActivity::class.java)
    }

    override fun createTicketDetailsIntent(context: Context, ticket: UserTicket, activate: Boolean, fromWidget: Boolean): Intent {
        return createTicketDetailsIntent(context, ticket.id, activate, fromWidget)
    }

    override fun createTicketDetailsIntent(context: Context, ticket: String, activate: Boolean, fromWidget: Boolean): Intent {
        val intent = Intent(context, TicketDetailsActivity::class.java)
        intent.putExtra(EXTRA_TICKET_ID, ticket)
        intent.putExtra(EXTRA_FROM_WIDGET, fromWidget)
        intent.putExtra(EXTRA_ACTIVATE, activate)
        return intent
    }

    override fun createInvalidTimeIntent(context: Context): Intent {
        return Intent(context, WrongDateTimeActivity::class.java)
    }

    override fun handleDeepLink(context: Context, uri: Uri): Intent? {
        // A missing path becomes "", which matches no prefix, so the method returns null.
        val path = uri.path ?: ""
        val referrer = uri.getQueryParameter("referrer")

        // The referrer is applied before the path is matched, so even a link that ends up
        // returning null still changes the analytics type. The product branches overwrite it with
        // DeepLink.
        ANALYTIC_TICKET_LIST = when (referrer) {
            "vehicle" -> TicketingAnalyticType.VehicleTickets
            "journey-planner" -> TicketingAnalyticType.JourneyPlannerTickets
            else -> TicketingAnalyticType.Default
        }

        return when {
            path.startsWith("/view-tickets") -> { createTicketingIntent(context) }
            path.startsWith("/view-ticket/") -> {
                // For "/view-ticket/abc" the path segments are ["view-ticket", "abc"], so index 1
                // gives "abc". With no id segment the whole link yields null.
                val ticketId = uri.pathSegments.getOrNull(1) ?: return null
                createTicketDetailsIntent(context, ticketId, false, false)
            }
            path.startsWith("/view-topup/") -> {
                val productId = uri.pathSegments.getOrNull(1) ?: return null
                createTopupDetailsIntent(context, productId)
            }
            path.startsWith("/ticketing/topups") -> {
                // For "/ticketing/topups/bus" the segments are ["ticketing", "topups", "bus"],
                // giving the href "/ticketing/topups/bus". Plain "/ticketing/topups" gives a null
                // href but still opens the list.
                val href = uri.pathSegments.getOrNull(2)?.let { "/ticketing/topups/$it" }
                createTopupsIntent(context, href)
            }
            path.startsWith("/app/view-product-category/") -> {
                ANALYTIC_TICKET_LIST = TicketingAnalyticType.DeepLink
                Tracker.tracker.categoryFromDeepLink(context, uri.toString())
                val productId = uri.pathSegments.getOrNull(2)
                // For "/app/view-product-category/rail" the href becomes "/ticketing/topups/rail".
                // Without a third segment the chain yields null, which becomes the return value.
                productId?.let { "/$it" }?.let { createTopupsIntent(context, "/ticketing/topups$it") }
            }
            path.startsWith("/app/view-product/") -> {
                ANALYTIC_TICKET_LIST = TicketingAnalyticType.DeepLink
                Tracker.tracker.topupDetailsFromDeepLink(context, uri.toString())
                // Unlike the other id branches, a missing product id becomes "", so an intent is
                // still returned.
                val productId = uri.pathSegments.getOrNull(2) ?: ""
                createTopupDetailsIntent(context, productId)
            }
            else -> null
        }
    }

    fun scheduleTicketRefreshWorker() {
        val constrains = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        // The job repeats every hour with a 15 minute flex window, and it runs only while
        // connected.
        val request = PeriodicWorkRequest.Builder(TicketRefreshWorker::class.java, TICKET_REFRESH_PERIOD, TimeUnit.HOURS, 15, TimeUnit.MINUTES)
            .addTag(TICKET_REFRESH_JOB)
            .setConstraints(constrains)
            .build()

        // The UPDATE policy keeps an already enqueued job and its timing but swaps in this
        // request's settings, so calling initialise repeatedly does not restart the period.
        WorkManager.getInstance(context).enqueueUniquePeriodicWork(
            TICKET_REFRESH_JOB,
            ExistingPeriodicWorkPolicy.UPDATE,
            request
        )
    }

    fun cancelTicketsRefreshWorker() {
        WorkManager.getInstance(context).cancelAllWorkByTag(TICKET_REFRESH_JOB)
    }

    /**
     * Schedules one warning about an hour before the ticket from getExpiringTicket expires. Expiry
     * in 90 minutes gives 5400 s minus 3600, so the worker runs after 1800 s. Expiry in 40 minutes
     * gives 2400 s, which is below the tolerance, so the worker runs at expiry. A past expiry
     * clamps to 0 and runs at once. Leftover seconds are dropped by the whole-minute count.
     */
    fun scheduleExpiredTicketWorker() {
        // Don't schedule if not enabled
        if (!notificationPreferences.ticketExpiryNotificationsEnabled) return

        val expiringTicket = workerRepository.getExpiringTicket() ?: return

        val ticketExpiryTime = expiringTicket.expiry.withZone(DateTimeZone.getDefault())
        val dateTimeNow = DateTime().withZone(DateTimeZone.getDefault())

        var delay = Minutes.minutesBetween(dateTimeNow, ticketExpiryTime).minutes.coerceAtLeast(0) * 60

        //retrieve 1 hour before ticket expires
        if (delay >= EXPIRED_TICKET_TOLERANCE) {
            delay -= EXPIRED_TICKET_TOLERANCE
        }

        // No constraints are set, so the warning is not held back for network or charging.
        val constrains = Constraints.Builder().build()

        val request = OneTimeWorkRequest.Builder(ExpiredTicketWorker::class.java)
            .addTag(EXPIRED_TICKET_JOB)
            .setInitialDelay(delay.toLong(), TimeUnit.SECONDS)
            .keepResultsForAtLeast(1, TimeUnit.HOURS)
            .setConstraints(constrains)
            .build()

        // REPLACE cancels any pending warning, so every call re-aims the timer at the ticket the
        // repository currently returns.
        WorkManager.getInstance(context).enqueueUniqueWork(
            EXPIRED_TICKET_JOB,
            ExistingWorkPolicy.REPLACE,
            request
        )
    }

    fun cancelExpiredTicketWorker() {
        WorkManager.getInstance(context).cancelAllWorkByTag(EXPIRED_TICKET_JOB)
    }

    fun scheduleHeartbeatWorker() {
        // Don't schedule if not enabled
        if (!notificationPreferences.heartbeatNotificationsEnabled) return

        // No heartbeat enabled time
        val expiryTime = workerRepository.getTimeForHeartbeatDisable() ?: return

        //calculate seconds from now to 1hour before heartbeat disable
        var delay = Minutes.minutesBetween(DateTime(), expiryTime).minutes.coerceAtLeast(0) * 60
        // retrieves tolerance from end time into the past
        if (delay >= HEARTBEAT_TOLERANCE) {
            delay -= HEARTBEAT_TOLERANCE
        }

        val constrains = Constraints.Builder().build()

        val request = OneTimeWorkRequest.Builder(HeartbeatWorker::class.java)
            .addTag(HEARTBEAT_NOTIFICATION_JOB)
            .setInitialDelay(delay.toLong(), TimeUnit.SECONDS)
            .keepResultsForAtLeast(1, TimeUnit.HOURS)
            .setConstraints(constrains)
            .build()

        WorkManager.getInstance(context).enqueueUniqueWork(
            HEARTBEAT_NOTIFICATION_JOB,
            ExistingWorkPolicy.REPLACE,
            request
        )
    }

    fun cancelHeartbeatWorker() {
        WorkManager.getInstance(context).cancelAllWorkByTag(HEARTBEAT_NOTIFICATION_JOB)
    }

    fun sendHeartbeatNotification() {
        Tracker.tracker.showedHeartbeatNotification()
        // The intent comes from the tickets module registered in puffinComponent, not from this
        // instance.
        val mainActivityIntent = puffinComponent(context).ticketsUiModule().createTicketingIntent(context)
        // Both notification methods use request code 0 for an equal intent. They therefore share
        // one PendingIntent, which FLAG_UPDATE_CURRENT refreshes in place. FLAG_IMMUTABLE is
        // required for apps targeting Android 12 and later.
        val pendingIntent = PendingIntent.getActivity (
            context,
            0 /* Request code */,
            mainActivityIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        // The same text is given as content text for the collapsed view and as BigTextStyle text
        // for the expanded view. Auto-cancel removes the notification when it is tapped.
        val notification = NotificationUtils.getNotificationBuilder(context, TICKET_NOTIFICATION_CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_notification_tickets)
                .setAutoCancel(true)
                .setContentTitle(str(R.string.notification_heartbeat_title))
                .setStyle(NotificationCompat.BigTextStyle().bigText(str(R.string.notification_heartbeat_content)))
                .setContentText(str(R.string.notification_heartbeat_content))
                .setContentIntent(pendingIntent)
                .build()

        NotificationUtils.sendNotification(context, HEARTBEAT_NOTIFICATION_ID, notification)
    }

    fun sendTicketWillExpireNotification() {
        // Mirrors sendHeartbeatNotification and differs only in the tracking call, the strings and
        // the notification ID.
        Tracker.tracker.showedTicketExpiryNotification()

        val mainActivityIntent = puffinComponent(context).ticketsUiModule().createTicketingIntent(context)
        val pendingIntent = PendingIntent.getActivity (
            context,
            0 /* Request code */,
            mainActivityIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val notification = NotificationUtils.getNotificationBuilder(context, TICKET_NOTIFICATION_CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_notification_tickets)
                .setAutoCancel(true)
                .setContentTitle(str(R.string.local_notification_ticket_expiry_title))
                .setStyle(NotificationCompat.BigTextStyle().bigText(str(R.string.notification_ticket_will_expire_content)))
                .setContentText(str(R.string.notification_ticket_will_expire_content))
                .setContentIntent(pendingIntent)
                .build()

        NotificationUtils.sendNotification(context, TICKET_EXPIRY_NOTIFICATION_ID, notification)
    }
}
