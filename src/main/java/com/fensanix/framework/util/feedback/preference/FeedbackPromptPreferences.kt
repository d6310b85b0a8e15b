/*
 * Stores, in private shared preferences, whether the user finished the feedback prompt and when it
 * was last put off, and decides from these whether to show it again. showPrompt is true only when
 * no completion is stored and at least 168 hours have passed since the stored deferral time. The
 * first check with no stored time saves the current time and returns false.
 */
package com.fensanix.framework.util.feedback.preference

import android.content.Context
import org.joda.time.DateTime
import org.joda.time.Hours

open class FeedbackPromptPreferences(context: Context) {

    companion object {
        private const val LEFT_RATING = "LEFT_RATING"
        private const val LEFT_FEEDBACK = "LEFT_FEEDBACK"
        private const val COMPLETION_DATE = "COMPLETION_DATE"
        private const val NOT_NOT_DATE = "NOT_NOT_DATE"
        /**
         * 168 hours is seven days.
         */
        private const val MINIMUM_HOURS_BETWEEN_PROMPTS = 168
        private const val PREFERENCES_FILE = "preferences"
    }

    /**
     * Opened lazily, on first use rather than at construction.
     */
    private val preferences by lazy {
        context.getSharedPreferences(
            "com.wearebase.arctic.feedback.inline.v2.$PREFERENCES_FILE",
            Context.MODE_PRIVATE
        )
    }

    fun clear() {
        preferences.edit().apply {
            clear()
            apply()
        }
    }

    /**
     * Because && short-circuits, the interval check, which may write a start date, runs only while
     * no completion is stored.
     */
    open fun showPrompt(): Boolean = !completedFeedbackPrompt() && minTimeSinceLastPromptPassed()

    fun setCompletedFeedbackPrompt(rating: Boolean) {
        preferences.edit().apply {
            // Either answer counts as completion, so showPrompt stays false afterwards.
            if(rating) putBoolean(LEFT_RATING, true) else putBoolean(LEFT_FEEDBACK, true)
            putLong(COMPLETION_DATE, DateTime().millis)
            apply()
        }
    }

    private fun completedFeedbackPrompt(): Boolean =
        preferences.getBoolean(LEFT_RATING, false) || preferences.getBoolean(LEFT_FEEDBACK, false)


    fun recordNotNowDate() {
        preferences.edit().apply {
            putLong(NOT_NOT_DATE, DateTime().millis)
            apply()
        }
    }

    private fun minTimeSinceLastPromptPassed(): Boolean {
        val lastTimestamp = preferences.getLong(NOT_NOT_DATE, 0)
        // The first check only stores a start date, so the prompt waits a full interval
        if (lastTimestamp == 0L) {
            recordNotNowDate()
            return false
        }

        val lastDate = DateTime(lastTimestamp)
        val now = DateTime()
        val diff = Hours.hoursBetween(lastDate, now)

        // hoursBetween counts whole hours, so 167.9 hours gives 167 and the prompt stays hidden.
        return diff.hours >= MINIMUM_HOURS_BETWEEN_PROMPTS
    }
}
