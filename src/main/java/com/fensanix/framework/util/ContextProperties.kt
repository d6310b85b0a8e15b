package com.fensanix.framework.util

import android.content.Context

/**
 * The night mode the user chose (pref "dark_mode"), as an AppCompatDelegate.MODE_NIGHT_* value.
 */
val Context.darkMode: Int
    get() = getDarkMode()

/**
 * The device's locale, such as "en_GB".
 */
val Context.deviceLocale: String
    get() = getDeviceLocale()

/**
 * The title of the activity this context belongs to, or null when there is none (or no context).
 */
val Context?.title: String?
    get() = getTitle()?.toString()
