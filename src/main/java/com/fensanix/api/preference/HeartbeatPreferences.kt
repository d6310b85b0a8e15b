/*
 * Stores heartbeat state in a private SharedPreferences file: an override flag, the last refresh
 * time and whether the database was cleared. Each setter writes through the androidx edit
 * extension, which applies changes asynchronously to disk but makes them visible to the next read
 * at once. Reads never throw on missing keys and fall back to false or null.
 */
package com.fensanix.api.preference

import android.content.Context
import android.content.Context.MODE_PRIVATE
import android.content.SharedPreferences
import androidx.core.content.edit
import javax.inject.Inject
import org.joda.time.DateTime

class HeartbeatPreferences @Inject constructor(val context: Context) {

    /**
     * Opened lazily, so the file is only touched on first access.
     */
    private val preferences: SharedPreferences by lazy {
        context.getSharedPreferences("com.wearebase.puffin.mobileticketingui.heartbeat_preferences", MODE_PRIVATE)
    }

    var isOverridden: Boolean
        get() = preferences.getBoolean(OVERRIDDEN, false)
        set(value) = preferences.edit {
            putBoolean(OVERRIDDEN, value)
        }

    fun recordRefreshDate(refreshDateTime: DateTime) = preferences.edit {
        putLong(LAST_REFRESH_DATE, refreshDateTime.millis)
    }

    /**
     * A stored 0 doubles as "never recorded", so a refresh at exactly the epoch would read back as
     * null.
     */
    val lastRefreshDate: DateTime?
        get() = preferences.getLong(LAST_REFRESH_DATE, 0L).let {
            if (it == 0L) {
                null
            } else {
                DateTime(it)
            }
        }

    fun wasDatabaseCleared(): Boolean = preferences.getBoolean(DATABASE_CLEARED, false)

    fun setDatabaseCleared(cleared: Boolean) = preferences.edit {
        putBoolean(DATABASE_CLEARED, cleared)
    }

    /**
     * Removes every key, so each getter returns its default afterwards.
     */
    fun clear() = preferences.edit {
        clear()
    }

    companion object {
        private const val OVERRIDDEN = "OVERRIDDEN"
        private const val LAST_REFRESH_DATE = "LAST_REFRESH_DATE"
        private const val DATABASE_CLEARED = "DATABASE_CLEARED"
    }
}
