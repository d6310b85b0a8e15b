/*
 * Context, Activity and Fragment helpers for theming bars, reading preferences and locale,
 * checking lifecycle state and locating the hosting AppCompatActivity. getTitle relies on
 * activityOwner to unwrap contexts that are not activities themselves.
 */
package com.fensanix.framework.util

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.view.WindowManager
import android.view.accessibility.AccessibilityManager

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.Toolbar
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.Fragment
import androidx.preference.PreferenceManager

import com.fensanix.framework.R

import java.util.Locale

/**
 * Reads the "dark_mode" int from default shared preferences, with follow-system as the default.
 */
fun Context.getDarkMode(): Int = PreferenceManager.getDefaultSharedPreferences(this)
        .getInt("dark_mode", AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)

/**
 * Changes appbar colour and changes status bar colour
 */
fun setActionStatusColor(toolbar: View, @ColorInt toolbarColour: Int) {
    toolbar.setBackgroundColor(toolbarColour)
    try {
        // A window is found only when the view's context is itself an Activity; a wrapped context
        // yields null and only the toolbar background changes.
        val window = when (val c = toolbar.context) {
            is AppCompatActivity -> c
            is Activity -> c
            else -> null
        }?.window

        window?.run {
            // Drawing system bar backgrounds and dropping translucency lets statusBarColor take
            // effect; the status bar gets the toolbar colour blended 20% toward black.
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            statusBarColor = ColorUtils.blendARGB(toolbarColour, Color.BLACK, 0.2f)
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * Changes appbar colour and changes status bar colour
 */
fun Fragment.setActionStatusColor(toolbar: View, @ColorInt toolbarColour: Int) {
    // package-qualified so the call reaches the View variant instead of this extension
    com.fensanix.framework.util.setActionStatusColor(toolbar, toolbarColour)
}

fun AppCompatActivity.setupToolbar(showUp: Boolean? = null) {
    val toolbar = findViewById<Toolbar>(R.id.default_toolbar)

    setSupportActionBar(toolbar)

    // A null showUp leaves the existing up-button setting untouched.
    showUp?.let { supportActionBar?.setDisplayHomeAsUpEnabled(it) }
}

/**
 * True only while the fragment is attached and both its activity and context are present.
 */
fun Fragment?.isReady(): Boolean = this != null && isAdded && activity != null && context != null

fun Activity?.isReady(): Boolean = this != null && !isDestroyed && !isFinishing

/**
 * Returns the device's Android ID.
 */
fun Context.androidDeviceId(): String =
        Settings.Secure.getString(contentResolver, "android_id")

/**
 * Joins language and country with an underscore, e.g. "en_GB", or just "en" when the country is
 * blank.
 */
@SuppressLint("NewApi")
fun Context.getDeviceLocale(): String =
        Locale.getDefault().language + Locale.getDefault().country?.takeIf(String::isNotBlank)
                ?.let { "_$it" }.orEmpty()

fun Context.activityName(): String =
        when (this) {
            is Activity -> this.javaClass.simpleName
            else -> ""
        }

/**
 * Activities report their own title; other contexts are unwrapped through activityOwner and may
 * give null.
 */
fun Context?.getTitle(): CharSequence? =
        when (this) {
            is AppCompatActivity -> title
            is Activity -> title
            else -> this?.activityOwner()?.title
        }

fun Context.openGooglePlay() {
    val appPackageName = packageName

    try {
        // NEW_TASK lets the intent start from a context that is not an activity; a missing store
        // handler is caught and logged.
        startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appPackageName"))
                        .apply {
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        })
    } catch (anfe: ActivityNotFoundException) {
        anfe.printStackTrace()
    }
}

fun Context.activityOwner(): AppCompatActivity? {
    var ctx = this
    // Caps the unwrapping at 20 steps; a context that is not a ContextWrapper stays put until the
    // count runs out, and the result is null when no AppCompatActivity is reached.
    var remaining = 20

    while (remaining > 0 && ctx !is AppCompatActivity) {
        ctx = (ctx as? ContextWrapper)?.baseContext ?: ctx
        remaining--
    }

    return ctx as? AppCompatActivity
}

fun Context.accessibilityOptionsEnabled(): Boolean {
    val manager = (getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager)
            ?: return false

    // False when the service is unavailable; otherwise true only when accessibility and touch
    // exploration are both on.
    return manager.isEnabled && manager.isTouchExplorationEnabled
}

/**
 * Uses the deprecated theme-less getColor; the Fragment and Context overloads below do the same.
 */
@Suppress("DEPRECATION")
fun Activity.color(@ColorRes resId: Int) = resources.getColor(resId)

@Suppress("DEPRECATION")
fun Fragment.color(@ColorRes resId: Int) = resources.getColor(resId)

@Suppress("DEPRECATION")
fun Context.color(@ColorRes resId: Int) = resources.getColor(resId)
