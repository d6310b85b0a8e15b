// Stand-in for Firebase Analytics (remote service): keeps the logged events, user id and user
// properties in memory for reading back, and sends nothing anywhere.
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle

class FirebaseAnalytics private constructor() {

    private val events = mutableListOf<Pair<String, Bundle?>>()
    private val properties = linkedMapOf<String, String?>()

    /** Events logged so far, oldest first: name and parameters. */
    val loggedEvents: List<Pair<String, Bundle?>>
        get() = synchronized(this) { events.toList() }

    /** The user id last set (null when cleared or never set). */
    @Volatile
    var userId: String? = null
        private set

    /** User properties last set; a cleared property is kept with a null value. */
    val userProperties: Map<String, String?>
        get() = synchronized(this) { LinkedHashMap(properties) }

    fun logEvent(name: String, params: Bundle?) {
        synchronized(this) { events += name to params }
    }

    fun setUserId(id: String?) {
        userId = id
    }

    fun setUserProperty(name: String, value: String?) {
        synchronized(this) { properties[name] = value }
    }

    object Event {
        const val SELECT_CONTENT = "select_content"
        const val SCREEN_VIEW = "screen_view"
    }

    object Param {
        const val CONTENT_TYPE = "content_type"
        const val ITEM_ID = "item_id"
        const val SCREEN_NAME = "screen_name"
        const val SCREEN_CLASS = "screen_class"
    }

    companion object {
        private val instance = FirebaseAnalytics()

        /** One instance for the whole process, whatever the context. */
        @JvmStatic
        fun getInstance(context: Context): FirebaseAnalytics = instance
    }
}
