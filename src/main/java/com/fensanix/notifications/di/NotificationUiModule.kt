package com.fensanix.notifications.di

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.provider.Settings
import com.fensanix.framework.di.UiModule
import com.fensanix.framework.ui.AboutItem
import com.fensanix.framework.util.NotificationUtils
import com.fensanix.framework.util.launch
import com.fensanix.locales.str
import com.fensanix.notifications.R
import com.fensanix.notifications.ui.activity.NotificationSettingsActivity

/**
 * The notification settings screen (reached from the settings list, the tickets menu and the
 * travel-alert prompts) and the channel push messages are posted on. It is never a start screen.
 */
open class NotificationUiModule(context: Context) : UiModule(context) {

    override fun shouldDisplay(): Boolean = false

    override fun aboutItem(): List<AboutItem> = listOf(
        AboutItem(
            R.id.about_notifications,
            title = str(R.string.notification_settings_title),
            onClick = { view ->
                createRootIntent(view.context).launch(view.context)
            }
        )
    )

    /**
     * The push channel is created at start, so its settings can be changed before the first
     * message arrives.
     */
    override fun initialise() {
        createPushChannel(context)
    }

    override fun createRootIntent(context: Context): Intent = createRootIntent(context, null)

    /**
     * Opens the settings screen; the row whose id is [highlight] (for example "travel_updates")
     * is marked when it is listed.
     */
    open fun createRootIntent(context: Context, highlight: String?): Intent =
        Intent(context, NotificationSettingsActivity::class.java).apply {
            if (highlight != null) putExtra(EXTRA_HIGHLIGHT, highlight)
            flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
        }

    /**
     * The system's notification settings for this app: the app's own page from Android 8, the
     * app details page before that.
     */
    open fun createDeviceSettingsIntent(): Intent =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).apply {
                putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
            }
        } else {
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
        }

    companion object {
        const val NOTIFICATION_PERMISSION = Manifest.permission.POST_NOTIFICATIONS

        /**
         * The saved-state key the settings view model reads the highlighted row from.
         */
        const val EXTRA_HIGHLIGHT = "extra.highlight"

        const val PUSH_CHANNEL_ID = "push_channel"

        fun createPushChannel(context: Context) {
            NotificationUtils.createNotificationChannel(
                context,
                PUSH_CHANNEL_ID,
                str(R.string.notification_push_channel_name),
                str(R.string.notification_push_channel_description),
                Color.BLUE,
                NotificationManager.IMPORTANCE_DEFAULT
            )
        }
    }
}
