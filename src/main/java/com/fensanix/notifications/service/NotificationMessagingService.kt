package com.fensanix.notifications.service

import android.app.PendingIntent
import android.content.Intent
import androidx.core.app.NotificationCompat
import com.fensanix.framework.framework
import com.fensanix.framework.util.NotificationUtils
import com.fensanix.notifications.R
import com.fensanix.notifications.di.NotificationUiModule
import com.fensanix.notifications.di.notificationComponent
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

/**
 * Receives the push messaging service's events: a new token for the device and the messages that
 * arrive while the app runs.
 */
class NotificationMessagingService : FirebaseMessagingService() {

    /**
     * The token is stored, where the notification preference repository reads it for the device's
     * next registration.
     */
    override fun onNewToken(token: String) {
        notificationComponent().pushNotificationPreferences().pushToken = token
    }

    /**
     * The message is shown as a notification. Tapping it opens the app's launch screen with the
     * message's data as extras: its "url" is opened as a deep link and its campaign data
     * ("pinpoint.*") reported as opened.
     */
    override fun onMessageReceived(message: RemoteMessage) {
        val title = message.notification?.title ?: message.data[KEY_TITLE]
        val body = message.notification?.body ?: message.data[KEY_BODY]
        // A message without text is data only: nothing to show.
        if (title.isNullOrBlank() && body.isNullOrBlank()) return

        val launchIntent = Intent(this, framework().launchActivity()).apply {
            message.data.forEach { (key, value) -> putExtra(key, value) }
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        }
        val notificationId = System.currentTimeMillis().toInt()
        // Each message gets its own request code, so its extras don't replace another's.
        val contentIntent = PendingIntent.getActivity(
            this,
            notificationId,
            launchIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        NotificationUiModule.createPushChannel(this)
        val notification = NotificationUtils.getNotificationBuilder(this, NotificationUiModule.PUSH_CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_notification_push)
            .setContentTitle(title)
            .setContentText(body)
            .setStyle(NotificationCompat.BigTextStyle().bigText(body))
            .setContentIntent(contentIntent)
            .setAutoCancel(true)
            .build()
        NotificationUtils.sendNotification(this, notificationId, notification)
    }

    companion object {
        const val KEY_TITLE = "title"
        const val KEY_BODY = "body"
    }
}
