/*
 * Dagger module that builds the shared data layer from Android's Context and the HAL Retrofit. The
 * token preferences and the login and account services feed UserRepository. That repository, the
 * favourites service, FavouritesPreference over the favourites file and the shared app scope then
 * feed FavouritesRepository. Both repositories are cached in fields of the module instance, so
 * every component built with the same instance gets the same object; @Singleton alone only keeps
 * one per component. Each service provider except account and search returns a mock class instead
 * of a Retrofit proxy when MockMode.on is true at the time it runs.
 */
package com.fensanix.core.data.di

import android.content.Context
import android.content.SharedPreferences
import com.fensanix.api.HalApi
import com.fensanix.api.features.favourites.FavouritesApiService
import com.fensanix.api.features.network.departures.DeparturesApiService
import com.fensanix.api.features.network.disruptions.DisruptionsApiService
import com.fensanix.api.features.search.SearchApiService
import com.fensanix.api.features.ticketing.checkout.PaymentsApiService
import com.fensanix.api.features.ticketing.tickets.TicketsApiService
import com.fensanix.api.features.ticketing.tickets.TopupsApiService
import com.fensanix.api.features.user.account.AccountApiService
import com.fensanix.api.features.user.account.LoginApiService
import com.fensanix.api.features.user.terms.UserPreferenceApiService
import com.fensanix.core.data.preferences.FavouritesPreference
import com.fensanix.core.data.preferences.OAuthTokenPreference
import com.fensanix.core.data.repository.FavouritesRepository
import com.fensanix.core.data.repository.UserRepository
import com.fensanix.core.data.source.TicketsDatabaseSource
import com.fensanix.framework.di.SharedAppScope
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import retrofit2.Retrofit
import com.fensanix.api.MockMode
import data.mock.api.MockLoginApi
import data.mock.api.MockFavouritesApi
import data.mock.api.MockDisruptionsApi
import data.mock.api.MockTopupsApi
import data.mock.api.MockTicketsApi
import data.mock.api.MockDeparturesApi
import data.mock.api.MockPaymentsApi
import data.mock.api.MockUserPreferenceApi

/**
 * The user's session, their favourites and tickets store, and the HAL API services the shared
 * repositories call. Every service is created from the one HAL Retrofit of ApiModule.
 */
@Module
open class CoreDataModule {

    /**
     * These are SharedPreferences file names. Renaming one makes getSharedPreferences open a new,
     * empty file, so saved tokens, favourites or journey planner data would no longer be read.
     */
    companion object {
        private const val OAUTH_PREFERENCES = "com.fensanix.core.data.oauth_token"
        private const val FAVOURITES_PREFERENCES = "com.fensanix.core.data.favourites"
        private const val JOURNEY_PLANNER_PREFERENCES = "com.fensanix.journeyplanner.preferences"
    }

    /**
     * The signed-in user's tokens, in a preferences file of their own, so clearing it signs the
     * user out without touching other settings.
     */
    @Provides
    @Singleton
    open fun providesOAuthTokenPreferences(context: Context): OAuthTokenPreference =
        OAuthTokenPreference(context.getSharedPreferences(OAUTH_PREFERENCES, Context.MODE_PRIVATE))

    @Provides
    @Singleton
    @HalApi
    open fun providesLoginApiService(@HalApi retrofit: Retrofit): LoginApiService =
        if (MockMode.on) MockLoginApi() else retrofit.create(LoginApiService::class.java)

    /**
     * No mock branch here: the account service always comes from Retrofit, even in mock mode.
     */
    @Provides
    @Singleton
    @HalApi
    open fun providesAccountApiService(@HalApi retrofit: Retrofit): AccountApiService =
        retrofit.create(AccountApiService::class.java)

    /**
     * Once the field is set, the arguments are not used. A second component built with this module
     * gets the first UserRepository, with the preferences and services that were passed in first.
     */
    @Provides
    @Singleton
    open fun providesUserRepository(
        preferences: OAuthTokenPreference,
        @HalApi apiService: LoginApiService,
        @HalApi accountApiService: AccountApiService
    ): UserRepository = userRepository
        ?: UserRepository(preferences, apiService, accountApiService).also { userRepository = it }

    /**
     * The app hands this one module to every graph, so they all share one session: a login in one
     * graph is the user every other graph's requests carry.
     */
    private var userRepository: UserRepository? = null

