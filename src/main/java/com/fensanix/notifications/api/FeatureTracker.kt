package com.fensanix.notifications.api

import android.content.Context
import androidx.core.os.bundleOf
import com.fensanix.framework.di.baseTracker
import com.fensanix.framework.util.title

/**
 * The class and every method are open so a subclass installed through Tracker.tracker can replace
 * or suppress these events.
 */
open class FeatureTracker {

    /**
     * The user turned travel updates on, on the page of [context].
     */
    open fun optedIn(context: Context) {
        baseTracker().logEvent(
            "pta_opted_in", bundleOf(
                "current_page" to context.title
            )
        )
    }

    /**
     * Keeps the "pta_opted_in" user property in step with the travel updates switch.
     */
    open fun userOptedIn(optedIn: Boolean) {
        baseTracker().setUserProperty("pta_opted_in", optedIn.toString())
    }
}
