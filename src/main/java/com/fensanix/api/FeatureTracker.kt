package com.fensanix.api

import android.content.Context
import androidx.core.os.bundleOf
import com.fensanix.framework.di.baseTracker
import com.fensanix.framework.util.title

/**
 * The app-wide analytics events. Open so that a subclass set on Tracker can replace them.
 */
open class FeatureTracker {

    /**
     * The user picked the screen the app opens on; [screen] is its name as the list showed it.
     */
    open fun tappedChangeInitialScreen(context: Context, screen: String) {
        baseTracker().logEvent(
            "select_content",
            bundleOf(
                "content_type" to "Initial screen",
                "item_id" to screen,
                "current_page" to context.title
            )
        )
    }

    /**
     * The user picked the app's theme; [theme] is its name as the list showed it.
     */
    open fun tappedChangeTheme(context: Context, theme: String) {
        baseTracker().logEvent(
            "select_content",
            bundleOf(
                "content_type" to "Theme",
                "item_id" to theme,
                "current_page" to context.title
            )
        )
    }

    /**
     * The user picked the QR code scale; [factor] is its name as the list showed it.
     */
    open fun tappedQrFactor(context: Context, factor: String) {
        baseTracker().logEvent(
            "select_content",
            bundleOf(
                "content_type" to "QR scale factor",
                "item_id" to factor,
                "current_page" to context.title
            )
        )
    }
}
