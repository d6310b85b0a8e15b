/*
 * Pins Joda-Time's global clock to chosen instants and steps one preferences object through its
 * timeline: the first check at the start instant begins the wait, and the prompt then follows the
 * recorded dates. The clock is reset after the test.
 */
package com.fensanix.framework.util.feedback.preference

import androidx.test.core.app.ApplicationProvider
import org.joda.time.DateTimeUtils
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The inline feedback prompt waits a week after the first check or "not now", and never returns once given. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FeedbackPromptPreferencesTest {

    private val hour = 3_600_000L

    /**
     * DateTimeUtils is process-wide, so without this reset a fixed clock would carry into later
     * tests in the same JVM.
     */
    @After
    fun resetClock() = DateTimeUtils.setCurrentMillisSystem()

    @Test
    fun promptWaitsAWeekAndStopsOnceCompleted() {
        val prefs = FeedbackPromptPreferences(ApplicationProvider.getApplicationContext())
        DateTimeUtils.setCurrentMillisFixed(1_000_000_000_000L)
        assertFalse(prefs.showPrompt())
        // 167 hours is one short of 7 × 24 = 168, so this is the last hour still inside the week.
        DateTimeUtils.setCurrentMillisFixed(1_000_000_000_000L + 167 * hour)
        assertFalse(prefs.showPrompt())
        DateTimeUtils.setCurrentMillisFixed(1_000_000_000_000L + 168 * hour)
        assertTrue(prefs.showPrompt())

        prefs.recordNotNowDate()
        assertFalse(prefs.showPrompt())

        DateTimeUtils.setCurrentMillisFixed(1_000_000_000_000L + 400 * hour)
        prefs.setCompletedFeedbackPrompt(rating = false)
        assertFalse(prefs.showPrompt())
    }
}
