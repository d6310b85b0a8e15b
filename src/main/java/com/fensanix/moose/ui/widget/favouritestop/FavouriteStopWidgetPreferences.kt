/*
 * Keeps each favourite stop widget's settings in one preferences file, with one value map per
 * widget id, read and written through the base class's getValues, setValues and delete. When a key
 * is missing, the getters fall back to the dark theme, 100 opacity or an empty string.
 */
package com.fensanix.moose.ui.widget.favouritestop

import android.content.Context
import com.fensanix.api.features.network.TransportMode
import com.fensanix.framework.api.preference.BaseWidgetPreferences
import javax.inject.Inject

class FavouriteStopWidgetPreferences @Inject constructor(
    context: Context
) : BaseWidgetPreferences(
    context, "com.wearebase.moose.mooseui.$PREFERENCES_FILE"
) {

    companion object {
        private const val PREFERENCES_FILE: String = "favourite_stop_widget_preferences"
        private const val THEME = "THEME"
        const val THEME_DARK = 0
        const val THEME_LIGHT = 1
        private const val OPACITY = "OPACITY"
        private const val STOP_TITLE = "NAME"
        private const val STOP_TYPE = "STOP_TYPE"
        private const val STOP_HREF = "HREF"
        private const val WIDE_LAYOUT = "WIDE_LAYOUT"
    }

    fun getTheme(widgetId: Int): Int = getValues(widgetId)[THEME] as Int? ?: THEME_DARK
    /**
     * Opacity is a percentage; the provider divides it by 100 and scales it to a 0..255 image
     * alpha.
     */
    fun getOpacity(widgetId: Int): Int = getValues(widgetId)[OPACITY] as Int? ?: 100
    fun getStopTitle(widgetId: Int): String = getValues(widgetId)[STOP_TITLE] as String? ?: ""
    fun getStopLink(widgetId: Int): String = getValues(widgetId)[STOP_HREF] as String? ?: ""
    fun getStopType(widgetId: Int): String = getValues(widgetId)[STOP_TYPE] as String? ?: ""

    fun setConfiguration(widgetId: Int, theme: Int, opacity: Int, title: String, href: String, type: TransportMode){
        val values = getValues(widgetId)
        // The stored entry for this id is deleted before the updated map is written back with
        // setValues.
        delete(widgetId)

        values[THEME] = theme
        values[OPACITY] = opacity
        values[STOP_TITLE] = title
        values[STOP_HREF] = href
        // The mode is stored lowercased, so Bus becomes "bus".
        values[STOP_TYPE] = type.name.lowercase()
        setValues(widgetId, values)
    }
}
