/*
 * WorkManager task that refreshes tickets for a logged-in user and acts on the response. On
 * success it asks the first registered TicketsUiModule to schedule the heartbeat and expiry
 * workers, so those are scheduled only after a successful refresh. On an error it returns failure
 * carrying the error text and status code, and a 401 also triggers the teardown below.
 */
package com.fensanix.features.tickets.api.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.fensanix.api.ApiResponse
import com.fensanix.features.tickets.di.TicketsUiModule
import com.fensanix.framework.di.ChildWorkerFactory
import com.fensanix.framework.framework
import com.fensanix.puffin.api.repository.PuffinWorkerRepository
import com.fensanix.puffin.ui.widget.PuffinWidgetUtils
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.collections.immutable.toImmutableList

class TicketRefreshWorker(
    appContext: Context,
    params: WorkerParameters,
    private val workerRepository: PuffinWorkerRepository,
) : CoroutineWorker(appContext, params) {

    override suspend fun doWork(): Result {
        // Fails before refreshTickets is ever called when there is no login.
        if (!workerRepository.isLoggedIn()) {
            return Result.failure()
        }

        return when (val response = workerRepository.refreshTickets()) {
            is ApiResponse.Success -> {
                val module = framework().uiModules()
                    .filterIsInstance<TicketsUiModule>()
                    .firstOrNull()

                // With no TicketsUiModule registered, neither worker is scheduled, yet the result
                // is still success.
                module?.scheduleHeartbeatWorker()
                module?.scheduleExpiredTicketWorker()

                Result.success()
            }
            is ApiResponse.Error -> {
                // Unauthorised: refresh the widgets and tear down every UI module
                if (response.code == 401) {
                    // Any other code, such as 500, skips the widget update and teardown and only
                    // produces the failure below.
                    PuffinWidgetUtils.updateWidgets(applicationContext)
                    framework().uiModules().toImmutableList().forEach {
                        it.tearDown()
                    }
                }

                // The output data lets observers read the error text under "error" and the status
                // under "code".
                Result.failure(
                    workDataOf(
                        "error" to response.error,
                        "code" to response.code,
                    )
                )
            }
        }
    }

    class Factory @Inject constructor(private val preferences: Provider<PuffinWorkerRepository>) : ChildWorkerFactory {
        override fun create(appContext: Context, params: WorkerParameters): ListenableWorker {
            return TicketRefreshWorker(appContext, params, preferences.get())
        }
    }
}
