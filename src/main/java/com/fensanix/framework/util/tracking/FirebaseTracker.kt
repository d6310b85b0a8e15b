/*
 * Sends user properties, events and screen views to Firebase Analytics, and copies user properties
 * to Crashlytics as custom keys. init starts collecting three flows in the given coroutine scope,
 * so each property is updated whenever its flow emits, for as long as that scope lives. The static
 * map is applied once. The currentPage overloads go from fragment to activity to activity title,
 * and end in a single screen_view event.
 */
package com.fensanix.framework.util.tracking

import android.app.Activity
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.logEvent
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class FirebaseTracker(
    context: Context,
    private val coroutineScope: CoroutineScope
) {
    private var tracker: FirebaseAnalytics = FirebaseAnalytics.getInstance(context)
    /**
     * The getter calls getInstance again on every access. If that call throws, it returns null, so
     * each caller's safe call does nothing.
     */
    private val crasher: FirebaseCrashlytics?
        get() = try {
            FirebaseCrashlytics.getInstance()
        } catch (exception: Exception) {
            null
        }

    /**
     * Keys for event parameters and user properties. init also uses UID as both the analytics user
     * property and the Crashlytics key.
     */
    object Param {
        const val UID = "uid"
        const val ACTION = "action"
        const val ERROR = "error"
        const val DATE = "date"
        const val ENABLED = "enabled"
        const val FROM_FAVOURITE = "from_favourite"
        const val CURRENT_PAGE = "current_page"
        const val SELECTED_ITEM = "selected_item"
        const val SELECTED_ITEM_POSITION = "selected_item_position"
        const val TIME_OFFSET = "time_offset"
        const val HREF = "href"
        const val TIMEZONE = "timezone"
        const val STATUS = "status"
        const val FROM_LOCATION = "from_location"
        const val TO_LOCATION = "to_location"
        const val TICKET_ID = "ticket_id"
        const val SELECTED_DATE = "selected_date"
        const val TICKET_NAME = "ticket_name"
        const val STOP_ATCO = "stop_atco"
        const val STOP_NAME = "stop_name"
        const val LINE_ID = "line_id"
        const val DISRUPTION_ID = "disruption_id"
        const val WIDGET_TYPE = "widget_type"
        const val LANG_CODE = "lang_code"
    }

    object Event {
        const val GRANT_PERMISSION = "grant_permission"
        const val SHOWED_NOTIFICATION = "showed_notification"
        const val SHOWED_CONTENT = "showed_content"
        const val REMOVED_PAYMENT_INFO = "removed_payment_info"
    }

    fun init(
        userIdFlow: Flow<String?>,
        hasFavouritesFlow: Flow<Boolean>,
        configVersionFlow: Flow<String>,
        static: Map<String, String> = emptyMap()
    ) {
        // A null or empty uid clears the analytics user id and property. Crashlytics receives an
        // empty string instead, because its key is overwritten rather than removed.
        userIdFlow.onEach { uid ->
            if (!uid.isNullOrEmpty()) {
                tracker.setUserId(uid)
                tracker.setUserProperty(Param.UID, uid)
                crasher?.setCustomKey(Param.UID, uid)
            } else {
                tracker.setUserId(null)
                tracker.setUserProperty(Param.UID, null)
                crasher?.setCustomKey(Param.UID, "")
            }
        }.launchIn(coroutineScope)

        // The boolean is stored as "true" or "false", because both the user property and the
        // custom key take strings.
        hasFavouritesFlow.onEach { hasFavs ->
            tracker.setUserProperty("has_favourites", hasFavs.toString())
            crasher?.setCustomKey("has_favourites", hasFavs.toString())
        }.launchIn(coroutineScope)

        configVersionFlow.onEach { configVer ->
            tracker.setUserProperty("config_version", configVer)
            crasher?.setCustomKey("config_version", configVer)
        }.launchIn(coroutineScope)

        // These are applied straight away, while launchIn has only started the flow collections.
        // So the static properties may be set before any flow value arrives.
        static.forEach {
            tracker.setUserProperty(it.key, it.value)
            crasher?.setCustomKey(it.key, it.value)
        }
    }

    fun setUserProperty(key: String, value: String?) {
        tracker.setUserProperty(key, value)
        // A null value clears the analytics property but becomes an empty string for Crashlytics.
        crasher?.setCustomKey(key, value ?: "")
    }

    /**
     * Returns null when Crashlytics is unavailable, otherwise Unit once the exception is recorded.
     */
    fun logException(e: Exception): Unit? =
        crasher?.run {
            recordException(e)
        }

    fun logEvent(type: String, bundle: Bundle?) {
        tracker.logEvent(type, bundle)
    }

    fun currentPage(activity: Activity, pageName: String?) {
        if (pageName.isNullOrBlank()) return
        // The literal text "null", such as a null title turned into a string, is skipped so that
        // no screen view is logged under that name.
        if(pageName == "null") return

        tracker.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW) {
            param(FirebaseAnalytics.Param.SCREEN_NAME, pageName)
            param(FirebaseAnalytics.Param.SCREEN_CLASS, activity::class.java.simpleName)
        }
    }

    fun currentPage(activity: Activity) {
        activity.title?.apply {
            // A null title logs nothing; any other title is passed on as text.
            currentPage(activity, toString())
        }
    }

    fun currentPage(fragment: Fragment) {
        // requireActivity throws if the fragment is not attached to an activity.
        fragment.requireActivity().apply {
            currentPage(this)
        }
    }
}
