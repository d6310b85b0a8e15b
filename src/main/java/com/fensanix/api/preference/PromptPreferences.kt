/*
 * Tracks which onboarding prompts and tooltips the user has seen or dismissed, backed by a private
 * SharedPreferences file opened lazily. Most prompts are one-way: a should-show getter defaulting
 * to true, paired with a method that stores false. The timetable prompt also waits on a view
 * counter that timetableShown increments. Only clear restores the defaults.
 */
package com.fensanix.api.preference

import android.content.Context
import android.content.Context.MODE_PRIVATE
import android.content.SharedPreferences
import androidx.core.content.edit
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PromptPreferences @Inject constructor(context: Context) {

    private val preferences: SharedPreferences by lazy {
        context.getSharedPreferences("com.wearebase.moose.mooseui.prompts_preferences", MODE_PRIVATE)
    }

    companion object {
        private const val SHOW_TIMETABLE_PROMPT = "SHOW_TIMETABLE_PROMPT"
        private const val SHOW_FAVOURITES_WIDGET_PROMPT = "SHOW_FAVOURITES_WIDGET_PROMPT"
        private const val SHOW_EXPLORE_STOPS_PROMPT = "SHOW_EXPLORE_STOPS_PROMPT"
        private const val SHOW_DEPARTURE_BOARD_PROMPT = "SHOW_DEPARTURE_BOARD_PROMPT"

        private const val TIMETABLE_EXPANDED = "TIMETABLE_EXPANDED"
        private const val TIMETABLE_ICON_TOOLTIP_EXPANDED = "TIMETABLE_ICON_TOOLTIP_EXPANDED"

        private const val JOURNEY_ICON_TOOLTIP_EXPANDED = "JOURNEY_ICON_TOOLTIP_EXPANDED"
        private const val DISMISSED_EXPLORE_GPS_TOOLTIP = "DISMISSED_EXPLORE_GPS_TOOLTIP"
        /**
         * The constant's name and its stored key differ; existing data is read by the string.
         */
        private const val CAN_SHOW_NAV_GPS_TOOLTIP = "SHOW_NAV_GPS_TOOLTIP"

        private const val DESTINATION_ALERT_INFO_DISPLAYED = "DESTINATION_ALERT_INFO_DISPLAYED"

        private const val TIMES_TIMETABLE_SHOWN = "TIMES_TIMETABLE_SHOWN"
        /**
         * Number of timetable views needed before the timetable prompt may appear.
         */
        private const val TIMES_TIMETABLE_SHOWN_TO_SHOW_PROMPT = 5
    }

    fun clear() = preferences.edit {
        clear()
    }

    /**
     * Both conditions must hold: not yet hidden, and the counter at least 5. With four views this
     * is false; after the fifth timetableShown call it becomes true and stays so until
     * timetablePromptHidden.
     */
    val shouldShowTimetablePrompt: Boolean
        get() = preferences.getBoolean(SHOW_TIMETABLE_PROMPT, true) &&
                (preferences.getInt(TIMES_TIMETABLE_SHOWN, 0) >= TIMES_TIMETABLE_SHOWN_TO_SHOW_PROMPT)

    var timetableStopsExpanded: Boolean
        get() = preferences.getBoolean(TIMETABLE_EXPANDED, false)
        set(expanded) = preferences.edit {
            putBoolean(TIMETABLE_EXPANDED, expanded)
        }

    var timetableIconTipExpanded: Boolean
        get() = preferences.getBoolean(TIMETABLE_ICON_TOOLTIP_EXPANDED, true)
        set(expanded) = preferences.edit {
            putBoolean(TIMETABLE_ICON_TOOLTIP_EXPANDED, expanded)
        }

    var journeyIconTipExpanded: Boolean
        get() = preferences.getBoolean(JOURNEY_ICON_TOOLTIP_EXPANDED, true)
        set(expanded) = preferences.edit {
            putBoolean(JOURNEY_ICON_TOOLTIP_EXPANDED, expanded)
        }

    /**
     * The stored flag records dismissal, so it is negated; a missing key means the tooltip still
     * shows.
     */
    val shouldShowExploreGpsTooltip: Boolean
        get() = preferences.getBoolean(DISMISSED_EXPLORE_GPS_TOOLTIP, false).not()

    var canShowNavGpsTooltip: Boolean
        get() = preferences.getBoolean(CAN_SHOW_NAV_GPS_TOOLTIP, true)
        set(canShow) = preferences.edit {
            putBoolean(CAN_SHOW_NAV_GPS_TOOLTIP, canShow)
        }

    /**
     * Only ever set to true here, so it stays true until clear.
     */
    val wasDestinationAlertInfoDisplayed: Boolean
        get() = preferences.getBoolean(DESTINATION_ALERT_INFO_DISPLAYED, false)

    /**
     * Read-then-write increment: from a missing key the first call stores 1.
     */
    fun timetableShown() {
        val shownCount = preferences.getInt(TIMES_TIMETABLE_SHOWN, 0) + 1

        preferences.edit {
            putInt(TIMES_TIMETABLE_SHOWN, shownCount)
        }
    }

    fun dismissExploreGpsTooltip() = preferences.edit {
        putBoolean(DISMISSED_EXPLORE_GPS_TOOLTIP, true)
    }

    fun timetablePromptHidden() = preferences.edit {
        putBoolean(SHOW_TIMETABLE_PROMPT, false)
    }

    fun setDisplayedDestinationAlertInfo() = preferences.edit {
        putBoolean(DESTINATION_ALERT_INFO_DISPLAYED, true)
    }

    val shouldShowFavouritesWidgetPrompt: Boolean
        get() = preferences.getBoolean(SHOW_FAVOURITES_WIDGET_PROMPT, true)
    fun favouritesWidgetPromptHidden() = preferences.edit {
        putBoolean(SHOW_FAVOURITES_WIDGET_PROMPT, false)
    }

    val shouldShowExploreStopsPrompt: Boolean
        get() = preferences.getBoolean(SHOW_EXPLORE_STOPS_PROMPT, true)
    /**
     * Tapping a stop permanently suppresses the explore stops prompt.
     */
    fun stopTapped() = preferences.edit {
        putBoolean(SHOW_EXPLORE_STOPS_PROMPT, false)
    }

    val shouldShowDepartureBoardPrompt: Boolean
        get() = preferences.getBoolean(SHOW_DEPARTURE_BOARD_PROMPT, true)
    /**
     * Hidden as soon as it is shown once, not on dismissal.
     */
    fun departureBoardPromptShown() = preferences.edit {
        putBoolean(SHOW_DEPARTURE_BOARD_PROMPT, false)
    }
}