    /**
     * Mock mode returns MockFavouritesApi in place of the Retrofit proxy.
     */
    @Provides
    @Singleton
    @HalApi
    open fun providesFavouritesApiService(@HalApi retrofit: Retrofit): FavouritesApiService =
        if (MockMode.on) MockFavouritesApi() else retrofit.create(FavouritesApiService::class.java)

    /**
     * The qualifier tells this SharedPreferences binding apart from the journey planner one;
     * without it Dagger would see two bindings of one type. It has no scope, so each injection
     * calls getSharedPreferences again, and Android returns the same object for the same name.
     */
    @Provides
    @FavouriteSharedPreferences
    open fun providesFavouriteSharedPreferences(context: Context): SharedPreferences =
        context.getSharedPreferences(FAVOURITES_PREFERENCES, Context.MODE_PRIVATE)

    /**
     * One FavouritesPreference per component, wrapping the favourites file.
     */
    @Provides
    @Singleton
    open fun provideFavouritesPreferences(
        @FavouriteSharedPreferences prefs: SharedPreferences
    ): FavouritesPreference = FavouritesPreference(prefs)

    /**
     * Cached like the user repository. In the same component, the userRepository argument is the
     * cached one from providesUserRepository, so favourites follow the shared session.
     */
    @Provides
    @Singleton
    open fun providesFavouritesRepository(
        userRepository: UserRepository,
        @HalApi api: FavouritesApiService,
        prefs: FavouritesPreference,
        @SharedAppScope scope: CoroutineScope
    ): FavouritesRepository = favouritesRepository
        ?: FavouritesRepository(userRepository, api, prefs, scope).also { favouritesRepository = it }

    /** One store of favourites for every graph, as [userRepository] is one session. */
    private var favouritesRepository: FavouritesRepository? = null

    /**
     * Like the other services, this returns a mock when MockMode.on is true.
     */
    @Provides
    @Singleton
    @HalApi
    open fun providesDisruptionsApiDataSource(@HalApi retrofit: Retrofit): DisruptionsApiService =
        if (MockMode.on) MockDisruptionsApi() else retrofit.create(DisruptionsApiService::class.java)

    @Provides
    @Singleton
    @HalApi
    open fun providesTopupsApiService(@HalApi retrofit: Retrofit): TopupsApiService =
        if (MockMode.on) MockTopupsApi() else retrofit.create(TopupsApiService::class.java)

    @Provides
    @Singleton
    @HalApi
    open fun providesTicketsApiService(@HalApi retrofit: Retrofit): TicketsApiService =
        if (MockMode.on) MockTicketsApi() else retrofit.create(TicketsApiService::class.java)

    /**
     * The tickets database lives in the app's files folder; there is one per process, whichever
     * component asks first.
     */
    @Provides
    @Singleton
    open fun providesTicketsDataSource(context: Context): TicketsDatabaseSource =
        TicketsDatabaseSource.getInstance(context.filesDir.absolutePath)

    @Provides
    @Singleton
    @HalApi
    open fun providesDeparturesApiService(@HalApi retrofit: Retrofit): DeparturesApiService =
        if (MockMode.on) MockDeparturesApi() else retrofit.create(DeparturesApiService::class.java)

    @Provides
    @Singleton
    @HalApi
    open fun providesPaymentsApiService(@HalApi retrofit: Retrofit): PaymentsApiService =
        if (MockMode.on) MockPaymentsApi() else retrofit.create(PaymentsApiService::class.java)

    /**
     * Search has no mock branch and always comes from Retrofit.
     */
    @Provides
    @Singleton
    @HalApi
    open fun providesSearchApiService(@HalApi retrofit: Retrofit): SearchApiService =
        retrofit.create(SearchApiService::class.java)

    @Provides
    @Singleton
    @HalApi
    open fun providesUserPreferenceApiService(@HalApi retrofit: Retrofit): UserPreferenceApiService =
        if (MockMode.on) MockUserPreferenceApi() else retrofit.create(UserPreferenceApiService::class.java)

    /**
     * Unscoped and qualified, like the favourites file. It is distinct from that file only by its
     * name and qualifier.
     */
    @Provides
    @JourneyPlannerPrefs
    open fun providesJourneyPlannerPrefs(context: Context): SharedPreferences =
        context.getSharedPreferences(JOURNEY_PLANNER_PREFERENCES, Context.MODE_PRIVATE)
}
