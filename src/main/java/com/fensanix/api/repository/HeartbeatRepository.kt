package com.fensanix.api.repository

import com.fensanix.api.preference.HeartbeatPreferences
import com.fensanix.config.api.ConfigRepository
import com.fensanix.config.api.ConfigSettingKey
import com.fensanix.config.api.ConfigSettingValueKey
import com.fensanix.framework.di.SharedAppScope
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import org.joda.time.DateTime
import org.joda.time.Seconds

/**
 * Repository to record heartbeats
 */
open class HeartbeatRepository @Inject constructor(
    val prefs: HeartbeatPreferences,
    val config: ConfigRepository,
    @SharedAppScope val appScope: CoroutineScope,
) {

    sealed class HeartbeatState(
        val maxSecondsBeforeRefresh: Int,
    ) {
        class Beat(
            val lastRefreshed: DateTime,
            refresh: Int,
        ) : HeartbeatState(refresh)

        /**
         * Too long has passed since a refresh, or the clock has been set back.
         * Travel is no longer possible.
         * Only refreshing will work
         */
        class Disabled(
            refresh: Int,
        ) : HeartbeatState(refresh)

        /** No refresh has been recorded */
        data object Hidden : HeartbeatState(-1)

        /**
         * 10 minutes have passed since last refresh
         * - a warning is displayed
         */
        class Warning(
            val lastRefreshed: DateTime,
            refresh: Int,
        ) : HeartbeatState(refresh)
    }

    companion object {
        const val MAXIMUM_SECONDS_BEFORE_WARNING = 600 // 10 Minutes
        const val MAXIMUM_HEARTBEAT = 259200 // 3 Days (3 * 24 * 60 * 60) seconds
        const val REFRESH_TIMEOUT = 60 * 1000L
    }

    /**
     * The config value is clamped to 40..MAXIMUM_HEARTBEAT seconds, so 30 gives 40 and 500000
     * gives 259200. A missing or non-numeric value gives MAXIMUM_HEARTBEAT.
     */
    fun getMaxSecondsBeforeRefresh(): Int =
        ((config.configSettings()[ConfigSettingKey.puffin]?.get(ConfigSettingValueKey.heartbeat)
            ?: ConfigSettingValueKey.heartbeat.default) as? Number)
            ?.toInt()
            ?.coerceAtLeast(40)
            ?.coerceAtMost(MAXIMUM_HEARTBEAT)
            ?: MAXIMUM_HEARTBEAT

    private val _trigger = MutableStateFlow(0L)

    /**
     * Each new trigger value cancels the running poll through flatMapLatest and starts a new one
     * that emits at once, then every REFRESH_TIMEOUT (60 s). Eagerly starts polling on creation,
     * and Hidden is only the value before the first emission.
     */
    open val heartbeatState: Flow<HeartbeatState> = _trigger
        .flatMapLatest {
            flow {
                while (currentCoroutineContext().isActive) {
                    emit(calculateHeartbeatState())
                    delay(REFRESH_TIMEOUT)
                }
            }
        }
        .stateIn(appScope, SharingStarted.Eagerly, HeartbeatState.Hidden)

    /** restart polling of the heart beat state */
    fun restartHeartbeat() {
        appScope.launch {
            // A fresh timestamp differs from the current value, so the StateFlow accepts it and
            // the poll restarts.
            _trigger.emit(System.currentTimeMillis())
        }
    }

    fun recordHeartbeat(
        record: DateTime = DateTime(),
        isOverride: Boolean = false,
    ) {
        // An overridden refresh date is only replaced by another override, but polling restarts
        // either way.
        if (!prefs.isOverridden || isOverride) {
            prefs.isOverridden = isOverride
            prefs.recordRefreshDate(record)
            prefs.setDatabaseCleared(false)
        }

        restartHeartbeat()
    }

    /**
     * Has the clock been turned back?
     */
    fun hasClockSetBack(now: DateTime = DateTime.now()): Boolean =
        prefs.lastRefreshDate?.let { now.isBefore(DateTime(it)) } ?: false

    fun warnUser() = hasItBeenMoreThan(MAXIMUM_SECONDS_BEFORE_WARNING)

    /**
     * Has it been longer than allowed?
     * @see getMaxSecondsBeforeRefresh for the currently allowed time
     */
    fun disableTravel() = hasItBeenMoreThan(getMaxSecondsBeforeRefresh())

    private fun hasItBeenMoreThan(secondsIgnored: Int): Boolean {
        val lastRefresh = prefs.lastRefreshDate ?: return false

        val now = DateTime.now()

        // Has it been longer than allowed?
        val diff = Seconds.secondsBetween(DateTime(lastRefresh), now)

        // The check is inclusive, so exactly 600 seconds already warns.
        return diff.seconds >= secondsIgnored
    }

    /**
     * Get the date that travel will be disabled
     *
     * `null` means there is no heartbeat
     * @see getMaxSecondsBeforeRefresh for the currently allowed time
     */
    fun calculateDisableDate(): DateTime? {
        val lastRefresh = prefs.lastRefreshDate ?: return null
        return lastRefresh.plusSeconds(getMaxSecondsBeforeRefresh())
    }

    fun calculateHeartbeatState(): HeartbeatState {
        val lastRefreshDate = prefs.lastRefreshDate
            ?: return HeartbeatState.Hidden

        // Disabled is checked before Warning because the refresh limit can be as low as 40
        // seconds, which is below the 600-second warning threshold.
        return if (disableTravel() || hasClockSetBack()) {
            // The flag stays true until recordHeartbeat resets it.
            if (prefs.wasDatabaseCleared().not()) {
                prefs.setDatabaseCleared(true)
            }
            HeartbeatState.Disabled(getMaxSecondsBeforeRefresh())
        } else if (warnUser()) {
            HeartbeatState.Warning(lastRefreshDate, getMaxSecondsBeforeRefresh())
        } else {
            HeartbeatState.Beat(lastRefreshDate, getMaxSecondsBeforeRefresh())
        }
    }
}
