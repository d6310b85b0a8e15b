/*
 * Dagger module for the tickets sub-component. It supplies the window flag pair for the ticket
 * screens and two notification preference providers. Each binding is @FeatureScope, so one
 * instance lives per sub-component, and the class and its methods are open, so a subclass can
 * replace any of them.
 */
package com.fensanix.features.tickets.di

import android.view.WindowManager
import com.fensanix.features.tickets.api.preferences.NotificationPreferences
import com.fensanix.features.tickets.di.provider.HeartbeatNotificationPreferenceProvider
import com.fensanix.features.tickets.di.provider.TicketNotificationPreferenceProvider
import com.fensanix.framework.di.FeatureScope
import dagger.Module
import dagger.Provides
import javax.inject.Named

@Module
open class TicketsModule {

    /**
     * Window flags (flag, mask) for the ticket screens: FLAG_SECURE keeps a live ticket out of
     * screenshots, screen recordings and the recent-apps preview.
     */
    @Provides
    @FeatureScope
    @Named("security_flags")
    open fun providesSecurityFlags(): Pair<Int, Int> =
        WindowManager.LayoutParams.FLAG_SECURE to WindowManager.LayoutParams.FLAG_SECURE

    @Provides
    @FeatureScope
    open fun providesTicketExpiryNotificationPreferenceProvider(
        prefs: NotificationPreferences
    ): TicketNotificationPreferenceProvider = TicketNotificationPreferenceProvider(prefs)

    /**
     * The heartbeat provider wraps the same injected preferences object as the ticket provider
     * above.
     */
    @Provides
    @FeatureScope
    open fun providesHeartbeatNotificationPreferenceProvider(
        prefs: NotificationPreferences
    ): HeartbeatNotificationPreferenceProvider = HeartbeatNotificationPreferenceProvider(prefs)
}
