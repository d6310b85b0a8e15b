package com.fensanix.locales

import androidx.annotation.PluralsRes
import androidx.annotation.StringRes

/**
 * Looks up the app's texts in the current locale. The application sets [localeProvider] at start
 * and again on each configuration change, so str() and plu() follow the device's language.
 */
interface LocaleProvider {
    fun string(@StringRes id: Int, vararg args: Any?): String
    fun plural(@PluralsRes id: Int, quantity: Int, vararg args: Any?): String
}

object AppLocale {
    lateinit var localeProvider: LocaleProvider
}
