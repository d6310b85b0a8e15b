package com.fensanix.framework

import android.content.Context
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.os.Build

import androidx.multidex.MultiDexApplication

import com.fensanix.framework.di.FrameworkComponent
import com.fensanix.framework.di.FrameworkModule
import com.fensanix.framework.di.UiModule
import com.fensanix.framework.ui.AboutItem
import com.fensanix.framework.ui.navigationdrawer.model.MenuItem

abstract class BaseFrameworkApplication : MultiDexApplication() {

    override fun onCreate() {
        // appContext is assigned before super.onCreate() and initFrameworkComponent(), so code run
        // from either can read it; reading it before this throws.
        appContext = this
        super.onCreate()
        // The base version does nothing, so frameworkComponent stays null unless an override
        // assigns it, and framework() then throws.
        this.initFrameworkComponent()
    }

    open fun initFrameworkComponent() {

    }

    open fun initComponents() {

    }

    /**
     * Called to load anything from persistence.
     */
    open fun loadAppConfig() {

    }

    /**
     * Updates anything that needs to be loaded from persistence.
     */
    open fun updateAppConfig() {

    }

    /**
     * Complete any further initialisation.
     */
    open fun postCreate() {

    }

    /**
     * Register providers that can provide [UiModule]
     */
    open fun setupModules(modules: List<UiModule>) {

    }

    /**
     * Register navigation providers
     */
    open fun setupNavigation(overlay: Map<Int, MenuItem>) {

    }

    /**
     * Register application specific content for the about screen
     */
    open fun setupAboutItems(items: List<AboutItem>) {

    }

    /**
     * Add any app shortcuts to be displayed when the app is long pressed
     */
    open fun setupAppShortcuts(shortcuts: List<ShortcutInfo>) {

    }

    open fun updateAppShortcuts() {
        // The shortcut APIs need API 25 (N_MR1); on older devices nothing happens.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            setupAppShortcuts(framework().appShortcuts())

            // getSystemService can return null, in which case the system update is skipped.
            getSystemService(ShortcutManager::class.java)?.run {
                val list = frameworkComponent!!.appShortcuts()
                // Setting dynamicShortcuts replaces every dynamic shortcut; updateShortcuts then
                // refreshes pinned shortcuts with matching IDs.
                dynamicShortcuts = list
                updateShortcuts(list)
            }
        }
    }

    open fun setup() {

    }

    open fun initFrameworkModule(): FrameworkModule {
        return frameworkModule
    }

    /**
     * Used to replace the FrameworkModule with a customised implementation
     */
    open val frameworkModule: FrameworkModule = FrameworkModule()

    companion object {
        lateinit var appContext: Context

        // This stays null until assigned; framework() and updateAppShortcuts() dereference it with
        // !!.
        var frameworkComponent: FrameworkComponent? = null

        // The default keeps null as null and otherwise returns toString(). The property is
        // reassignable, and Java sees it as a static getter and setter.
        @JvmStatic
        var FEATURE_TITLE_PROCESSOR: ((CharSequence?) -> String?) = {
            it?.toString()
        }
    }
}
