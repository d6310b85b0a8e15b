/*
 * Singleton Dagger component that exposes objects built by FrameworkModule, including preferences,
 * UI modules, navigation maps, contexts, a shared coroutine scope and feedback settings. The
 * Builder binds the Context as an instance, and that Context feeds the preference, app-context and
 * device-id providers.
 */
package com.fensanix.framework.di

import android.app.Activity
import android.content.Context
import android.content.pm.ShortcutInfo
import com.fensanix.api.DeviceId
import com.fensanix.framework.api.preference.BaseFrameworkPreferences
import com.fensanix.framework.ui.navigationdrawer.model.MenuItem
import com.fensanix.framework.util.feedback.preference.FeedbackPromptPreferences
import com.fensanix.framework.util.gps.LocationPermissionPreferences
import dagger.BindsInstance
import dagger.Component
import javax.inject.Named
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope

@Singleton
@Component(modules = [FrameworkModule::class])
interface FrameworkComponent {
    /**
     * The provider for this is unscoped, so each call recomputes the result from the current UI
     * module list and throws IllegalStateException when that list is empty.
     */
    fun entryUiModule(): UiModule?

    fun feedbackPrefs(): FeedbackPromptPreferences

    fun locationPrefs(): LocationPermissionPreferences

    fun frameworkPrefs(): BaseFrameworkPreferences

    /**
     * This returns the singleton synchronized list, typed as read-only here, so every call gives
     * the same instance.
     */
    @UiModules
    fun uiModules(): List<UiModule>

    fun launchActivity(): Class<out Activity>

    @AppContext
    fun appContext(): Context

    @SharedAppScope
    fun sharedScope(): CoroutineScope

    @DeviceId
    fun androidDeviceId(): String

    @Named("BuildInfo")
    fun buildName(): String

    @AppShortcut
    fun appShortcuts(): List<ShortcutInfo>

    @NavItems
    fun navigationItems(): Map<Int, MenuItem>

    @NavOverlay
    fun navigationOverlay(): Map<Int, MenuItem>

    /**
     * The default returns a function that creates a new empty map on each call.
     */
    @Named("FeedbackMap")
    fun feedbackMap(): () -> HashMap<String, String>

    @Named("FeedbackUrl")
    fun feedbackUrl(): String?

    @Component.Builder
    interface Builder {
        @BindsInstance
        fun context(context: Context): Builder

        // If this is not called, Dagger creates a plain FrameworkModule itself, because the class
        // has a no-arg constructor. Passing a subclass replaces the open providers with its
        // overrides.
        fun framework(frameworkModule: FrameworkModule): Builder

        fun build(): FrameworkComponent
    }
}
