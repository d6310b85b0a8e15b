/*
 * Persists whether terms were accepted and which version, in the injected SharedPreferences;
 * accept writes both keys in one edit.
 */
package com.fensanix.features.terms.api.preference

import android.content.SharedPreferences
import androidx.core.content.edit
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class TermsPreference @Inject constructor(
    private val prefs: SharedPreferences
) {
    companion object {
        private const val TERMS_ACCEPTED = "TERMS_ACCEPTED"
        private const val TERMS_VERSION = "TERMS_VERSION"
    }

    val accepted: Boolean
        get() = prefs.getBoolean(TERMS_ACCEPTED, false)

    val version: String
        get() = prefs.getString(TERMS_VERSION, "") ?: ""

    /**
     * An empty version still sets accepted to true.
     */
    fun accept(termsVersion: String = "") {
        prefs.edit {
            putBoolean(TERMS_ACCEPTED, true)
            putString(TERMS_VERSION, termsVersion)
        }
    }

    fun clear() {
        prefs.edit {
            // Removes every key in these SharedPreferences, including any not written by this
            // class.
            clear()
        }
    }
}
