/*
 * Builds analytics events for the login screens and sends each one through checkAndSend, which
 * forwards it to the base tracker's logEvent. Button taps are logged as select_content with the
 * tapped item and the current activity title, and login attempts are logged as login with the
 * outcome and the user id.
 */
package com.fensanix.features.login.api

import android.app.Activity
import android.content.Context
import android.os.Bundle
import androidx.core.os.bundleOf
import com.fensanix.framework.di.baseTracker
import com.fensanix.user.di.userComponent

open class FeatureTracker {

    /**
     * Logs the event, unless a context is given and the user has not accepted the terms.
     */
    @Deprecated("To be replaced")
    open fun checkAndSend(context: Context?, type: String, properties: Bundle) {
        // A null context skips the terms check, so the event is always logged; only a non-null
        // context whose user has not accepted the terms drops it.
        if (null != context && !context.userComponent().termsPreference().accepted) {
            return
        }

        baseTracker().logEvent(type, properties)
    }

    open fun trackLoginAttempt(success: Boolean, userId: String) {
        // Passing null as the context means login attempts are sent whether or not the terms were
        // accepted.
        checkAndSend(null, "login", bundleOf(
            "method" to if (success) "Success" else "Failure",
            "uid" to userId
        ))
    }

    /**
     * With a null activity the event is still sent, unchecked, with an empty current_page.
     */
    open fun tappedForgotPassword(activity: Activity?) {
        checkAndSend(activity, "select_content", bundleOf(
            "content_type" to "Button press",
            "item_id" to "Forgot password",
            "current_page" to (activity?.title ?: "")
        ))
    }

    open fun tappedCreateAccount(activity: Activity?) {
        checkAndSend(activity, "select_content", bundleOf(
            "content_type" to "Button press",
            "item_id" to "Create account",
            "current_page" to (activity?.title ?: "")
        ))
    }

    open fun tappedPasswordReset(activity: Activity?) {
        checkAndSend(activity, "select_content", bundleOf(
            "content_type" to "Button press",
            "item_id" to "Password reset request",
            "current_page" to (activity?.title ?: "")
        ))
    }

    open fun tappedExistingAccount(activity: Activity) {
        checkAndSend(activity, "select_content", bundleOf(
            "content_type" to "Button press",
            "item_id" to "Existing account",
            "current_page" to activity.title
        ))
    }
}
