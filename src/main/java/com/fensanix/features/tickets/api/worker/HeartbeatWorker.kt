/*
 * WorkManager task that posts a heartbeat notification through the first registered
 * TicketsUiModule when the repository's heartbeat-disable time is at most 60 minutes before now.
 * With no stored time it returns failure, and outside the window it returns success without
 * notifying.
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
import org.joda.time.Minutes

class HeartbeatWorker(
    appContext: Context,
    params: WorkerParameters,
    private val workerRepository: PuffinWorkerRepository,
) : CoroutineWorker(appContext, params) {

    override suspend fun doWork(): Result {
        val time = workerRepository.getTimeForHeartbeatDisable() ?: return Result.failure()

        val now = DateTime()
        // Minutes from the stored time to now: a time 61 minutes ago gives 61 and skips the
        // notification, while a future time gives a negative count and passes.
        if (Minutes.minutesBetween(time, now).minutes <= 60) {
            // This check runs only inside the window, so with notifications off the worker still
            // returns success once the window has passed.
            if (!NotificationManagerCompat.from(applicationContext).areNotificationsEnabled()) {
                return Result.failure()
            }

            framework().uiModules().filterIsInstance<TicketsUiModule>().firstOrNull()?.apply {
                sendHeartbeatNotification()
            }
        }

        return Result.success()
    }

    class Factory @Inject constructor(private val preferences: Provider<PuffinWorkerRepository>) : ChildWorkerFactory {
        override fun create(appContext: Context, params: WorkerParameters): ListenableWorker {
            return HeartbeatWorker(appContext, params, preferences.get())
        }
    }
}
