/*
 * Watches every HTTP response for signs that the app should be updated, and always passes the
 * response on unchanged. On a successful response it reads the `x-client-update-available` header,
 * picks the URL for the distribution platform and posts a low-priority notification. That
 * notification appears at most once every seven days, with the last time kept in shared
 * preferences. On a failed response it peeks at the body and parses it as an `UpdateResponse`. If
 * the reference matches the forced-update code, it launches the update screen through the first
 * `UpdateUiModule`. The companion flag, claimed here and cleared by `AppUpdateActivity`, lets only
 * one such screen open at a time.
 */
package com.fensanix.features.update.api.interceptors

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.annotation.DrawableRes
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import com.fensanix.R
import com.fensanix.api.serialiser.JsonConverter
import com.fensanix.features.update.api.AppUpdateLocation
import com.fensanix.features.update.api.UpdateResponse
import com.fensanix.features.update.di.UpdateUiModule
import com.fensanix.framework.framework
import com.fensanix.framework.util.NotificationUtils
import com.fensanix.framework.util.launch
import com.fensanix.locales.str
import com.squareup.moshi.Moshi
import okhttp3.Interceptor
import okhttp3.Response
import okio.Buffer
import org.joda.time.DateTime
import org.joda.time.Days
import java.io.IOException

class AppVersionInterceptor(
    val context: Context,
    @param:DrawableRes val icon: Int
) : Interceptor {

    private val prefs = context.getSharedPreferences(
        KEY_PREFERENCES_NAME,
        Context.MODE_PRIVATE
    )

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        return if (response.isSuccessful) {
            getAndDisplayMarketNotificationIfRequired(response)
            response
        } else {
            val responseBody = Buffer().apply {
                // `peek` reads the body without consuming it, so the caller can still read the
                // same error body from the returned response; the whole body is copied into
                // memory.
                writeAll(response.body!!.source().peek())
            }

            try {
                val moshi = JsonConverter.addAdapters(Moshi.Builder()).build()
                val updateResponse = moshi.adapter(UpdateResponse::class.java).fromJson(responseBody.clone().readUtf8())
                // The launch flag is claimed last, so it is only taken when the body really is a
                // forced-update response.
                if (updateResponse != null && updateResponse.reference == KEY_APP_UPDATE_REFERENCE && claimUpdateLaunch()) {
                    // When no location matches the platform the URL is empty, and
                    // `AppUpdateActivity` then hides its update button.
                    val updateUrl = getUpdateUrlForPlatform(updateResponse.update) ?: ""
                    val updateUiModule = framework().uiModules().filterIsInstance<UpdateUiModule>().firstOrNull()
                    updateUiModule?.createUpdateIntent(context, updateUrl)?.launch(context)
                    hasLaunchedUpdateActivity = true
                }
            } catch (e: Exception) {
                // A body that is not JSON or does not fit `UpdateResponse` lands here; it is only
                // printed, and the error response is still returned.
                e.printStackTrace()
            }

            response
        }
    }

    /**
     * Locking on the companion makes the check and set one step, so when several requests fail at
     * once only one of them launches the screen.
     */
    private fun claimUpdateLaunch(): Boolean = synchronized(Companion) {
        if (hasLaunchedUpdateActivity) {
            false
        } else {
            hasLaunchedUpdateActivity = true
            true
        }
    }

    private fun getAndDisplayMarketNotificationIfRequired(response: Response) {
        val appUpdateHeader = response.header("x-client-update-available") ?: return
        getMarketUrlFromHeader(appUpdateHeader)?.let { url ->
            if (shouldShowUpdateNotification()) {
                showAppUpdateNotification(url)
                updateNotificationLastShown()
            }
        }
    }

    /**
     * For example, `a;market=Google,b;market=Apple` becomes locations (Google, a) and (Apple, b)
     * and yields `a`. An entry without exactly one `;` is dropped, and null comes back when no
     * entry is for Google. A header without a comma is returned whole as the URL.
     */
    private fun getMarketUrlFromHeader(appUpdateHeader: String): String? {
        return if (appUpdateHeader.contains(",")) {
            // Multiple locations given
            val market = appUpdateHeader.split(",").map {
                val data = it.split(";")
                if (data.size == 2) {
                    AppUpdateLocation(
                        rel = data[1].replace("market=", ""),
                        href = data[0]
                    )
                } else {
                    null
                }
            }
            getUpdateUrlForPlatform(market.filterNotNull())
        } else {
            // Assume only one location given
            appUpdateHeader
        }
    }

    private fun showAppUpdateNotification(url: String) {
        val builder = NotificationUtils.getNotificationBuilder(context, UPDATE_NOTIFICATION_CHANNEL_ID)
            .setSmallIcon(icon)
            .setContentTitle(str(R.string.Update_Alert_View_Title))
            .setAutoCancel(true)
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .setLights(
                ContextCompat.getColor(context, R.color.app_update_notification_lights_colour_default),
                500,
                1500
            )
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setContentText(str(R.string.app_update_notification_short_text_default))
            .setStyle(NotificationCompat.BigTextStyle().bigText(str(R.string.Update_Alert_View_Message)))
        // Tapping opens the URL with any app that handles `ACTION_VIEW`. The fixed notification id
        // means a new notification replaces the previous one instead of stacking.
        val updateIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        builder.setContentIntent(
            PendingIntent.getActivity(context, 0, updateIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        )
        val notification = builder.build()
        NotificationUtils.sendNotification(context, UPDATE_NOTIFICATION_ID, notification)
    }

    /**
     * The first location whose `rel` equals the platform name exactly (case-sensitive) wins.
     */
    private fun getUpdateUrlForPlatform(updateLocations: List<AppUpdateLocation>): String? {
        updateLocations.forEach {
            if (it.rel == DISTRIBUTION_PLATFORM) {
                return it.href
            }
        }

        return null
    }

    private fun shouldShowUpdateNotification(): Boolean {
        val dateLastShown: String? = prefs.getString(KEY_DIALOG_LAST_SHOWN, "")
        if (dateLastShown.isNullOrBlank()) {
            return true
        }
        // The stored value is the ISO text written by `updateNotificationLastShown`, and only
        // whole days count: shown 6 days 23 hours ago gives 6, so no notification.
        val daysSinceLastShown: Int = Days.daysBetween(DateTime(dateLastShown), DateTime()).days
        return daysSinceLastShown >= DAYS_BETWEEN_NOTIFICATIONS
    }

    private fun updateNotificationLastShown() {
        prefs.edit {
            putString(KEY_DIALOG_LAST_SHOWN, DateTime().toString())
        }
    }

    companion object {
        /**
         * Volatile because the interceptor reads and writes this on network threads while
         * `AppUpdateActivity` resets it from the UI thread.
         */
        @Volatile
        var hasLaunchedUpdateActivity = false

        const val UPDATE_NOTIFICATION_CHANNEL_ID = "update_channel"
        private const val UPDATE_NOTIFICATION_ID = 965236
        private const val DAYS_BETWEEN_NOTIFICATIONS = 7
        private const val KEY_DIALOG_LAST_SHOWN = "dialog_last_shown"
        private const val KEY_PREFERENCES_NAME = "notification_preferences"
        private const val KEY_APP_UPDATE_REFERENCE = 40000
        private const val DISTRIBUTION_PLATFORM = "Google"
    }
}
