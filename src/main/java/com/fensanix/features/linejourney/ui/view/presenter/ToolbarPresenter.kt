/*
 * Takes the background and foreground colours from the line's Colours, using defaults when there
 * are none. It then applies them to the toolbar, its title, its navigation icon and the status bar
 * icons.
 */
package com.fensanix.features.linejourney.ui.view.presenter

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.graphics.ColorUtils
import androidx.core.view.WindowCompat
import com.fensanix.api.features.common.Colours
import com.fensanix.framework.util.getBackgroundOrDefault
import com.fensanix.framework.util.getForegroundOrDefault

/**
 * Paints the toolbar in the line's colours and shows the line's title.
 */
class ToolbarPresenter : (AppCompatActivity, Toolbar, String, Colours?) -> Unit {
    override fun invoke(activity: AppCompatActivity, toolbar: Toolbar, title: String, colours: Colours?) {
        val background = colours.getBackgroundOrDefault(activity)
        val foreground = colours.getForegroundOrDefault(activity)

        // An empty title leaves the activity's current title as it is rather than blanking it.
        if (title.isNotEmpty()) activity.title = title
        toolbar.setBackgroundColor(background)
        toolbar.setTitleTextColor(foreground)
        // mutate() keeps the tint from reaching other users of the same drawable state. With no
        // navigation icon, nothing is tinted.
        toolbar.navigationIcon?.mutate()?.setTint(foreground)

        // A light background needs dark status bar icons.
        WindowCompat.getInsetsController(activity.window, activity.window.decorView)
            .isAppearanceLightStatusBars = ColorUtils.calculateLuminance(background) >= 0.5
    }
}
