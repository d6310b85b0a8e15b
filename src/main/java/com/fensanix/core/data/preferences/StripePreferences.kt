/*
 * Stores the Stripe publishable key and the account value in the default shared preferences.
 */
package com.fensanix.core.data.preferences

import android.content.SharedPreferences
import androidx.core.content.edit
import com.fensanix.framework.di.DefaultPrefs
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
open class StripePreferences @Inject constructor(@DefaultPrefs val preferences: SharedPreferences) {
    companion object {
        private const val KEY_STRIPE = "stripe.token"
        private const val KEY_ACCOUNT = "stripe.account"
    }

    open fun setPublishKey(value: String) {
        preferences.edit { putString(KEY_STRIPE, value) }
    }

    open fun getPublishKey(): String {
        return preferences.getString(KEY_STRIPE, "") ?: ""
    }
    /**
     * Passing null removes the key, so getAccount then returns null.
     */
    open fun setAccount(value: String?) {
        preferences.edit { putString(KEY_ACCOUNT, value) }
    }

    open fun getAccount(): String? {
        return preferences.getString(KEY_ACCOUNT, null)
    }
}
