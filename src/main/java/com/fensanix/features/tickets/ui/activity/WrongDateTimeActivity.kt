/*
 * Tells the user that the device clock disagrees with the server and keeps checking it. Each
 * onResume asks DateTimeRepository to check the time in lifecycleScope, and bindVm renders every
 * ClientState it emits. Invalid shows the client and server times and, when it is wrong, the
 * client time zone; Error shows a help note; Valid closes the screen when it follows an Error.
 * lastState carries the previous emission between items so that this last decision can be made.
 * The settings button opens the system date settings.
 */
package com.fensanix.features.tickets.ui.activity

import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.view.View
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.fensanix.api.repository.DateTimeRepository
import com.fensanix.features.tickets.api.Tracker
import com.fensanix.features.tickets.di.ticketsComponent
import com.fensanix.framework.ui.BaseActivity
import com.fensanix.framework.util.ActivityViewBindingPropertyDelegate
import com.fensanix.locales.str
import com.fensanix.puffin.R
import com.fensanix.puffin.databinding.ActivityWrongDateTimeMoreInfoBinding
import java.util.TimeZone
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.joda.time.DateTimeZone
import org.joda.time.LocalDate
import org.joda.time.format.DateTimeFormat

class WrongDateTimeActivity : BaseActivity() {

    init { trackPage = true }

    override val binding: ActivityWrongDateTimeMoreInfoBinding by ActivityViewBindingPropertyDelegate(ActivityWrongDateTimeMoreInfoBinding::inflate)
    override val injector: (Context) -> Unit = {
        ticketsComponent(this).inject(this)
    }

    @Inject
    internal lateinit var dateTimeRepository: DateTimeRepository

    /**
     * The last state the collector handled; it is null until the first emission.
     */
    private var lastState: DateTimeRepository.ClientState? = null

    override fun bindUi() {
        setDisplayUp(true)
        binding.wrongDateTimeSettingsButton.setOnClickListener {
            Tracker.tracker.tappedDateTimeSetting(this)
            startActivity(Intent(Settings.ACTION_DATE_SETTINGS))
        }
        // Both detail lines start hidden, and only the collector in bindVm makes them visible.
        binding.wrongDateTimeMoreInfoDetailsTime.visibility = View.GONE
        binding.wrongDateTimeMoreInfoDetailsTimezone.visibility = View.GONE
    }

    override fun onResume() {
        // Runs on every return to the screen, including coming back from the date settings page,
        // so a corrected clock is checked again.
        super.onResume()
        // poll time
        dateTimeRepository.checkDateTime(lifecycleScope)
    }

    override fun bindVm() {
        // Emissions are handled only while the lifecycle is at least STARTED.
        dateTimeRepository.clientTimeState.flowWithLifecycle(lifecycle)
            .onEach { state ->
                when (state) {
                    is DateTimeRepository.ClientState.Valid -> {
                        // The screen only closes on a move from Error or Invalid to Valid. A Valid
                        // state that arrives first leaves it open.
                        if (lastState is DateTimeRepository.ClientState.Error) finish()
                    }
                    is DateTimeRepository.ClientState.Invalid -> {
                        // On the same calendar day the pattern is "HH:mm", otherwise "HH:mm
                        // dd/MM/yyyy". For example, 23:50 on the 3rd against 00:10 on the 4th
                        // needs the date to show the difference.
                        val datePattern = if (LocalDate(state.current).isEqual(LocalDate(state.expected))) TIME_FORMAT else "$TIME_FORMAT $DATE_FORMAT"

                        val clientZoneId = TimeZone.getDefault().id
                        val clientZone = DateTimeZone.forID(clientZoneId)
                        // The server time is always rendered in Europe/London, and that zone's id
                        // is what the time zone message reports as the expected one.
                        val serverZone = DateTimeZone.forID("Europe/London")
                        val clientTime = state.current.toDateTime(clientZone)
                        val serverTime = state.expected.toDateTime(serverZone)

                        val formatter = DateTimeFormat.forPattern(datePattern)
                        // Both times go through the same pattern and are compared as displayed
                        // text, so 14:05 against 14:05 shows no time line even if the seconds
                        // differ.
                        val clientTimeString = formatter.print(clientTime)
                        val serverTimeString = formatter.print(serverTime)

                        // Display time (if it differs from the server's)
                        if (!clientTimeString.equals(serverTimeString)) {
                            binding.wrongDateTimeMoreInfoDetailsTime.text = str(R.string.server_time_server_time, clientTimeString, serverTimeString)
                            binding.wrongDateTimeMoreInfoDetailsTime.visibility = View.VISIBLE
                        }

                        // Display timezone (if incorrect)
                        if (!state.timezoneExpected) {
                            binding.wrongDateTimeMoreInfoDetailsTimezone.text = str(R.string.server_timezone_inncorrect, clientZoneId, serverTime.zone.id)
                            binding.wrongDateTimeMoreInfoDetailsTimezone.visibility = View.VISIBLE
                        }

                    }
                    is DateTimeRepository.ClientState.Error -> {
                        // Display unknown error note
                        binding.wrongDateTimeMoreInfoDetailsTime.text = str(R.string.server_time_help_title)
                        binding.wrongDateTimeMoreInfoDetailsTime.visibility = View.VISIBLE
                    }
                }
                // Stored after the branch runs, so the Valid case above still sees the previous
                // state.
                lastState = state
            }
            .launchIn(lifecycleScope)
    }

    companion object {
        const val DATE_FORMAT = "dd/MM/yyyy"
        const val TIME_FORMAT = "HH:mm"
    }
}
