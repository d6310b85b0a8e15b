/*
 * Keeps a single first-launch flag for the navigation drawer in its own SharedPreferences file.
 * isFirstLaunch reads true until firstLaunch() stores false, and clear() wipes the file so the
 * next read reports a first launch again.
 */
package com.fensanix.framework.api.preference

import android.content.Context

import androidx.core.content.edit

import javax.inject.Inject

class NavigationDrawerPreferences @Inject constructor(context: Context) {
    private val preferences by lazy {
        context.getSharedPreferences(
            "com.wearebase.arctic.navigationdrawer.$PREFERENCES_FILE",
            Context.MODE_PRIVATE
        )
    }

    fun isFirstLaunch(): Boolean {
        return preferences.getBoolean(FIRST_LAUNCH, true)
    }

    fun firstLaunch() {
        preferences.edit {
            putBoolean(FIRST_LAUNCH, false)
        }
    }

    fun clear() {
        preferences.edit {
            clear()
        }
    }

    companion object {
        private const val PREFERENCES_FILE = "navigation_drawer_preferences"
        private const val FIRST_LAUNCH = "FIRST_LAUNCH"
    }
}
