/*
 * Dagger module that supplies framework defaults: BaseActivity as the launch class, an empty build
 * name, an empty feedback map and no feedback URL. Open providers can be overridden by a subclass
 * passed to the component builder. The UI module list, shortcut list and navigation overlay are
 * singleton synchronized mutable containers. The navigation items and the entry module are
 * unscoped, so they are recomputed from the current contents of those containers on every request.
 */
package com.fensanix.framework.di

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.ShortcutInfo
import androidx.preference.PreferenceManager
import com.fensanix.api.DeviceId
import com.fensanix.framework.ui.BaseActivity
import com.fensanix.framework.ui.navigationdrawer.model.MenuItem
import com.fensanix.framework.util.androidDeviceId
import com.fensanix.framework.util.feedback.preference.FeedbackPromptPreferences
import com.fensanix.framework.util.tracking.FirebaseTracker
import dagger.Module
import dagger.Provides
import java.util.Collections
import javax.inject.Named
import javax.inject.Singleton
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

@Module
open class FrameworkModule {
    /**
     * Override this with the app-specific [BaseActivity] class.
     */
    @Provides
    @Singleton
    open fun providesLaunchActivity(): Class<out Activity> {
        return BaseActivity::class.java
    }

    /**
     * Application-wide scope; a failing child job does not cancel its siblings.
     */
    @Provides
    @SharedAppScope
    @Singleton
    fun providesSharedAppScope(): CoroutineScope {
        return CoroutineScope(SupervisorJob() + DispatcherDelegate.default)
    }

    @Provides
    @DefaultPrefs
    @Singleton
    fun providesDefaultPreferences(
        context: Context,
    ): SharedPreferences {
        return PreferenceManager.getDefaultSharedPreferences(context)
    }

    @Provides
    @Singleton
    open fun providesFeedbackPromptPreferences(
        context: Context
    ): FeedbackPromptPreferences {
        return FeedbackPromptPreferences(context)
    }

    @Provides
    @UiModules
    @Singleton
    fun providesUiModules(): MutableList<UiModule> {
        return Collections.synchronizedList(ArrayList())
    }

    @Provides
    @AppShortcut
    @Singleton
    fun providesAppShortcuts(): MutableList<ShortcutInfo> {
        return Collections.synchronizedList(ArrayList())
    }

    @Provides
    @NavOverlay
    @Singleton
    fun providesNavigationOverlay(): MutableMap<Int, MenuItem> {
        return Collections.synchronizedMap(hashMapOf())
    }

    @Provides
    @Named("BuildInfo")
    @Singleton
    open fun providesBuildName() = ""

    /**
     * The overlay is applied last, so it overrides items with the same ID. For example, if the
     * modules provide items with IDs 1 and 2 and the overlay has ID 2, the result keeps the module
     * item for 1 and the overlay item for 2.
     */
    @Provides
    @NavItems
    fun providesNavigationItems(
        @UiModules uiModules: List<@JvmSuppressWildcards UiModule>,
        @NavOverlay overlay: Map<Int, MenuItem>
    ): Map<Int, MenuItem> {
        // Among module items that share an itemId, the one from the later module wins.
        return uiModules.filterNotNull()
            .flatMap { it.navigationItems().orEmpty() }
            .associateBy { it.itemId }
            .plus(overlay)
    }

    @Provides
    @AppContext
    fun providesAppContext(context: Context) = context.applicationContext

    @Provides
    @DeviceId
    open fun providesAndroidDeviceId(context: Context): String {
        return context.androidDeviceId()
    }

    @Provides
    open fun providesEntryUiModule(
        @UiModules uiModules: List<UiModule>
    ): UiModule? {
        // The list is copied to a snapshot before the check and filter read it.
        val modules = uiModules.toImmutableList()
        check(modules.isNotEmpty()) { "App needs at least one module!" }
        // Only modules that have an entryClass and should be displayed are considered, and the one
        // with the lowest order is chosen. For example, orders 3 and 1 give the module with order
        // 1. The result is null when no module qualifies.
        return modules.filter { it.entryClass != null && it.shouldDisplay() }
            .minByOrNull { it.order }
    }

    @Provides
    @Singleton
    @Named("FeedbackMap")
    open fun providesFeedbackMap(): () -> HashMap<String, String> = { hashMapOf() }

    @Provides
    @Singleton
    @Named("FeedbackUrl")
    open fun providesFeedbackUrl(): String? = null

    companion object {
        /**
         * baseTracker() reads this with !!, so it must be assigned before any call to that
         * function.
         */
        @JvmStatic
        var defaultTracker: FirebaseTracker? = null
    }
}
