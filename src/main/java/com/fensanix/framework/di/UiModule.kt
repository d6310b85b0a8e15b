package com.fensanix.framework.di

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.fensanix.framework.ui.AboutItem
import com.fensanix.framework.ui.navigationdrawer.model.MenuItem

/**
 * One feature of the app as the framework sees it. The application registers a UiModule per
 * enabled feature in the shared [UiModules] list; the framework then builds the navigation drawer
 * from [navigationItems], the settings screen from [aboutItem], picks the start screen from
 * [entryClass], [shouldDisplay] and [order], and offers deep links to [handleDeepLink].
 *
 * [context] is the one the module was created with, usually the application context.
 */
abstract class UiModule(val context: Context) {

    /**
     * The module's main screen; null when the feature has no screen of its own.
     */
    open val entryClass: Class<out AppCompatActivity>? = null

    /**
     * Extras the main screen is opened with.
     */
    open val entryBundle: Bundle? = null

    /**
     * Rank when the start screen is chosen: the displayable module with an entry class and the
     * lowest order wins.
     */
    open var order: Int = DEFAULT_ORDER

    /**
     * Whether the module may be chosen as the start screen.
     */
    open fun shouldDisplay(): Boolean = true

    /**
     * The module's navigation-drawer entry, or null for none.
     */
    open fun navigationItem(): MenuItem? = null

    /**
     * All the module's navigation-drawer entries; by default just [navigationItem].
     */
    open fun navigationItems(): List<MenuItem>? = listOfNotNull(navigationItem())

    /**
     * The module's rows on the settings screen.
     */
    open fun aboutItem(): List<AboutItem> = emptyList()

    /**
     * Called at app start once every module is registered; modules set up what they run in the
     * background here (notification channels, scheduled work).
     */
    open fun initialise() {
    }

    /**
     * Called on every module when the user signs out or the session is rejected, to drop whatever
     * the module keeps for the user.
     */
    open fun tearDown() {
    }

    /**
     * Opens [entryClass] with [entryBundle]. An instance already at the top of the task is reused
     * (SINGLE_TOP), and one further down is brought back with the screens above it closed
     * (CLEAR_TOP). Throws IllegalStateException when the module has no entry class.
     */
    open fun createRootIntent(context: Context): Intent {
        val activity = checkNotNull(entryClass) { "${javaClass.simpleName} has no entry screen" }
        return Intent(context, activity).apply {
            entryBundle?.let { putExtras(it) }
            flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
        }
    }

    /**
     * The intent that opens [uri] in this module, or null when the link is not the module's.
     */
    open fun handleDeepLink(context: Context, uri: Uri): Intent? = null

    companion object {
        /**
         * Order of a module that sets none; modules that want to be the start screen set a lower
         * one.
         */
        const val DEFAULT_ORDER = 100
    }
}
