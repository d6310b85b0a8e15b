/*
 * Sets up notifications with one shared vibration pattern and the default notification sound.
 * createNotificationChannel registers a channel carrying them on API 26+. getNotificationBuilder
 * starts a builder that sets them again for older devices, and sendNotification posts a finished
 * notification. On API 26+ the channel must exist before notifications are posted to its id.
 */
package com.fensanix.framework.util

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.media.AudioAttributes
import android.media.RingtoneManager
import android.os.Build

import androidx.core.app.NotificationCompat

object NotificationUtils {

  /**
   * Android pattern format: alternating off/on durations in milliseconds, starting with a delay.
   * Here that is no delay, 500 on, 50 off, 300 on.
   */
  private val NOTIFICATION_VIBRATE_PATTERN = longArrayOf(0L, 500L, 50L, 300L)

  /**
   * NotificationChannel exists only from API 26, so this is called only inside the version check
   * below.
   */
  private fun getNotificationChannel(id: String, name: String, description: String, lightsColor: Int, importance: Int): NotificationChannel {
    return NotificationChannel(id, name, importance).apply {
      this.description = description
      enableVibration(true)
      vibrationPattern = NOTIFICATION_VIBRATE_PATTERN

      setSound(
        RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION),
        AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION_EVENT).build()
      )

      enableLights(true)
      this.lightColor = lightsColor

      setShowBadge(true)
    }
  }

  @JvmStatic
  fun createNotificationChannel(
    context: Context,
    channelId: String,
    channelName: String,
    channelDescription: String,
    lightsColor: Int,
    importance: Int
  ) {
    // Earlier versions have no channels, so nothing is registered there. Sound and vibration then
    // come from the builder settings.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      (context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager)?.createNotificationChannel(
        getNotificationChannel(
          channelId,
          channelName,
          channelDescription,
          lightsColor,
          importance
        )
      )
    }
  }

  /**
   * On API 26+ the channel's settings govern, and these builder values apply on older devices.
   */
  @JvmStatic
  fun getNotificationBuilder(context: Context, channelId: String): NotificationCompat.Builder =
    NotificationCompat.Builder(context, channelId)
      .setVibrate(NOTIFICATION_VIBRATE_PATTERN)
      .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
      .setChannelId(channelId)


  @JvmStatic
  fun sendNotification(
    context: Context,
    notificationId: Int = System.currentTimeMillis().toInt(),
    notification: Notification
  ) {
    //Safe cast to NotificationManager as the service may be null
    val notificationManager =
      context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager ?: return

    notificationManager.notify(notificationId, notification)
  }

}
