/*
 * Colour resolution for themed UI: nudging a colour's brightness for the current night mode, and
 * reading Colours values with theme-attribute fallbacks when they are missing.
 */
package com.fensanix.framework.util

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color

import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.core.graphics.ColorUtils

import com.fensanix.api.features.common.Colours
import com.fensanix.framework.R

fun @receiver:ColorInt Int.adjustForLuminance(context: Context): Int {
    val luminance = ColorUtils.calculateLuminance(this)
    val isNightModeEnabled: Boolean = (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES

    // Night adjustment
    return when {
        // Dark colours get lightened at night and bright ones darkened by day, e.g. luminance 0.8
        // in day mode takes darken(0.2f); anything else is returned unchanged.
        isNightModeEnabled && luminance <= 0.6 -> lighten(0.35f)
        !isNightModeEnabled && luminance > 0.6 -> darken(0.2f)
        else -> this
    }
}

/**
 * A null or blank background falls back to the theme attribute; an unparseable string makes
 * parseColor throw.
 */
@ColorInt
fun Colours?.getBackgroundOrDefault(context: Context, @AttrRes fallback: Int = R.attr.accent_primary): Int =
        this?.background?.takeIf { it.isNotBlank() }?.let(Color::parseColor) ?: fallback.resolveColor(context)

@ColorInt
fun Colours?.getForegroundOrDefault(context: Context, @AttrRes fallback: Int = R.attr.text_accent_primary): Int =
        if (this != null && isNotEmpty()) {
            Color.parseColor(foreground!!)
        } else {
            fallback.resolveColor(context)
        }
