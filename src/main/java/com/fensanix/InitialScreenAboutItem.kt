/*
 * Presents a settings row for choosing which feature screen opens first, keyed by the simple class
 * name of that feature's activity. invalidate and onClick build the same list from the framework's
 * navigation items: only FeatureMenuItem entries, sorted by order, without the feedback and
 * settings entries. invalidate caches the default SharedPreferences and shows the stored screen's
 * processed title as a bold accent label. onClick offers the list in a dialog, stores the chosen
 * class name, updates the label, reports the choice and asks an AboutActivity host to refresh.
 * Because the preferences field is set only in invalidate, onClick relies on it having run.
 */
package com.fensanix

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.content.edit
import androidx.preference.PreferenceManager
import com.fensanix.api.Tracker
import com.fensanix.features.about.ui.activity.AboutActivity
import com.fensanix.framework.BaseFrameworkApplication
import com.fensanix.framework.framework
import com.fensanix.framework.ui.AboutItem
import com.fensanix.framework.ui.AboutItemType
import com.fensanix.framework.ui.navigationdrawer.model.FeatureMenuItem
import com.fensanix.framework.util.resolveColor
import com.fensanix.locales.str

class InitialScreenAboutItem @JvmOverloads constructor() : AboutItem(type = AboutItemType.ITEM), View.OnClickListener {

    private var preferences: SharedPreferences? = null

    init {
        listener = this::onClick
    }

    override fun invalidate(context: Context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context)
        title = str(R.string.start_screen_title)
        // Entries keep their map key so that the key can be compared with the feedback and
        // settings menu ids.
        framework().navigationItems().filterValues {
            it is FeatureMenuItem
        }.toList().map { Pair(it.first, it.second as FeatureMenuItem) }
                .sortedBy { it.second.order }
                .filterNot {
                    it.first == R.id.menu_feedback || it.first == R.id.menu_settings
                }
                .let {
                    if (it.isNotEmpty()) {
                        // With nothing stored, the first entry in sort order counts as the current
                        // screen; its activity must be non-null here or !! throws.
                        val currentInitialScreen = preferences!!.getString("initial_screen", it.first().second.activity!!.simpleName)
                        val currentInitialScreenIndex = it.indexOfFirst { pair ->
                            pair.second.activity?.simpleName == currentInitialScreen
                        }
                        // If the stored name matches no listed entry, additionalInfo keeps
                        // whatever it held before.
                        if (currentInitialScreenIndex > -1) {
                            // Titles go through the same FEATURE_TITLE_PROCESSOR step as in
                            // onClick, so the label matches the dialog's text.
                            val stringsArray = it.map { pair ->
                                BaseFrameworkApplication.FEATURE_TITLE_PROCESSOR(str(pair.second.title))
                            }.toTypedArray()
                            setCurrentScreen(context, stringsArray[currentInitialScreenIndex].toString())
                        }
                    }
                }
    }

    /**
     * Styles the whole name bold in the theme's alt_accent_primary colour; used by both invalidate
     * and the dialog's confirm action.
     */
    private fun setCurrentScreen(context: Context, screenName: String) {
        additionalInfo = SpannableString(screenName).apply {
            setSpan(ForegroundColorSpan(R.attr.alt_accent_primary.resolveColor(context)), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(StyleSpan(Typeface.BOLD), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    override fun onClick(v: View) {
        val items = framework().navigationItems().filterValues {
            it is FeatureMenuItem
        }.toList().map { Pair(it.first, it.second as FeatureMenuItem) }
                .sortedBy { it.second.order }
                .filterNot {
                    it.first == R.id.menu_feedback || it.first == R.id.menu_settings
                }
                .let {
                    // With no selectable feature, the method returns and no dialog is shown.
                    if (it.isEmpty()) {
                        return
                    } else {
                        it
                    }
                }
        val currentInitialScreen = preferences!!.getString("initial_screen", items.first().second.activity!!.simpleName)
        // Preselects the stored screen; indexOfFirst yields -1 when nothing matches, which passes
        // through unchanged and leaves no row checked.
        var selected = items.indexOfFirst { pair ->
            pair.second.activity?.simpleName == currentInitialScreen
        }.let {
            if (it < -1) {
                0
            } else {
                it
            }
        }

        val stringsArray = items.map {
            BaseFrameworkApplication.FEATURE_TITLE_PROCESSOR(str(it.second.title))
        }.toTypedArray()
        AlertDialog.Builder(v.context)
                .setTitle(R.string.start_screen_choose)
                .setSingleChoiceItems(stringsArray, selected) { _, selectedIndex ->
                    selected = selectedIndex
                }
                .setPositiveButton(R.string.start_screen_done) { _, _ ->
                    if (selected > -1) {
                        preferences!!.edit {
                            // Stores the simple class name under "initial_screen", the same key
                            // and form that LaunchActivity compares against.
                            putString("initial_screen", items[selected].second.activity?.simpleName)
                        }
                        setCurrentScreen(v.context, stringsArray[selected].toString())
                        Tracker.getTracker().tappedChangeInitialScreen(v.context, stringsArray[selected].toString())
                        // Only an AboutActivity host is asked to refresh its items; other hosts
                        // just get the updated label.
                        if (v.context is AboutActivity) {
                            (v.context as AboutActivity).refreshItems()
                        }
                    }
                }
                .show()
    }

}
