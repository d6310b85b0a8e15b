/*
 * Logs account-screen button presses as select_content events, each naming the request and the
 * current activity title. Every event passes through checkAndSend, which gates logging on the
 * user's terms acceptance. All members are open, so subclasses can override them.
 */
package com.fensanix.features.account.api

import android.app.Activity
import android.content.Context
import android.os.Bundle

import androidx.core.os.bundleOf

import com.fensanix.framework.di.baseTracker
import com.fensanix.user.di.userComponent

open class FeatureTracker {

    @Deprecated(message = "To be replaced")
    open fun checkAndSend(context: Context?, type: String, properties: Bundle) {
        // A null context skips the terms check and logs anyway; otherwise, the event is logged
        // only when the terms preference is accepted.
        if (context == null || context.userComponent().termsPreference().accepted) {
            baseTracker().logEvent(type, properties)
        }
    }

    open fun updateEmailRequested(activity: Activity) {
        checkAndSend(
            activity,
            "select_content",
            bundleOf(
                "content_type" to "Button press",
                "item_id" to "Update email request",
                "current_page" to activity.title,
            )
        )
    }

    open fun accountDeletionRequested(activity: Activity) {
        checkAndSend(
            activity,
            type = "select_content",
            bundleOf(
                "content_type" to "Button press",
                "item_id" to "Delete account request",
                "current_page" to activity.title,
            )
        )
    }

    /**
     * A null activity still logs the event, with current_page set to an empty string.
     */
    open fun tappedPasswordReset(activity: Activity?) {
        checkAndSend(
            activity,
            type = "select_content",
            bundleOf(
                "content_type" to "Button press",
                "item_id" to "Password reset request",
                "current_page" to (activity?.title ?: ""),
            )
        )
    }
}
