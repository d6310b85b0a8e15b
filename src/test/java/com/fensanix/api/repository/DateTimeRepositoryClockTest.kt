package com.fensanix.api.repository

import com.fensanix.api.repository.DateTimeRepository.ClientState
import org.joda.time.DateTimeUtils
import org.joda.time.Minutes
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * A device clock five minutes off the server's, on UK time: the wrong date/time screen reports the
 * time only, since the zone is the expected one.
 */
class DateTimeRepositoryClockTest : DateTimeRepositoryTestBase() {

    @After
    fun restoreClock() {
        DateTimeUtils.setCurrentMillisSystem()
    }

    @Test
    fun aClockFiveMinutesAheadIsInvalidButTheZoneIsRight() {
        DateTimeUtils.setCurrentMillisOffset(5 * 60_000L)

        val state = checkedState()

        assertTrue(state is ClientState.Invalid)
        state as ClientState.Invalid
        assertTrue("the zone is reported as wrong", state.timezoneExpected)
        assertEquals(5, Minutes.minutesBetween(state.expected, state.current).minutes)
    }
}
