/*
 * Wires the core data layer's object graph. The Builder collects a Context and modules, build()
 * fills in defaults for the optional modules, and CoreDataComponentImpl then creates one provider
 * per dependency in two initialization passes. Most providers are wrapped in DoubleCheck, so each
 * dependency is created at most once per component instance and shared by everything that needs
 * it. Two separate HTTP stacks are built: one from ApiModule for the feature API services and one
 * from ConfigModule for configuration. The accessor methods only read from these providers, except
 * disruptionsRepository(), which constructs a new repository on every call.
 */
package com.fensanix.core.data.di;

import android.content.Context;
import android.content.SharedPreferences;

import com.fensanix.api.di.ApiModule;
import com.fensanix.api.di.ApiModule_ProvidesApiUrlFactory;
import com.fensanix.api.di.ApiModule_ProvidesHalApiOkHttpClientFactory;
import com.fensanix.api.di.ApiModule_ProvidesHalApiRetrofitBuilderFactory;
import com.fensanix.api.di.ApiModule_ProvidesHalApiRetrofitFactory;
import com.fensanix.api.di.ApiModule_ProvidesInterceptorsFactory;
import com.fensanix.api.di.ApiModule_ProvidesOkHttpClientBuilderFactory;
import com.fensanix.api.features.favourites.FavouritesApiService;
import com.fensanix.api.features.network.disruptions.DisruptionsApiService;
import com.fensanix.api.features.ticketing.tickets.TicketsApiService;
import com.fensanix.api.features.ticketing.tickets.TopupsApiService;
import com.fensanix.api.features.user.account.AccountApiService;
import com.fensanix.api.features.user.account.LoginApiService;
import com.fensanix.config.api.ConfigApiService;
import com.fensanix.config.api.ConfigLoader;
import com.fensanix.config.api.ConfigRepository;
import com.fensanix.config.di.ConfigModule;
import com.fensanix.config.di.ConfigModule_ProvidesConfigApiFactory;
import com.fensanix.config.di.ConfigModule_ProvidesConfigApiServiceFactory;
import com.fensanix.config.di.ConfigModule_ProvidesConfigLoaderFactory;
import com.fensanix.config.di.ConfigModule_ProvidesConfigRepositoryFactory;
import com.fensanix.config.di.ConfigModule_ProvidesConfigScopeFactory;
import com.fensanix.config.di.ConfigModule_ProvidesOkHttpClientBuilderFactory;
import com.fensanix.config.di.ConfigModule_ProvidesOkHttpClientFactory;
import com.fensanix.config.di.ConfigModule_ProvidesRetrofitBuilderFactory;
import com.fensanix.config.di.ConfigModule_ProvidesRetrofitFactory;
import com.fensanix.core.data.preferences.FavouritesPreference;
import com.fensanix.core.data.preferences.OAuthTokenPreference;
import com.fensanix.core.data.repository.DisruptionsRepository;
import com.fensanix.core.data.repository.FavouritesRepository;
import com.fensanix.core.data.repository.TopupsRepository;
import com.fensanix.core.data.repository.TopupsRepository_Factory;
import com.fensanix.core.data.repository.UserRepository;
import com.fensanix.core.data.repository.UserTicketsRepository;
import com.fensanix.core.data.repository.UserTicketsRepository_Factory;
import com.fensanix.core.data.source.TicketsDatabaseSource;
import com.fensanix.framework.di.FrameworkModule;
import com.fensanix.framework.di.FrameworkModule_ProvidesSharedAppScopeFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.List;

import kotlinx.coroutines.CoroutineScope;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Holds no state and cannot be instantiated; builder() is its only entry point.
 */
public final class DaggerCoreDataComponent
{
    private DaggerCoreDataComponent() {
    }

    /**
     * Each call returns a fresh builder, so separate calls produce independent components, each
     * with its own cached instances.
     */
    public static CoreDataComponent.Builder builder() {
        return new Builder();
    }

    /**
     * Keeps one provider field per dependency. The fields are assigned during construction and
     * read afterwards by the accessor methods, and providers created later in the sequence hold
     * references to earlier ones.
     */
    private static final class CoreDataComponentImpl implements CoreDataComponent
    {
        private final CoreDataComponentImpl coreDataComponentImpl = this;

        /**
         * Wraps the Context passed to the builder, so every factory that needs a Context receives
         * that same object.
         */
        Provider<Context> contextProvider;

        Provider<OAuthTokenPreference> providesOAuthTokenPreferencesProvider;

        Provider<FavouritesPreference> provideFavouritesPreferencesProvider;

        Provider<FavouritesApiService> providesFavouritesApiServiceProvider;

        /**
         * Base URL for the feature API Retrofit instance. It is kept apart from
         * providesConfigApiProvider, which feeds the config Retrofit instead.
         */
        Provider<String> providesApiUrlProvider;

