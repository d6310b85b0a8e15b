/*
 * Presents a settings row for choosing the night-mode preference and applies the choice by
 * restarting the hosting activity. invalidate sets the title and shows the stored "dark_mode"
 * integer as a bold, accent-coloured label. It also caches the default SharedPreferences, which
 * onClick later reads and writes, so invalidate must run before any click. onClick opens a
 * single-choice dialog. On confirmation it writes the chosen value, relaunches the activity with
 * its own intent and reports the chosen label to the tracker.
 */
package com.fensanix

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.edit
import androidx.preference.PreferenceManager
import com.fensanix.api.Tracker
import com.fensanix.framework.ui.AboutItem
import com.fensanix.framework.ui.AboutItemType
import com.fensanix.framework.util.resolveColor
import com.fensanix.locales.str

class DarkThemeAboutItem @JvmOverloads constructor() : AboutItem(type = AboutItemType.ITEM), View.OnClickListener {

    /**
     * Filled only by invalidate; onClick dereferences it with !!, so a click before invalidate
     * throws.
     */
    private var preferences: SharedPreferences? = null

    init {
        listener = this::onClick
    }

    override fun invalidate(context: Context) {
        title = str(R.string.dark_mode_screen_choose)
        preferences = PreferenceManager.getDefaultSharedPreferences(context)
        // -1 is the value read when nothing is stored and is shown as the system default; any
        // value other than -1 or MODE_NIGHT_YES is shown as off.
        val currentDarkMode = preferences!!.getInt("dark_mode", -1)
        val currentDarkModeText = when (currentDarkMode) {
            -1 -> str(R.string.settings_system_default)
            AppCompatDelegate.MODE_NIGHT_YES -> str(R.string.settings_on)
            else -> str(R.string.settings_off)
        }

        additionalInfo = SpannableString(currentDarkModeText).apply {
            // Both spans cover the whole label, from 0 to length.
            setSpan(ForegroundColorSpan(R.attr.alt_accent_primary.resolveColor(context)), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(StyleSpan(Typeface.BOLD), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    override fun onClick(v: View) {
        val stringsArray = arrayOf(str(R.string.settings_system_default), str(R.string.settings_on), str(R.string.settings_off))
        var selected = -1
        // Parallel to stringsArray, so dialog index i stores valuesArray[i]; for example, index 1
        // stores MODE_NIGHT_YES.
        val valuesArray = intArrayOf(-1, AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.MODE_NIGHT_NO)
        val darkMode = preferences!!.getInt("dark_mode", -1)
        // Finds the stored value's position to preselect it; if the stored value is none of the
        // three, selected stays -1, no row is checked and confirming does nothing until a row is
        // picked.
        for (i in valuesArray.indices) {
            if (valuesArray[i] == darkMode) {
                selected = i
                break
            }
        }

        AlertDialog.Builder(v.context)
                .setTitle(R.string.dark_mode_screen_choose)
                .setSingleChoiceItems(stringsArray, selected) { _, selectedIndex ->
                    selected = selectedIndex
                }
                .setPositiveButton(R.string.start_screen_done) { _, _ ->
                    if (selected == -1) return@setPositiveButton
                    invalidate(v.context)
                    preferences!!.edit {
                        putInt("dark_mode", valuesArray[selected])
                    }
                    // Restart the current activity without animation so the new theme is applied
                    val activity = v.context as Activity
                    // Reusing the activity's own intent relaunches the same screen with its
                    // original extras, now under the new theme.
                    val restartIntent = activity.intent
                    restartIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                    activity.finish()
                    v.context.startActivity(restartIntent)
                    Tracker.getTracker().tappedChangeTheme(v.context, stringsArray[selected])
                }
                .show()
    }

}
