/*
 * Open tracker that logs a "showed_content" event for the network change info item, tagged with
 * the current screen title; subclasses can override it.
 */
package com.fensanix.features.lines.api

import android.content.Context
import androidx.core.os.bundleOf
import com.fensanix.framework.di.baseTracker
import com.fensanix.framework.util.title

open class FeatureTracker {

    open fun showedNetworkChange(context: Context) {
        baseTracker().logEvent(
            "showed_content",
            bundleOf(
                "item_id" to "Network change info",
                "current_page" to context.title
            )
        )
    }

}
