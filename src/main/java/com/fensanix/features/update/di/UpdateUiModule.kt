package com.fensanix.features.update.di

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import com.fensanix.R
import com.fensanix.features.update.api.interceptors.AppVersionInterceptor
import com.fensanix.features.update.ui.activity.AppUpdateActivity
import com.fensanix.framework.di.UiModule
import com.fensanix.framework.util.NotificationUtils
import com.fensanix.locales.str

/**
 * The app-update feature. It has no screen of its own in the drawer or settings; it only builds
 * the "update required" screen when the API says this version may no longer be used.
 */
class UpdateUiModule(context: Context) : UiModule(context) {

    /** The channel AppVersionInterceptor posts the optional-update notification on. */
    override fun initialise() {
        NotificationUtils.createNotificationChannel(
            context,
            AppVersionInterceptor.UPDATE_NOTIFICATION_CHANNEL_ID,
            str(R.string.update_notification_channel_name),
            str(R.string.update_notification_channel_description),
            Color.GREEN,
            NotificationManager.IMPORTANCE_LOW
        )
    }

    /**
     * Opens AppUpdateActivity with the store address under "forced_update_url" (empty when no
     * store matched, which hides the update button). The screen is started from outside any
     * activity, so it gets a new task, and it clears the task so the user can't go back into
     * the outdated app.
     */
    fun createUpdateIntent(context: Context, updateUrl: String): Intent =
        Intent(context, AppUpdateActivity::class.java).apply {
            putExtra(EXTRA_FORCED_UPDATE_URL, updateUrl)
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }

    companion object {
        const val EXTRA_FORCED_UPDATE_URL = "forced_update_url"
    }
}
