/*
 * Stores one-shot launch flags in a private SharedPreferences file: a logout prompt, a tester
 * prompt and a launch toast with its style. Writers add a key, and the shouldShow checks only test
 * whether that key exists. The tester prompt also depends on an in-memory seen flag in the
 * companion, which lasts for the process and is reset only by clear().
 */
package com.fensanix.framework.api.preference

import android.content.Context

import androidx.core.content.edit

import com.fensanix.framework.util.SnackbarUtils

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class BaseFrameworkPreferences @Inject constructor(context: Context) {
    private val preferences by lazy {
        context.getSharedPreferences(
            "com.wearebase.framework.$PREFERENCES_FILE",
            Context.MODE_PRIVATE
        )
    }

    fun addLogoutPrompt() {
        preferences.edit {
            putBoolean(LOGOUT_PROMPT, true)
        }
    }

    fun addTesterPrompt() {
        preferences.edit {
            putBoolean(TESTER_PROMPT, true)
        }
    }

    fun addLaunchToast(text: String, style: SnackbarUtils.Style) {
        preferences.edit {
            putString(LAUNCH_TOAST, text)
            putInt(LAUNCH_TOAST_STYLE, style.ordinal)
        }
    }

    /**
     * Only the key's presence matters here. No method but clear() removes it, so this stays true
     * until then.
     */
    fun shouldShowLogoutPrompt(): Boolean {
        return preferences.contains(LOGOUT_PROMPT)
    }

    fun shouldShowLaunchToast(): Boolean {
        return preferences.contains(LAUNCH_TOAST)
    }

    fun shouldShowTesterPrompt(): Boolean {
        return preferences.contains(TESTER_PROMPT) && !seenTesterPrompt
    }

    fun setSeenTesterPrompt(){
        seenTesterPrompt = true
    }

    fun clearTesterPrompt() {
        preferences.edit {
            remove(TESTER_PROMPT)
        }
    }

    val launchToastText: String?
        get() = preferences.getString(LAUNCH_TOAST, null)

    /**
     * The style is stored by ordinal, so reordering Style entries changes which style an old value
     * maps to. A missing key falls back to Neutral.
     */
    val launchToastStyle: SnackbarUtils.Style
        get() = SnackbarUtils.Style.entries[
            preferences.getInt(LAUNCH_TOAST_STYLE, SnackbarUtils.Style.Neutral.ordinal)
        ]

    fun clear() {
        seenTesterPrompt = false

        preferences.edit {
            clear()
        }
    }

    companion object {
        private const val PREFERENCES_FILE = "framework_preferences"
        private const val LOGOUT_PROMPT = "LOGOUT_PROMPT"
        private const val LAUNCH_TOAST = "launch_prompt"
        private const val LAUNCH_TOAST_STYLE = "launch_prompt_style"
        // WARNING: Changing this key may cause the prompt to show for existing testers where their invitation has not expired.
        // This could already happen anyway due to clearing app data and the SharedPreferences being removed. :-/
        private const val TESTER_PROMPT = "tester_prompt"
        /**
         * Being in the companion, this is shared by all instances. setSeenTesterPrompt hides the
         * prompt for this process without removing the stored key.
         */
        private var seenTesterPrompt = false
    }
}
