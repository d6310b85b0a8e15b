/*
 * WorkManager task that posts a ticket-expiry notification through the first TicketsUiModule
 * registered with the framework. It returns failure without notifying when system notifications
 * are off, when the repository has no expiring ticket, or when recordTicketNotified returns true.
 * Otherwise it compares the expiry with the current time and returns success whether or not it
 * notified.
 */
package com.fensanix.features.tickets.api.worker

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.fensanix.features.tickets.di.TicketsUiModule
import com.fensanix.framework.di.ChildWorkerFactory
import com.fensanix.framework.framework
import com.fensanix.puffin.api.repository.PuffinWorkerRepository
import javax.inject.Inject
import javax.inject.Provider
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.Minutes

class ExpiredTicketWorker(
    appContext: Context,
    params: WorkerParameters,
    private val workerRepository: PuffinWorkerRepository,
) : CoroutineWorker(appContext, params) {

    override suspend fun doWork(): Result {
        if (!NotificationManagerCompat.from(applicationContext).areNotificationsEnabled()) {
            return Result.failure()
        }

        val expiringTicket = workerRepository.getExpiringTicket() ?: return Result.failure()

        // Only the zone changes, not the instant, so the minute count below does not depend on it.
        val expiry = expiringTicket.expiry.withZone(DateTimeZone.getDefault())
        if (workerRepository.recordTicketNotified(expiringTicket.id, expiry)) {
            return Result.failure()
        }

        val diff = DateTime().withZone(DateTimeZone.getDefault())
        // Counts minutes from expiry to now: 90 minutes after expiry gives 90 and no notification,
        // while a future expiry gives a negative count, which passes.
        if (Minutes.minutesBetween(expiry, diff).minutes <= 60) {
            framework().uiModules().filterIsInstance<TicketsUiModule>().firstOrNull()?.apply {
                sendTicketWillExpireNotification()
            }
        }

        return Result.success()
    }

    /**
     * Takes a repository from the injected provider for every worker it builds.
     */
    class Factory @Inject constructor(private val preferences: Provider<PuffinWorkerRepository>) : ChildWorkerFactory {
        override fun create(appContext: Context, params: WorkerParameters): ListenableWorker {
            return ExpiredTicketWorker(appContext, params, preferences.get())
        }
    }
}
