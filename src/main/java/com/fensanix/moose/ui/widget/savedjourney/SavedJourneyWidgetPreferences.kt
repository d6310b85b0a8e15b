/*
 * Stores each widget's theme, opacity and journey link by widget id, through
 * BaseWidgetPreferences, in a file named from PREFERENCES_FILE. The getters fall back to
 * THEME_DARK, 100 and an empty string when nothing is stored. setConfiguration reads the current
 * values, deletes the widget's entry, then writes the values back with the three keys replaced.
 */
package com.fensanix.moose.ui.widget.savedjourney

import android.content.Context
import com.fensanix.framework.api.preference.BaseWidgetPreferences
import javax.inject.Inject

class SavedJourneyWidgetPreferences @Inject constructor(
    context: Context
) : BaseWidgetPreferences(
    context,
    "com.wearebase.moose.mooseui.$PREFERENCES_FILE") {

    companion object {
        const val THEME_DARK = 0
        const val THEME_LIGHT = 1

        private const val JOURNEY_HREF = "JOURNEY_HREF"
        private const val PREFERENCES_FILE =
            "saved_journeys_preferences"
        private const val THEME = "THEME"
        private const val OPACITY = "OPACITY"
        private const val WIDE_LAYOUT = "WIDE_LAYOUT"
    }

    fun getTheme(widgetId: Int): Int {
        // The safe-typed cast gives null for a missing key, which selects the default; a stored
        // non-Int value would throw instead.
        return getValues(widgetId)[THEME] as Int? ?: THEME_DARK
    }

    fun getOpacity(widgetId: Int): Int {
        return getValues(widgetId)[OPACITY] as Int? ?: 100
    }

    fun getJourneyLink(widgetId: Int): String {
        return getValues(widgetId)[JOURNEY_HREF] as String? ?: ""
    }

    fun setConfiguration(widgetId: Int, theme: Int, opacity: Int, href: String) {
        val values = getValues(widgetId)
        // clear the current settings
        delete(widgetId)
        // put the new setting in place
        values[THEME] = theme
        values[OPACITY] = opacity
        values[JOURNEY_HREF] = href
        setValues(widgetId, values)
    }
}