        Provider<List<Interceptor>> providesInterceptorsProvider;

        Provider<OkHttpClient.Builder> providesOkHttpClientBuilderProvider;

        Provider<OkHttpClient> providesHalApiOkHttpClientProvider;

        Provider<Retrofit.Builder> providesHalApiRetrofitBuilderProvider;

        Provider<Retrofit> providesHalApiRetrofitProvider;

        Provider<AccountApiService> providesAccountApiServiceProvider;

        Provider<LoginApiService> providesLoginApiServiceProvider;

        Provider<SharedPreferences> providesFavouriteSharedPreferencesProvider;

        Provider<CoroutineScope> providesSharedAppScopeProvider;

        Provider<UserRepository> providesUserRepositoryProvider;

        Provider<DisruptionsApiService> providesDisruptionsApiDataSourceProvider;

        Provider<ConfigApiService> providesConfigApiServiceProvider;

        Provider<ConfigLoader> providesConfigLoaderProvider;

        Provider<String> providesConfigApiProvider;

        /**
         * The 2 suffix separates the ConfigModule client builder from the ApiModule one stored in
         * providesOkHttpClientBuilderProvider, since both have the same type.
         */
        Provider<OkHttpClient.Builder> providesOkHttpClientBuilderProvider2;

        Provider<OkHttpClient> providesOkHttpClientProvider;

        Provider<Retrofit.Builder> providesRetrofitBuilderProvider;

        Provider<Retrofit> providesRetrofitProvider;

        Provider<CoroutineScope> providesConfigScopeProvider;

        Provider<ConfigRepository> providesConfigRepositoryProvider;

        Provider<TopupsApiService> providesTopupsApiServiceProvider;

        Provider<FavouritesRepository> providesFavouritesRepositoryProvider;

        Provider<TopupsRepository> topupsRepositoryProvider;

        Provider<TicketsDatabaseSource> providesTicketsDataSourceProvider;

        Provider<TicketsApiService> providesTicketsApiServiceProvider;

        Provider<UserTicketsRepository> userTicketsRepositoryProvider;

        /**
         * Runs initialize before initialize2 because the second pass reads providers that only the
         * first pass assigns: the config service, config loader, config scope, HAL Retrofit, user
         * repository and Context providers. Reversing the calls would hand null providers to those
         * factories.
         */
        CoreDataComponentImpl( final FrameworkModule frameworkModuleParam, final ApiModule apiModuleParam, final ConfigModule configModuleParam, final CoreDataModule coreDataModuleParam, final Context contextParam) {
            initialize( frameworkModuleParam, apiModuleParam, configModuleParam, coreDataModuleParam, contextParam);
            initialize2( frameworkModuleParam, apiModuleParam, configModuleParam, coreDataModuleParam, contextParam);
        }

