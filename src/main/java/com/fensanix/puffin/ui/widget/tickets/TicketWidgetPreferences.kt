/*
 * Stores per-widget settings for the ticket widget: a wide-layout flag, a theme id and an opacity
 * percentage. They are kept as one value map per widget id in a preferences file handled by
 * BaseWidgetPreferences. Getters fall back to defaults when a key is missing, and setters rewrite
 * the whole map.
 */
package com.fensanix.puffin.ui.widget.tickets

import android.content.Context
import com.fensanix.framework.api.preference.BaseWidgetPreferences
import javax.inject.Inject

class TicketWidgetPreferences @Inject constructor(context: Context) :
    BaseWidgetPreferences(context, "com.wearebase.puffin.mobileticketingui.$PREFERENCES_FILE") {

    companion object {
        private const val PREFERENCES_FILE = "ticket_widget_preferences"
        private const val WIDE_LAYOUT = "WIDE_LAYOUT"
        private const val THEME = "THEME"
        private const val OPACITY = "OPACITY"
        const val THEME_DARK = 0
        const val THEME_LIGHT = 1
    }

    fun isWideLayout(widgetId: Int): Boolean {
        // Stored as a string and parsed with toBoolean; a missing value means wide (true).
        return (getValues(widgetId)[WIDE_LAYOUT] as String?)?.toBoolean() ?: true
    }

    fun getTheme(widgetId: Int): Int {
        return getValues(widgetId)[THEME] as Int? ?: THEME_DARK
    }

    fun getOpacity(widgetId: Int): Int {
        // A percentage, 100 (fully opaque) when the widget was never configured.
        return getValues(widgetId)[OPACITY] as Int? ?: 100
    }

    fun setWideLayout(widgetId: Int, wideLayout: Boolean) {
        val values = getValues(widgetId)
        delete(widgetId)
        values[WIDE_LAYOUT] = wideLayout.toString()
        setValues(widgetId, values)
    }

    fun setConfiguration(widgetId: Int, theme: Int, opacity: Int) {
        // Read-modify-write: the map is read before delete, so WIDE_LAYOUT survives when only
        // theme and opacity change.
        val values = getValues(widgetId)
        delete(widgetId)
        values[THEME] = theme
        values[OPACITY] = opacity
        setValues(widgetId, values)
    }
}
