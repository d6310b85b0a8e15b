/*
 * Stores each favourite-timetable widget's settings in the value map that BaseWidgetPreferences
 * keeps per widget id: theme, opacity percentage, line title, timetable link and line id. Each
 * getter falls back to a default when its key is absent: the dark theme, 100, or an empty string.
 * setConfiguration writes all five settings at once.
 */
package com.fensanix.moose.ui.widget.timetable

import android.content.Context

import com.fensanix.framework.api.preference.BaseWidgetPreferences

import javax.inject.Inject

class FavouriteTimetableWidgetPreferences @Inject constructor(context: Context) :
    BaseWidgetPreferences(context, "com.wearebase.moose.mooseui.$PREFERENCES_FILE") {

    fun getTheme(widgetId: Int): Int {
        // The cast is unchecked at compile time, so a stored value that is not an Int throws
        // instead of falling back to the default.
        return getValues(widgetId)[THEME] as Int? ?: THEME_DARK
    }

    fun getOpacity(widgetId: Int): Int {
        return getValues(widgetId)[OPACITY] as Int? ?: 100
    }

    fun getLineTitle(widgetId: Int): String {
        return getValues(widgetId)[LINE_TITLE] as String? ?: ""
    }

    fun getTimetableLink(widgetId: Int): String {
        return getValues(widgetId)[TIMETABLE_HREF] as String? ?: ""
    }

    fun getLineId(widgetId: Int): String {
        return getValues(widgetId)[LINE_ID] as String? ?: ""
    }

    @Deprecated("old convenience")
    fun getLineHref(widgetId: Int): String {
        // Reads the older LINE_HREF key, which the provider's migrate uses to build the timetable
        // link and line id. setConfiguration never writes this key.
        return getValues(widgetId)["LINE_HREF"] as String? ?: ""
    }

    fun setConfiguration(
        widgetId: Int,
        theme: Int,
        opacity: Int,
        title: String,
        href: String,
        id: String
    ) {
        // All five settings are written on every call, so a caller that only wants to change one
        // must pass the current values of the others, as migrate does.
        val values = getValues(widgetId)
        delete(widgetId)
        values[THEME] = theme
        values[OPACITY] = opacity
        values[LINE_TITLE] = title
        values[TIMETABLE_HREF] = href
        values[LINE_ID] = id
        setValues(widgetId, values)
    }

    companion object {
        private const val PREFERENCES_FILE = "favourite_timetable_widget_preferences"

        private const val THEME = "THEME"
        private const val OPACITY = "OPACITY"
        private const val WIDE_LAYOUT = "WIDE_LAYOUT"
        /**
         * The title is saved under the key "LINE_NAME"; changing this string would make saved
         * titles unreadable.
         */
        private const val LINE_TITLE = "LINE_NAME"
        private const val TIMETABLE_HREF = "TIMETABLE_HREF"
        private const val LINE_ID = "LINE_ID"

        /**
         * These values are the ones the provider's theme branches match on; any other stored
         * number gets no theme styling.
         */
        const val THEME_DARK = 0
        const val THEME_LIGHT = 1
    }
}
