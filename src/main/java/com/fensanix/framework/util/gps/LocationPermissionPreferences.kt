/*
 * Stores whether the user has been asked for location permission, as one flag in a private
 * SharedPreferences store; reading defaults to false when the key is absent.
 */
package com.fensanix.framework.util.gps

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class LocationPermissionPreferences @Inject constructor(
    context: Context
) {
    /**
     * Opened lazily, so the store is only loaded on the first read or clear.
     */
    private val preferences: SharedPreferences by lazy {
        context.getSharedPreferences("com.wearebase.moose.mooseui.location_permission", Context.MODE_PRIVATE)
    }

    /**
     * Whether user was prompted for location permission
     */
    fun wasUserPrompted(): Boolean {
        return preferences.getBoolean(USER_PROMPTED_KEY, false)
    }

    fun clear() {
        // Removes every key in this store, not only the prompted flag, so later reads return the
        // false default.
        preferences.edit {
            clear()
        }
    }

    companion object {
        private const val PREFERENCES_FILE = "location_permission"
        private const val USER_PROMPTED_KEY = "user_prompted"
    }
}
