package com.fensanix.puffin.di

import android.content.Context
import com.fensanix.api.di.ApiModule
import com.fensanix.api.preference.HeartbeatPreferences
import com.fensanix.api.repository.HeartbeatRepository
import com.fensanix.config.di.ConfigModule
import com.fensanix.core.data.di.CoreDataModule
import com.fensanix.core.ui.delegate.PicassoDelegate
import com.fensanix.features.contactless.di.ContactlessComponent
import com.fensanix.features.contactless.di.ContactlessUiModule
import com.fensanix.features.coverage.di.CoverageComponent
import com.fensanix.features.coverage.di.CoverageUiModule
import com.fensanix.features.permits.di.PermitsComponent
import com.fensanix.features.permits.di.PermitsUiModule
import com.fensanix.features.subscriptions.di.SubscriptionsComponent
import com.fensanix.features.subscriptions.di.SubscriptionsUiModule
import com.fensanix.features.tickets.api.preferences.NotificationPreferences
import com.fensanix.features.tickets.di.TicketsComponent
import com.fensanix.features.tickets.di.TicketsUiModule
import com.fensanix.features.verification.di.VerificationComponent
import com.fensanix.features.verification.di.VerificationUiModule
import com.fensanix.features.vouchers.di.VouchersComponent
import com.fensanix.features.vouchers.di.VouchersUiModule
import com.fensanix.framework.di.FrameworkModule
import com.fensanix.mapping.di.MappingModule
import com.fensanix.puffin.ui.widget.tickets.TicketWidgetConfigureActivity
import com.fensanix.puffin.ui.widget.tickets.TicketWidgetProvider
import dagger.BindsInstance
import dagger.Component
import javax.inject.Singleton

/**
 * The ticketing graph: the wallet and shop, coverage, permits, verification, vouchers,
 * subscriptions and contactless, plus the ticket widget. Its feature sub-components share the
 * graph's user repository, ticket store and services; each call for one gives a new one.
 */
@Singleton
@Component(
    modules = [FrameworkModule::class, ApiModule::class, ConfigModule::class, CoreDataModule::class, PuffinModule::class, MappingModule::class]
)
interface PuffinComponent {

    /**
     * The context and the ApiModule must be supplied; the other modules fall back to their
     * defaults.
     */
    @Component.Builder
    interface Builder {
        @BindsInstance
        fun context(context: Context): Builder

        fun framework(frameworkModule: FrameworkModule): Builder

        fun api(apiModule: ApiModule): Builder

        fun config(configModule: ConfigModule): Builder

        fun coreData(coreDataModule: CoreDataModule): Builder

        fun puffin(puffinModule: PuffinModule): Builder

        fun build(): PuffinComponent
    }

    /** The context the graph was built with (the application). */
    fun context(): Context

    fun getTicketsComponentBuilder(): TicketsComponent.Builder

    /** Which ticket reminders (expiry, ticket connection) the user wants. */
    fun notificationPreferences(): NotificationPreferences

    fun heartbeatPreferences(): HeartbeatPreferences

    fun heartbeatRepository(): HeartbeatRepository

    fun picassoDelegate(): PicassoDelegate

    fun contactlessUiModule(): ContactlessUiModule

    fun coverageUiModule(): CoverageUiModule

    fun permitsUiModule(): PermitsUiModule

    fun ticketsUiModule(): TicketsUiModule

    fun verificationUiModule(): VerificationUiModule

    fun vouchersUiModule(): VouchersUiModule

    fun subscriptionsUiModule(): SubscriptionsUiModule

    fun inject(activity: TicketWidgetConfigureActivity)

    fun inject(ticketWidget: TicketWidgetProvider)

    fun contactlessComponent(): ContactlessComponent

    fun coverageComponent(): CoverageComponent

    fun permitsComponent(): PermitsComponent

    fun verificationComponent(): VerificationComponent

    fun vouchersComponent(): VouchersComponent

    fun subscriptionsComponent(): SubscriptionsComponent
}
