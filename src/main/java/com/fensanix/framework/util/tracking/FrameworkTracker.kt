/*
 * Static entry points that forward screen views and navigation taps to the tracker returned by
 * baseTracker(). Callers, Java ones included through JvmStatic, need no tracker instance.
 */
package com.fensanix.framework.util.tracking

import android.app.Activity
import android.content.Context
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.fensanix.framework.di.baseTracker
import com.fensanix.framework.util.title
import com.google.firebase.analytics.FirebaseAnalytics

object FrameworkTracker {

    @JvmStatic
    fun currentPage(activity: Activity) {
        baseTracker().currentPage(activity)
    }

    @JvmStatic
    fun currentPage(fragment: Fragment) {
        baseTracker().currentPage(fragment)
    }

    /**
     * Logs a select_content event with the tapped item's title as its id. The current page comes
     * from the title extension on the possibly null context.
     */
    fun tappedNavigationItem(context: Context?, itemTitle: String) {
        baseTracker().logEvent(
            FirebaseAnalytics.Event.SELECT_CONTENT,
            bundleOf(
                FirebaseAnalytics.Param.CONTENT_TYPE to "Navigation item pressed",
                FirebaseAnalytics.Param.ITEM_ID to itemTitle,
                FirebaseTracker.Param.CURRENT_PAGE to context.title
            )
        )
    }
}