        private void initialize( final FrameworkModule frameworkModuleParam, final ApiModule apiModuleParam, final ConfigModule configModuleParam, final CoreDataModule coreDataModuleParam, final Context contextParam)
        {
            // InstanceFactory returns the given object unchanged on every get(), so the context
            // needs no DoubleCheck.
            this.contextProvider = InstanceFactory.create(contextParam);
            // DoubleCheck runs the wrapped factory once, on the first get(), and returns that same
            // instance for every later call on this component.
            this.providesOAuthTokenPreferencesProvider = DoubleCheck.provider(CoreDataModule_ProvidesOAuthTokenPreferencesFactory.create(coreDataModuleParam, contextProvider));
            this.providesApiUrlProvider = DoubleCheck.provider(ApiModule_ProvidesApiUrlFactory.create(apiModuleParam));
            this.providesInterceptorsProvider = DoubleCheck.provider(ApiModule_ProvidesInterceptorsFactory.create(apiModuleParam, contextProvider));
            // Each create() call receives the current field values, so the interceptor list and
            // context providers must already be assigned on the lines above. Otherwise this
            // factory would capture null.
            this.providesOkHttpClientBuilderProvider = DoubleCheck.provider(ApiModule_ProvidesOkHttpClientBuilderFactory.create(apiModuleParam, contextProvider, providesInterceptorsProvider));
            this.providesHalApiOkHttpClientProvider = DoubleCheck.provider(ApiModule_ProvidesHalApiOkHttpClientFactory.create(apiModuleParam, providesOkHttpClientBuilderProvider));
            this.providesHalApiRetrofitBuilderProvider = DoubleCheck.provider(ApiModule_ProvidesHalApiRetrofitBuilderFactory.create(apiModuleParam));
            // The feature API Retrofit instance combines the base URL, the client from the builder
            // above and the Retrofit builder. The login, account, favourites, disruptions, topups
            // and tickets services are all created from it.
            this.providesHalApiRetrofitProvider = DoubleCheck.provider(ApiModule_ProvidesHalApiRetrofitFactory.create(apiModuleParam, providesApiUrlProvider, providesHalApiOkHttpClientProvider, providesHalApiRetrofitBuilderProvider));
            this.providesLoginApiServiceProvider = DoubleCheck.provider(CoreDataModule_ProvidesLoginApiServiceFactory.create(coreDataModuleParam, providesHalApiRetrofitProvider));
            this.providesAccountApiServiceProvider = DoubleCheck.provider(CoreDataModule_ProvidesAccountApiServiceFactory.create(coreDataModuleParam, providesHalApiRetrofitProvider));
            // Must be assigned before the favourites, topups and user tickets repositories, whose
            // factories all receive this provider.
            this.providesUserRepositoryProvider = DoubleCheck.provider(CoreDataModule_ProvidesUserRepositoryFactory.create(coreDataModuleParam, providesOAuthTokenPreferencesProvider, providesLoginApiServiceProvider, providesAccountApiServiceProvider));
            this.providesFavouritesApiServiceProvider = DoubleCheck.provider(CoreDataModule_ProvidesFavouritesApiServiceFactory.create(coreDataModuleParam, providesHalApiRetrofitProvider));
            // Not wrapped in DoubleCheck, so each get() runs the module method again. In this
            // graph that happens only when the favourites preference is first created, because
            // that provider is cached.
            this.providesFavouriteSharedPreferencesProvider = CoreDataModule_ProvidesFavouriteSharedPreferencesFactory.create(coreDataModuleParam, contextProvider);
            this.provideFavouritesPreferencesProvider = DoubleCheck.provider(CoreDataModule_ProvideFavouritesPreferencesFactory.create(coreDataModuleParam, providesFavouriteSharedPreferencesProvider));
            // The shared app scope goes to the favourites repository; the config repository gets
            // its own scope from ConfigModule.
            this.providesSharedAppScopeProvider = DoubleCheck.provider(FrameworkModule_ProvidesSharedAppScopeFactory.create(frameworkModuleParam));
            this.providesFavouritesRepositoryProvider = DoubleCheck.provider(CoreDataModule_ProvidesFavouritesRepositoryFactory.create(coreDataModuleParam, providesUserRepositoryProvider, providesFavouritesApiServiceProvider, provideFavouritesPreferencesProvider, providesSharedAppScopeProvider));
            this.providesDisruptionsApiDataSourceProvider = DoubleCheck.provider(CoreDataModule_ProvidesDisruptionsApiDataSourceFactory.create(coreDataModuleParam, providesHalApiRetrofitProvider));
            // From here the config stack repeats the API stack's pattern with ConfigModule
            // factories: base URL, client builder, client, Retrofit builder, Retrofit and finally
            // the config service.
            this.providesConfigApiProvider = DoubleCheck.provider(ConfigModule_ProvidesConfigApiFactory.create(configModuleParam));
            this.providesOkHttpClientBuilderProvider2 = DoubleCheck.provider(ConfigModule_ProvidesOkHttpClientBuilderFactory.create(configModuleParam, contextProvider));
            this.providesOkHttpClientProvider = DoubleCheck.provider(ConfigModule_ProvidesOkHttpClientFactory.create(configModuleParam, providesOkHttpClientBuilderProvider2));
            this.providesRetrofitBuilderProvider = DoubleCheck.provider(ConfigModule_ProvidesRetrofitBuilderFactory.create(configModuleParam));
            this.providesRetrofitProvider = DoubleCheck.provider(ConfigModule_ProvidesRetrofitFactory.create(configModuleParam, providesConfigApiProvider, providesOkHttpClientProvider, providesRetrofitBuilderProvider));
            this.providesConfigApiServiceProvider = DoubleCheck.provider(ConfigModule_ProvidesConfigApiServiceFactory.create(configModuleParam, providesRetrofitProvider));
            this.providesConfigLoaderProvider = DoubleCheck.provider(ConfigModule_ProvidesConfigLoaderFactory.create(configModuleParam));
            this.providesConfigScopeProvider = DoubleCheck.provider(ConfigModule_ProvidesConfigScopeFactory.create(configModuleParam));
        }

