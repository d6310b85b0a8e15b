/*
 * Shows when tickets were last refreshed, the longest allowed gap between refreshes, and a good or
 * bad connection status, with a button to refetch tickets on demand. The injector fills the
 * repository, preference, database and API fields. bindUi reads them to build the screen and runs
 * again on every resume and after each refresh attempt. A successful fetch records the refresh
 * time, saves the tickets and reschedules both tickets workers. A failed fetch only restores the
 * button and shows the error in a snackbar.
 */
package com.fensanix.features.tickets.ui.activity

import android.content.Context
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.fensanix.api.ApiResponse
import com.fensanix.api.HalApi
import com.fensanix.api.features.ticketing.tickets.TicketsApiService
import com.fensanix.api.preference.HeartbeatPreferences
import com.fensanix.api.repository.HeartbeatRepository
import com.fensanix.core.data.source.TicketsDatabaseSource
import com.fensanix.features.tickets.api.Tracker
import com.fensanix.features.tickets.di.ticketsComponent
import com.fensanix.features.tickets.di.TicketsUiModule
import com.fensanix.features.tickets.ui.view.helper.HeartbeatViewHelper
import com.fensanix.framework.framework
import com.fensanix.framework.ui.BaseActivity
import com.fensanix.framework.util.ActivityViewBindingPropertyDelegate
import com.fensanix.framework.util.asTimeString
import com.fensanix.framework.util.resolveColor
import com.fensanix.framework.util.setImageResource
import com.fensanix.framework.util.showSnackbar
import com.fensanix.locales.str
import com.fensanix.puffin.R
import com.fensanix.puffin.databinding.ActivityHeartbeatAboutBinding
import org.joda.time.DateTime
import org.joda.time.Seconds
import javax.inject.Inject

class HeartbeatInfoActivity : BaseActivity() {

    init {
        // Runs in the constructor, so page tracking is set before any lifecycle callback.
        setTrackPage(true)
    }

    override val binding: ActivityHeartbeatAboutBinding by ActivityViewBindingPropertyDelegate(ActivityHeartbeatAboutBinding::inflate)

    override val injector: Context.() -> Unit = {
        ticketsComponent(this@HeartbeatInfoActivity).inject(this@HeartbeatInfoActivity)
    }

    @Inject
    internal lateinit var ticketsDatabase: TicketsDatabaseSource

    @Inject
    internal lateinit var heartbeatRepository: HeartbeatRepository

    @Inject
    internal lateinit var heartbeatPreferences: HeartbeatPreferences

    @HalApi
    @Inject
    internal lateinit var ticketsService: TicketsApiService

    /**
     * A getter is used so the binding is only read when the map is requested.
     */
    override val insetPaddingViews: Map<Int, List<View>> get() = mapOf(4096 to listOf(binding.ticketScrollView))

    override fun bindView() {
        super.bindView()
        setDisplayUp(true)
    }

    override fun bindUi() {
        // With no recorded refresh date, the title keeps its current text.
        heartbeatPreferences.lastRefreshDate?.let {
            binding.heartbeatTitle.text = HeartbeatViewHelper.heartbeatLastConnectedText(it)
        }
        binding.heartbeatText.text = str(
            R.string.heartbeat_label,
            Seconds.seconds(heartbeatRepository.getMaxSecondsBeforeRefresh()).asTimeString()
        )
        // Any one of the three repository checks is enough to show the bad state. The title colour
        // switches to the error colour together with the icon.
        if (heartbeatRepository.hasClockSetBack() || heartbeatRepository.disableTravel() || heartbeatRepository.warnUser()) {
            binding.heartbeatStatusIcon.setImageResource(
                R.drawable.graphic_connection_bad,
                resolveColor(R.attr.error_primary, this)
            )
            binding.heartbeatStatusIcon.contentDescription =
                str(R.string.content_description_heartbeat_connection_unavailable)
            binding.heartbeatTitle.setTextColor(resolveColor(R.attr.error_primary, this))
        } else {
            binding.heartbeatStatusIcon.setImageResource(
                R.drawable.graphic_connection_good,
                resolveColor(R.attr.success_primary, this)
            )
            binding.heartbeatStatusIcon.contentDescription = str(R.string.content_description_heartbeat_connection_ok)
            binding.heartbeatTitle.setTextColor(resolveColor(R.attr.text_base1_primary, this))
        }
        // setOnClickListener replaces the earlier listener, so calling bindUi again does not stack
        // handlers.
        binding.refreshHeartbeatButton.setOnClickListener {
            Tracker.tracker.tappedHeartbeatRefresh(this)
            // The button is hidden while the request runs, so a second refresh cannot be started
            // until the result arrives.
            binding.refreshHeartbeatButton.visibility = View.GONE
            binding.heartbeatProgressBar.visibility = View.VISIBLE
            refreshHeartbeat()
        }
        // This always hides the progress bar. Only the click handler makes it visible.
        binding.heartbeatProgressBar.visibility = View.GONE
    }

    override fun onResume() {
        super.onResume()
        // Rebinding on each resume updates the last-refresh text and status after the user returns
        // to this screen.
        bindUi()
    }

    private fun refreshHeartbeat() {
        // The block is suspended while the activity is not resumed and is cancelled when the
        // lifecycle is destroyed.
        lifecycleScope.launchWhenResumed {
            when (val tickets = ticketsService.getUserTickets()) {
                is ApiResponse.Success -> {
                    // The date is recorded before bindUi below, so the title shows the new refresh
                    // time.
                    heartbeatPreferences.recordRefreshDate(DateTime())
                    heartbeatPreferences.setDatabaseCleared(false)
                    // A missing embedded list is saved as an empty list rather than being skipped.
                    ticketsDatabase.saveTickets(tickets.data.embeds?.userTickets ?: arrayListOf())
                    binding.heartbeatProgressBar.visibility = View.GONE
                    binding.refreshHeartbeatButton.visibility = View.VISIBLE
                    bindUi()
                    // The workers are rescheduled only after a successful fetch, and nothing is
                    // scheduled if no TicketsUiModule is registered.
                    framework().uiModules().filterIsInstance<TicketsUiModule>()
                        .firstOrNull()?.let {
                            it.scheduleHeartbeatWorker()
                            it.scheduleExpiredTicketWorker()
                        }
                }
                is ApiResponse.Error -> {
                    // On failure, the stored date and tickets stay unchanged, and only the button
                    // and status are restored.
                    binding.heartbeatProgressBar.visibility = View.GONE
                    binding.refreshHeartbeatButton.visibility = View.VISIBLE
                    bindUi()

                    tickets.showSnackbar(snackbar)
                }
            }
        }
    }

}
