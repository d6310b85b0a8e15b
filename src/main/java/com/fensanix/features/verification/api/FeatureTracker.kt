/*
 * Sends this feature's analytics events through `baseTracker`. Permission results are logged as
 * `grant_permission` with `Accepted` or `Denied`, and button taps as `select_content` with the
 * button's name. Each event carries the current page title. The class and its methods are open,
 * and `Tracker` holds a replaceable instance, so callers can swap in a subclass.
 */
package com.fensanix.features.verification.api

import android.app.Activity
import android.content.Context
import androidx.core.os.bundleOf
import com.fensanix.framework.di.baseTracker
import com.fensanix.framework.util.getTitle

open class FeatureTracker {

    /**
     * The page title here comes from the `getTitle` extension on `Context`, because only a context
     * is passed in.
     */
    open fun cameraPermissionStatus(context: Context, granted: Boolean) {
        baseTracker().logEvent("grant_permission", bundleOf(
            "content_type" to "Camera permission",
            "status" to if (granted) "Accepted" else "Denied",
            "current_page" to context.getTitle()
        ))
    }

    open fun storagePermissionStatus(context: Context, granted: Boolean) {
        baseTracker().logEvent("grant_permission", bundleOf(
            "content_type" to "Storage permission",
            "status" to if (granted) "Accepted" else "Denied",
            "current_page" to context.getTitle()
        ))
    }

    /**
     * The tap events use the activity's own title rather than the context helper.
     */
    open fun tappedTakePhoto(activity: Activity) {
        baseTracker().logEvent("select_content", bundleOf(
            "content_type" to "Button press",
            "item_id" to "Take photo",
            "current_page" to activity.title
        ))
    }

    open fun tappedChoosePhoto(activity: Activity) {
        baseTracker().logEvent("select_content", bundleOf(
            "content_type" to "Button press",
            "item_id" to "Choose photo",
            "current_page" to activity.title
        ))
    }

    open fun tappedGetMeHere(activity: Activity) {
        baseTracker().logEvent("select_content", bundleOf(
            "content_type" to "Button press",
            "item_id" to "Get me here",
            "current_page" to activity.title
        ))
    }
}