        private void initialize2( final FrameworkModule frameworkModuleParam, final ApiModule apiModuleParam, final ConfigModule configModuleParam, final CoreDataModule coreDataModuleParam, final Context contextParam)
        {
            // Depends on the config service, loader and scope providers assigned at the end of
            // initialize.
            this.providesConfigRepositoryProvider = DoubleCheck.provider(ConfigModule_ProvidesConfigRepositoryFactory.create(configModuleParam, providesConfigApiServiceProvider, providesConfigLoaderProvider, providesConfigScopeProvider));
            this.providesTopupsApiServiceProvider = DoubleCheck.provider(CoreDataModule_ProvidesTopupsApiServiceFactory.create(coreDataModuleParam, providesHalApiRetrofitProvider));
            // TopupsRepository is built through its own factory class rather than a module method,
            // so no module instance is passed.
            this.topupsRepositoryProvider = DoubleCheck.provider(TopupsRepository_Factory.create(providesUserRepositoryProvider, providesTopupsApiServiceProvider));
            this.providesTicketsDataSourceProvider = DoubleCheck.provider(CoreDataModule_ProvidesTicketsDataSourceFactory.create(coreDataModuleParam, contextProvider));
            this.providesTicketsApiServiceProvider = DoubleCheck.provider(CoreDataModule_ProvidesTicketsApiServiceFactory.create(coreDataModuleParam, providesHalApiRetrofitProvider));
            // Combines the user repository with the local tickets data source and the remote
            // tickets service.
            this.userTicketsRepositoryProvider = DoubleCheck.provider(UserTicketsRepository_Factory.create(providesUserRepositoryProvider, providesTicketsDataSourceProvider, providesTicketsApiServiceProvider));
        }

        @Override
        public FavouritesRepository favouritesRepository() {
            // Returns the cached favourites repository. It is created on the first request,
            // together with the user repository, favourites API service, favourites preference and
            // shared app scope it depends on.
            return providesFavouritesRepositoryProvider.get();
        }

        @Override
        public DisruptionsRepository disruptionsRepository() {
            // Unlike the other accessors, this creates a new DisruptionsRepository on each call.
            // Only its disruptions service and config repository are shared, because their
            // providers are cached.
            return new DisruptionsRepository( providesDisruptionsApiDataSourceProvider.get(), providesConfigRepositoryProvider.get());
        }

        @Override
        public TopupsRepository topupsRepository() {
            return topupsRepositoryProvider.get();
        }

        @Override
        public UserRepository userRepository() {
            // Returns the same UserRepository that the favourites, topups and user tickets
            // repositories receive, since all of them read the one cached provider.
            return providesUserRepositoryProvider.get();
        }

        @Override
        public TicketsDatabaseSource ticketsDataSource() {
            // This is the same TicketsDatabaseSource instance that is supplied to the user tickets
            // repository.
            return providesTicketsDataSourceProvider.get();
        }

        @Override
        public UserTicketsRepository userTicketsRepository() {
            return userTicketsRepositoryProvider.get();
        }

        @Override
        public OAuthTokenPreference oAuthPreference() {
            // The token preference returned here is the same object injected into the user
            // repository.
            return providesOAuthTokenPreferencesProvider.get();
        }
    }

    /**
     * Collects the component's inputs. Every setter rejects null immediately and returns this for
     * chaining.
     */
    private static final class Builder implements CoreDataComponent.Builder
    {
        private Context context;

        private FrameworkModule frameworkModule;

        private ApiModule apiModule;

        private ConfigModule configModule;

        private CoreDataModule coreDataModule;

        @Override
        public Builder context( final Context context)
        {
            // Preconditions.checkNotNull throws NullPointerException on null, so a missing Context
            // is reported at the call site rather than at build().
            this.context = Preconditions.checkNotNull(context);
            return this;
        }

        @Override
        public Builder framework( final FrameworkModule frameworkModule)
        {
            this.frameworkModule = Preconditions.checkNotNull(frameworkModule);
            return this;
        }

        @Override
        public Builder api( final ApiModule apiModule)
        {
            this.apiModule = Preconditions.checkNotNull(apiModule);
            return this;
        }

        @Override
        public Builder config( final ConfigModule configModule)
        {
            this.configModule = Preconditions.checkNotNull(configModule);
            return this;
        }

        @Override
        public Builder coreData( final CoreDataModule coreDataModule)
        {
            this.coreDataModule = Preconditions.checkNotNull(coreDataModule);
            return this;
        }

        @Override
        public CoreDataComponent build()
        {
            // Context and ApiModule have no fallback: build() throws IllegalStateException if
            // either setter was never called.
            Preconditions.checkBuilderRequirement( context, Context.class);
            // FrameworkModule, ConfigModule and CoreDataModule are optional. When none was
            // supplied, a default instance is created with the no-argument constructor.
            if (frameworkModule == null) {
                this.frameworkModule = new FrameworkModule();
            }
            Preconditions.checkBuilderRequirement( apiModule, ApiModule.class);
            if (configModule == null) {
                this.configModule = new ConfigModule();
            }
            if (coreDataModule == null) {
                this.coreDataModule = new CoreDataModule();
            }
            // Every build() call creates a new component with its own set of cached instances,
            // even when the same builder is reused.
            return new CoreDataComponentImpl(frameworkModule, apiModule, configModule, coreDataModule, context);
        }
    }
}
