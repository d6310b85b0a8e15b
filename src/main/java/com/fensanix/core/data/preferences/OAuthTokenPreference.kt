/*
 * Holds the OAuth access and refresh tokens and the user's role, id and email as strings in shared
 * preferences. A value that is absent reads as an empty string. Setters save through an edit that
 * applies in the background.
 */
package com.fensanix.core.data.preferences

import android.content.SharedPreferences
import androidx.core.content.edit
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
open class OAuthTokenPreference @Inject constructor(private val prefs: SharedPreferences) {
    companion object {
        private const val SHARED_PREFS_ACCESS_TOKEN = "access_token"
        private const val SHARED_PREFS_REFRESH_TOKEN = "refresh_token"
        private const val SHARED_PREFS_USER_ROLE = "user_role"
        private const val SHARED_PREFS_USER_ID = "user_id"
        private const val SHARED_PREFS_USER_EMAIL = "user_email"
    }

    /**
     * Both the access token and the user id must be non-blank, so a token without a user id counts
     * as logged out.
     */
    fun isLoggedIn(): Boolean {
        return accessToken.isNotBlank() && userId.isNotBlank()
    }
    var accessToken: String
        get() = prefs.getString(SHARED_PREFS_ACCESS_TOKEN, "")?:""
        set(value) = prefs.edit { putString(SHARED_PREFS_ACCESS_TOKEN, value) }

    var refreshToken: String
        get() = prefs.getString(SHARED_PREFS_REFRESH_TOKEN, "")?:""
        set(value) = prefs.edit { putString(SHARED_PREFS_REFRESH_TOKEN, value) }

    var userRole: String
        get() = prefs.getString(SHARED_PREFS_USER_ROLE, "")?:""
        set(value) = prefs.edit { putString(SHARED_PREFS_USER_ROLE, value) }

    var userId: String
        get() = prefs.getString(SHARED_PREFS_USER_ID, "")?:""
        set(value) = prefs.edit { putString(SHARED_PREFS_USER_ID, value) }

    var userEmail: String
        get() = prefs.getString(SHARED_PREFS_USER_EMAIL, "")?:""
        set(value) = prefs.edit { putString(SHARED_PREFS_USER_EMAIL, value) }

    /**
     * Clears every key in this preferences file, which makes isLoggedIn return false afterwards.
     */
    fun clear() {
        prefs.edit { clear() }
    }


}
