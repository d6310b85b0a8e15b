/*
 * Supplies the ticketing graph's own objects, each @Provides method building one from what the
 * component already holds: the bound context, the worker repository, notification preferences,
 * user and config repositories, the @SharedAppScope coroutine scope and the @HalApi Retrofit.
 * Every method here is @Singleton, so the component calls each at most once and hands that same
 * instance to every consumer. The contactless and subscriptions services check MockMode.on when
 * first requested and return MockContactlessApi or MockSubscriptionsApi instead of a Retrofit
 * proxy.
 */
package com.fensanix.puffin.di

import android.content.Context
import com.fensanix.api.HalApi
import com.fensanix.api.features.ticketing.cards.CardsApiService
import com.fensanix.api.features.ticketing.contactless.ContactlessApiService
import com.fensanix.api.features.ticketing.coverage.CoverageApiService
import com.fensanix.api.features.ticketing.subscriptions.SubscriptionsApiService
import com.fensanix.api.features.ticketing.verifications.VerificationApiService
import com.fensanix.api.features.ticketing.vouchers.VoucherApiService
import com.fensanix.api.preference.HeartbeatPreferences
import com.fensanix.api.repository.HeartbeatRepository
import com.fensanix.config.api.ConfigRepository
import com.fensanix.core.data.repository.UserRepository
import com.fensanix.core.ui.delegate.PicassoDelegate
import com.fensanix.features.coverage.di.CoverageUiModule
import com.fensanix.features.permits.di.PermitsUiModule
import com.fensanix.features.subscriptions.di.SubscriptionsUiModule
import com.fensanix.features.tickets.api.preferences.NotificationPreferences
import com.fensanix.features.tickets.di.TicketsUiModule
import com.fensanix.features.verification.di.VerificationUiModule
import com.fensanix.features.vouchers.di.VouchersUiModule
import com.fensanix.framework.di.SharedAppScope
import com.fensanix.puffin.api.repository.PuffinWorkerRepository
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import retrofit2.Retrofit
import com.fensanix.api.MockMode
import data.mock.api.MockContactlessApi
import data.mock.api.MockSubscriptionsApi

/**
 * The ticketing graph's own bindings: the UiModules of tickets, coverage, permits, verification,
 * vouchers and subscriptions, the ticket connection (heartbeat) store and repository, the image
 * loader the ticket lists share, and the ticketing services, all made from ApiModule's one HAL
 * Retrofit. Open, so an app can hand out its own subclasses.
 */
@Module
open class PuffinModule {

    /**
     * The worker repository and notification preferences come from other modules of the graph; a
     * subclass overriding this changes the tickets module every consumer of the component
     * receives.
     */
    @Provides
    @Singleton
    open fun providesTicketsUiModule(
        context: Context,
        workerRepository: PuffinWorkerRepository,
        notificationPreferences: NotificationPreferences
    ): TicketsUiModule = TicketsUiModule(context, workerRepository, notificationPreferences)

    /**
     * Coverage, permits and verification need only the bound context.
     */
    @Provides
    @Singleton
    open fun providesCoverageUiModule(context: Context): CoverageUiModule = CoverageUiModule(context)

    @Provides
    @Singleton
    open fun providesPermitsUiModule(context: Context): PermitsUiModule = PermitsUiModule(context)

    @Provides
    @Singleton
    open fun providesVerificationUiModule(context: Context): VerificationUiModule = VerificationUiModule(context)

    /**
     * Vouchers also gets the graph's UserRepository.
     */
    @Provides
    @Singleton
    open fun providesVouchersUiModule(context: Context, userRepository: UserRepository): VouchersUiModule =
        VouchersUiModule(context, userRepository)

    /**
     * The subscriptions screen needs nothing from the user repository to be opened; the graph
     * hands it over like the vouchers module's, for a subclass that does.
     */
    @Provides
    @Singleton
    open fun providesSubscriptionsUiModule(context: Context, userRepository: UserRepository): SubscriptionsUiModule =
        SubscriptionsUiModule(context)

    /** When the ticket list last reached the server, and whether a tester overrode it. */
    @Provides
    @Singleton
    open fun providesHeartbeatPreferences(context: Context): HeartbeatPreferences = HeartbeatPreferences(context)

    @Provides
    @Singleton
    open fun providesHeartbeatRepository(
        prefs: HeartbeatPreferences,
        config: ConfigRepository,
        @SharedAppScope appScope: CoroutineScope
    ): HeartbeatRepository = HeartbeatRepository(prefs, config, appScope)

    /**
     * One delegate per graph, also returned by PuffinComponent.picassoDelegate().
     */
    @Provides
    @Singleton
    open fun providesPicassoDelegate(context: Context): PicassoDelegate = PicassoDelegate(context)

    @Provides
    @Singleton
    @HalApi
    open fun providesCardsApiService(@HalApi retrofit: Retrofit): CardsApiService =
        retrofit.create(CardsApiService::class.java)

    /**
     * MockMode.on is read only once, at the first request. Changing it later does not replace the
     * instance already cached in this graph.
     */
    @Provides
    @Singleton
    @HalApi
    open fun providesContactlessApiService(@HalApi retrofit: Retrofit): ContactlessApiService =
        if (MockMode.on) MockContactlessApi() else retrofit.create(ContactlessApiService::class.java)

    @Provides
    @Singleton
    @HalApi
    open fun providesCoverageApiService(@HalApi retrofit: Retrofit): CoverageApiService =
        retrofit.create(CoverageApiService::class.java)

    @Provides
    @Singleton
    @HalApi
    open fun providesVerificationApiService(@HalApi retrofit: Retrofit): VerificationApiService =
        retrofit.create(VerificationApiService::class.java)

    @Provides
    @Singleton
    @HalApi
    open fun providesVoucherApiService(@HalApi retrofit: Retrofit): VoucherApiService =
        retrofit.create(VoucherApiService::class.java)

    /**
     * Same switch as contactless: with MockMode.on set at the first request, MockSubscriptionsApi
     * is used for the graph's lifetime.
     */
    @Provides
    @Singleton
    @HalApi
    open fun providesSubscriptionsApiService(@HalApi retrofit: Retrofit): SubscriptionsApiService =
        if (MockMode.on) MockSubscriptionsApi() else retrofit.create(SubscriptionsApiService::class.java)
}
