/*
 * Dagger wiring for the application's dependency graph. A builder collects a Context and module
 * instances, then builds the app-level component, which links providers for config fetching, the
 * HAL API Retrofit stack, user and ticket data, heartbeat state and three worker factories. Most
 * providers are wrapped in DoubleCheck, so each binding is created lazily on its first get() and
 * then reused for the life of that component. Wiring runs in two initialize steps in a fixed
 * order, because later providers take earlier ones as arguments. Callers read objects through the
 * accessor methods or inject the application, which receives a worker factory keyed by worker
 * class.
 */
package com.fensanix.di;

import android.content.Context;

import androidx.work.ListenableWorker;

import com.fensanix.BaseOperatorApplication;
import com.fensanix.BaseOperatorApplication_MembersInjector;
import com.fensanix.LaunchActivity;
import com.fensanix.api.di.ApiModule;
import com.fensanix.api.di.ApiModule_ProvidesApiUrlFactory;
import com.fensanix.api.di.ApiModule_ProvidesHalApiOkHttpClientFactory;
import com.fensanix.api.di.ApiModule_ProvidesHalApiRetrofitBuilderFactory;
import com.fensanix.api.di.ApiModule_ProvidesHalApiRetrofitFactory;
import com.fensanix.api.di.ApiModule_ProvidesInterceptorsFactory;
import com.fensanix.api.di.ApiModule_ProvidesOkHttpClientBuilderFactory;
import com.fensanix.api.features.ticketing.tickets.TicketsApiService;
import com.fensanix.api.features.user.account.AccountApiService;
import com.fensanix.api.features.user.account.LoginApiService;
import com.fensanix.api.preference.HeartbeatPreferences;
import com.fensanix.api.repository.HeartbeatRepository;
import com.fensanix.api.repository.OperatorRepository;
import com.fensanix.api.repository.OperatorRepository_Factory;
import com.fensanix.api.service.OperatorApiService;
import com.fensanix.config.api.ConfigApiKey;
import com.fensanix.config.api.ConfigApiService;
import com.fensanix.config.api.ConfigFeatureKey;
import com.fensanix.config.api.ConfigLoader;
import com.fensanix.config.api.ConfigRepository;
import com.fensanix.config.di.ConfigModule;
import com.fensanix.config.di.ConfigModule_ProvidesConfigApiFactory;
import com.fensanix.config.di.ConfigModule_ProvidesConfigApiServiceFactory;
import com.fensanix.config.di.ConfigModule_ProvidesConfigApisFactory;
import com.fensanix.config.di.ConfigModule_ProvidesConfigFeaturesFactory;
import com.fensanix.config.di.ConfigModule_ProvidesConfigLoaderFactory;
import com.fensanix.config.di.ConfigModule_ProvidesConfigRepositoryFactory;
import com.fensanix.config.di.ConfigModule_ProvidesConfigScopeFactory;
import com.fensanix.config.di.ConfigModule_ProvidesOkHttpClientBuilderFactory;
import com.fensanix.config.di.ConfigModule_ProvidesOkHttpClientFactory;
import com.fensanix.config.di.ConfigModule_ProvidesRetrofitBuilderFactory;
import com.fensanix.config.di.ConfigModule_ProvidesRetrofitFactory;
import com.fensanix.core.data.di.CoreDataModule;
import com.fensanix.core.data.di.CoreDataModule_ProvidesAccountApiServiceFactory;
import com.fensanix.core.data.di.CoreDataModule_ProvidesLoginApiServiceFactory;
import com.fensanix.core.data.di.CoreDataModule_ProvidesOAuthTokenPreferencesFactory;
import com.fensanix.core.data.di.CoreDataModule_ProvidesTicketsApiServiceFactory;
import com.fensanix.core.data.di.CoreDataModule_ProvidesTicketsDataSourceFactory;
import com.fensanix.core.data.di.CoreDataModule_ProvidesUserRepositoryFactory;
import com.fensanix.core.data.preferences.OAuthTokenPreference;
import com.fensanix.core.data.repository.UserRepository;
import com.fensanix.core.data.source.TicketsDatabaseSource;
import com.fensanix.features.about.di.AboutComponent;
import com.fensanix.features.about.di.AboutUiModule;
import com.fensanix.features.about.ui.activity.AboutActivity;
import com.fensanix.features.demo.di.DemoUiModule;
import com.fensanix.features.demo.di.DemoUiModule_Factory;
import com.fensanix.features.licence.di.LicenceComponent;
import com.fensanix.features.licence.di.LicenceUiModule;
import com.fensanix.features.offboarding.di.DecommissionedUiModule;
import com.fensanix.features.tickets.api.worker.ExpiredTicketWorker;
import com.fensanix.features.tickets.api.worker.ExpiredTicketWorker_Factory_Factory;
import com.fensanix.features.tickets.api.worker.HeartbeatWorker;
import com.fensanix.features.tickets.api.worker.HeartbeatWorker_Factory_Factory;
import com.fensanix.features.tickets.api.worker.TicketRefreshWorker;
import com.fensanix.features.tickets.api.worker.TicketRefreshWorker_Factory_Factory;
import com.fensanix.features.update.di.UpdateUiModule;
import com.fensanix.framework.di.ChildWorkerFactory;
import com.fensanix.framework.di.DaggerWorkerFactory;
import com.fensanix.framework.di.FrameworkModule;
import com.fensanix.framework.di.FrameworkModule_ProvidesAppContextFactory;
import com.fensanix.framework.di.FrameworkModule_ProvidesSharedAppScopeFactory;
import com.fensanix.framework.ui.AboutItem;
import com.fensanix.mapping.api.preference.MappingPreferences;
import com.fensanix.mapping.api.preference.MappingPreferences_Factory;
import com.fensanix.puffin.api.repository.PuffinWorkerRepository;
import com.fensanix.puffin.api.repository.PuffinWorkerRepository_Factory;
import com.fensanix.puffin.di.PuffinModule;
import com.fensanix.puffin.di.PuffinModule_ProvidesHeartbeatPreferencesFactory;
import com.fensanix.puffin.di.PuffinModule_ProvidesHeartbeatRepositoryFactory;
import com.google.common.collect.ImmutableMap;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlinx.coroutines.CoroutineScope;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaggerAppComponent {
  // Private so the graph is only reachable through builder().
  private DaggerAppComponent() {
  }

  // Each call returns a fresh, empty builder; a Context and an ApiModule must be set on it before
  // build(), or build() throws.
  public static AppComponent.Builder builder() {
    return new Builder();
  }

  // Mutable holder for the graph inputs; every setter rejects null through checkNotNull, which
  // throws NullPointerException, and returns this for chaining. Calling a setter twice keeps the
  // last value.
  private static final class Builder implements AppComponent.Builder {
    private Context context;

    private FrameworkModule frameworkModule;

    private ApiModule apiModule;

    private ConfigModule configModule;

    private CoreDataModule coreDataModule;

    private AppModule appModule;

    @Override
    public Builder context(Context context) {
      this.context = Preconditions.checkNotNull(context);
      return this;
    }

    @Override
    public Builder framework(FrameworkModule frameworkModule) {
      this.frameworkModule = Preconditions.checkNotNull(frameworkModule);
      return this;
    }

    @Override
    public Builder api(ApiModule apiModule) {
      this.apiModule = Preconditions.checkNotNull(apiModule);
      return this;
    }

    @Override
    public Builder config(ConfigModule configModule) {
      this.configModule = Preconditions.checkNotNull(configModule);
      return this;
    }

    @Override
    public Builder coreData(CoreDataModule coreDataModule) {
      this.coreDataModule = Preconditions.checkNotNull(coreDataModule);
      return this;
    }

    @Override
    public Builder app(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    @Override
    public AppComponent build() {
      // Only context and apiModule are required: checkBuilderRequirement throws
      // IllegalStateException when either is unset. The other modules fall back to new default
      // instances, so callers may skip their setters.
      Preconditions.checkBuilderRequirement(context, Context.class);
      if (frameworkModule == null) {
        this.frameworkModule = new FrameworkModule();
      }
      // Checked after the framework default is filled in but before any graph object exists, so a
      // missing ApiModule fails without building anything.
      Preconditions.checkBuilderRequirement(apiModule, ApiModule.class);
      if (configModule == null) {
        this.configModule = new ConfigModule();
      }
      if (coreDataModule == null) {
        this.coreDataModule = new CoreDataModule();
      }
      if (appModule == null) {
        this.appModule = new AppModule();
      }
      // PuffinModule has no setter and is always created here, one per build(). Each build()
      // yields an independent graph with its own set of single instances, so two components never
      // share a repository or client.
      return new AppComponentImpl(frameworkModule, apiModule, configModule, coreDataModule, new PuffinModule(), appModule, context);
    }
  }

  // Subcomponent tied to the parent graph through appComponentImpl; its inject method sets nothing
  // on the activity it receives.
  private static final class AboutComponentImpl implements AboutComponent {
    private final AppComponentImpl appComponentImpl;

    private final AboutComponentImpl aboutComponentImpl = this;

    AboutComponentImpl(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;


    }

    @Override
    public void inject(AboutActivity fragment) {
    }
  }

  // Subcomponent that only holds the parent reference and declares no injection or accessor of its
  // own.
  private static final class LicenceComponentImpl implements LicenceComponent {
    private final AppComponentImpl appComponentImpl;

    private final LicenceComponentImpl licenceComponentImpl = this;

    LicenceComponentImpl(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;


    }
  }

  // The app-level graph. Only appModule and configModule are kept as fields because features() and
  // apis() call static module methods on every invocation; the other modules are captured inside
  // factories during initialize and not needed afterwards.
  private static final class AppComponentImpl implements AppComponent {
    private final AppModule appModule;

    private final ConfigModule configModule;

    private final AppComponentImpl appComponentImpl = this;

    /**
     * InstanceFactory returns the exact Context handed to the builder on every get(); most
     * Context-dependent bindings below read it.
     */
    Provider<Context> contextProvider;

    /**
     * Retrofit for the config service, built from ConfigModule; it is a separate instance from the
     * HAL Retrofit in providesHalApiRetrofitProvider.
     */
    Provider<Retrofit> providesRetrofitProvider;

    /**
     * Not wrapped in DoubleCheck, so the module method runs again on each get(); the scoped
     * MappingPreferences provider calls it only once.
     */
    Provider<Context> providesAppContextProvider;

    Provider<Retrofit> providesHalApiRetrofitProvider;

    /**
     * The three worker factory providers are unscoped: every get() makes a new factory, but all of
     * them receive the same scoped PuffinWorkerRepository.
     */
    Provider<HeartbeatWorker.Factory> heartbeatWorkerFactoryProvider;

    Provider<ExpiredTicketWorker.Factory> expiredTicketWorkerFactoryProvider;

    Provider<TicketRefreshWorker.Factory> ticketRefreshWorkerFactoryProvider;

    AppComponentImpl(FrameworkModule frameworkModule, ApiModule apiModule,
        ConfigModule configModule, CoreDataModule coreDataModule, PuffinModule puffinModule,
        AppModule appModule, Context contextParam) {
      this.appModule = appModule;
      this.configModule = configModule;

      // initialize must run first: initialize2 reads contextProvider,
      // providesUserRepositoryProvider, providesHalApiRetrofitProvider and others set there, and
      // reversing the calls would hand null providers to the factories.
      initialize(frameworkModule, apiModule, configModule, coreDataModule, puffinModule, appModule, contextParam);
      initialize2(frameworkModule, apiModule, configModule, coreDataModule, puffinModule, appModule, contextParam);
    }

    /**
     * Not cached: each call asks ConfigModule to derive the feature map again from the single
     * ConfigRepository, so the map is rebuilt per call rather than stored.
     */
    Map<ConfigFeatureKey, Boolean> configMapOfConfigFeatureKeyAndBoolean() {
      return ConfigModule_ProvidesConfigFeaturesFactory.providesConfigFeatures(configModule, providesConfigRepositoryProvider.get());
    }

    /**
     * Same pattern as the feature map, but producing API keys mapped to strings from the same
     * ConfigRepository.
     */
    Map<ConfigApiKey, String> configMapOfConfigApiKeyAndString() {
      return ConfigModule_ProvidesConfigApisFactory.providesConfigApis(configModule, providesConfigRepositoryProvider.get());
    }

    /**
     * Three entries keyed by distinct worker classes; the raw casts let each typed factory
     * provider stand in as a Provider of ChildWorkerFactory. Guava's ImmutableMap.of rejects
     * duplicate keys and null values, so every provider here must already be assigned, which
     * initialize2 guarantees.
     */
    Map<Class<? extends ListenableWorker>, javax.inject.Provider<ChildWorkerFactory>> mapOfClassOfAndProviderOfChildWorkerFactory(
        ) {
      return ImmutableMap.<Class<? extends ListenableWorker>, javax.inject.Provider<ChildWorkerFactory>>of(HeartbeatWorker.class, (javax.inject.Provider) heartbeatWorkerFactoryProvider, ExpiredTicketWorker.class, (javax.inject.Provider) expiredTicketWorkerFactoryProvider, TicketRefreshWorker.class, (javax.inject.Provider) ticketRefreshWorkerFactoryProvider);
    }

    /**
     * Builds a new DaggerWorkerFactory and a new map on each call; only the factories behind the
     * map entries are wired once.
     */
    DaggerWorkerFactory daggerWorkerFactory() {
      return new DaggerWorkerFactory(mapOfClassOfAndProviderOfChildWorkerFactory());
    }

    /**
     * Assigning providers builds nothing yet; objects are created when a get() first reaches them.
     * Order inside matters because each line passes providers assigned on earlier lines, e.g. the
     * config Retrofit needs the config API string, the OkHttp client and the Retrofit builder.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final FrameworkModule frameworkModule, final ApiModule apiModule,
        final ConfigModule configModule, final CoreDataModule coreDataModule,
        final PuffinModule puffinModule, final AppModule appModule, final Context contextParam) {
      // Config chain: API string, then an OkHttp builder using the Context, then the client, a
      // Retrofit builder, the Retrofit, ConfigApiService and finally ConfigRepository with its
      // loader and scope.
      this.providesConfigApiProvider = DoubleCheck.provider(ConfigModule_ProvidesConfigApiFactory.create(configModule));
      this.contextProvider = InstanceFactory.create(contextParam);
      this.providesOkHttpClientBuilderProvider = DoubleCheck.provider(ConfigModule_ProvidesOkHttpClientBuilderFactory.create(configModule, contextProvider));
      this.providesOkHttpClientProvider = DoubleCheck.provider(ConfigModule_ProvidesOkHttpClientFactory.create(configModule, providesOkHttpClientBuilderProvider));
      this.providesRetrofitBuilderProvider = DoubleCheck.provider(ConfigModule_ProvidesRetrofitBuilderFactory.create(configModule));
      this.providesRetrofitProvider = DoubleCheck.provider(ConfigModule_ProvidesRetrofitFactory.create(configModule, providesConfigApiProvider, providesOkHttpClientProvider, providesRetrofitBuilderProvider));
      this.providesConfigApiServiceProvider = DoubleCheck.provider(ConfigModule_ProvidesConfigApiServiceFactory.create(configModule, providesRetrofitProvider));
      this.providesConfigLoaderProvider = DoubleCheck.provider(ConfigModule_ProvidesConfigLoaderFactory.create(configModule));
      this.providesConfigScopeProvider = DoubleCheck.provider(ConfigModule_ProvidesConfigScopeFactory.create(configModule));
      this.providesConfigRepositoryProvider = DoubleCheck.provider(ConfigModule_ProvidesConfigRepositoryFactory.create(configModule, providesConfigApiServiceProvider, providesConfigLoaderProvider, providesConfigScopeProvider));
      // HAL chain starts here: the token preferences and interceptors use the Context, the
      // interceptors feed the OkHttp builder, and one HAL Retrofit is then shared by the login,
      // account and tickets services below.
      this.providesOAuthTokenPreferencesProvider = DoubleCheck.provider(CoreDataModule_ProvidesOAuthTokenPreferencesFactory.create(coreDataModule, contextProvider));
      this.providesApiUrlProvider = DoubleCheck.provider(ApiModule_ProvidesApiUrlFactory.create(apiModule));
      this.providesInterceptorsProvider = DoubleCheck.provider(ApiModule_ProvidesInterceptorsFactory.create(apiModule, contextProvider));
      this.providesApiOkHttpClientBuilderProvider = DoubleCheck.provider(ApiModule_ProvidesOkHttpClientBuilderFactory.create(apiModule, contextProvider, providesInterceptorsProvider));
      this.providesHalApiOkHttpClientProvider = DoubleCheck.provider(ApiModule_ProvidesHalApiOkHttpClientFactory.create(apiModule, providesApiOkHttpClientBuilderProvider));
      this.providesHalApiRetrofitBuilderProvider = DoubleCheck.provider(ApiModule_ProvidesHalApiRetrofitBuilderFactory.create(apiModule));
      this.providesHalApiRetrofitProvider = DoubleCheck.provider(ApiModule_ProvidesHalApiRetrofitFactory.create(apiModule, providesApiUrlProvider, providesHalApiOkHttpClientProvider, providesHalApiRetrofitBuilderProvider));
      this.providesLoginApiServiceProvider = DoubleCheck.provider(CoreDataModule_ProvidesLoginApiServiceFactory.create(coreDataModule, providesHalApiRetrofitProvider));
      this.providesAccountApiServiceProvider = DoubleCheck.provider(CoreDataModule_ProvidesAccountApiServiceFactory.create(coreDataModule, providesHalApiRetrofitProvider));
      // UserRepository combines the token preferences with the login and account services, so all
      // three must be assigned above this line.
      this.providesUserRepositoryProvider = DoubleCheck.provider(CoreDataModule_ProvidesUserRepositoryFactory.create(coreDataModule, providesOAuthTokenPreferencesProvider, providesLoginApiServiceProvider, providesAccountApiServiceProvider));
      this.providesTicketsApiServiceProvider = DoubleCheck.provider(CoreDataModule_ProvidesTicketsApiServiceFactory.create(coreDataModule, providesHalApiRetrofitProvider));
      this.providesTicketsDataSourceProvider = DoubleCheck.provider(CoreDataModule_ProvidesTicketsDataSourceFactory.create(coreDataModule, contextProvider));
      this.providesHeartbeatPreferencesProvider = DoubleCheck.provider(PuffinModule_ProvidesHeartbeatPreferencesFactory.create(puffinModule, contextProvider));
      this.providesSharedAppScopeProvider = DoubleCheck.provider(FrameworkModule_ProvidesSharedAppScopeFactory.create(frameworkModule));
      // HeartbeatRepository takes the same scoped ConfigRepository as the config accessors, plus
      // the shared app scope from FrameworkModule.
      this.providesHeartbeatRepositoryProvider = DoubleCheck.provider(PuffinModule_ProvidesHeartbeatRepositoryFactory.create(puffinModule, providesHeartbeatPreferencesProvider, providesConfigRepositoryProvider, providesSharedAppScopeProvider));
    }

    @SuppressWarnings("unchecked")
    private void initialize2(final FrameworkModule frameworkModule, final ApiModule apiModule,
        final ConfigModule configModule, final CoreDataModule coreDataModule,
        final PuffinModule puffinModule, final AppModule appModule, final Context contextParam) {
      // One PuffinWorkerRepository instance serves all three worker factories; it depends on the
      // user repository, tickets service, tickets database source and heartbeat repository from
      // initialize.
      this.puffinWorkerRepositoryProvider = DoubleCheck.provider(PuffinWorkerRepository_Factory.create(contextProvider, providesUserRepositoryProvider, providesTicketsApiServiceProvider, providesTicketsDataSourceProvider, providesHeartbeatRepositoryProvider));
      this.heartbeatWorkerFactoryProvider = HeartbeatWorker_Factory_Factory.create(puffinWorkerRepositoryProvider);
      this.expiredTicketWorkerFactoryProvider = ExpiredTicketWorker_Factory_Factory.create(puffinWorkerRepositoryProvider);
      this.ticketRefreshWorkerFactoryProvider = TicketRefreshWorker_Factory_Factory.create(puffinWorkerRepositoryProvider);
      // Reads the Context through FrameworkModule rather than using contextProvider directly;
      // MappingPreferences is the only consumer here.
      this.providesAppContextProvider = FrameworkModule_ProvidesAppContextFactory.create(frameworkModule, contextProvider);
      this.mappingPreferencesProvider = DoubleCheck.provider(MappingPreferences_Factory.create(providesAppContextProvider));
      // The operator service reuses the HAL Retrofit, so it shares the same base URL, OkHttp
      // client and interceptors as the login and tickets services.
      this.providesOperatorApiServiceProvider = DoubleCheck.provider(AppModule_ProvidesOperatorApiServiceFactory.create(appModule, providesHalApiRetrofitProvider));
      this.operatorRepositoryProvider = DoubleCheck.provider(OperatorRepository_Factory.create(providesOperatorApiServiceProvider));
      this.aboutItemsProvider = DoubleCheck.provider(AppModule_AboutItemsFactory.create(appModule));
      // Each UI module provider takes the builder's Context and is scoped, so repeated accessor
      // calls return the same module object.
      this.providesAppUiModuleProvider = DoubleCheck.provider(AppModule_ProvidesAppUiModuleFactory.create(appModule, contextProvider));
      this.providesDecommissionedUiModuleProvider = DoubleCheck.provider(AppModule_ProvidesDecommissionedUiModuleFactory.create(appModule, contextProvider));
      this.providesUpdateUiModuleProvider = DoubleCheck.provider(AppModule_ProvidesUpdateUiModuleFactory.create(appModule, contextProvider));
      this.providesLicenceUiModuleProvider = DoubleCheck.provider(AppModule_ProvidesLicenceUiModuleFactory.create(appModule, contextProvider));
      this.providesAboutUiModuleProvider = DoubleCheck.provider(AppModule_ProvidesAboutUiModuleFactory.create(appModule, contextProvider));
      this.demoUiModuleProvider = DoubleCheck.provider(DemoUiModule_Factory.create(contextProvider));
    }

    /**
     * Sets the worker injector factory on the application; every call passes a newly built
     * DaggerWorkerFactory.
     */
    private BaseOperatorApplication injectBaseOperatorApplication(BaseOperatorApplication instance) {
      BaseOperatorApplication_MembersInjector.injectWorkerInjectorFactory(instance, daggerWorkerFactory());
      return instance;
    }

    @Override
    public void inject(LaunchActivity activity) {
    }

    @Override
    public void inject(BaseOperatorApplication application) {
      // The returned instance from injectBaseOperatorApplication is ignored because the same
      // object is modified in place.
      injectBaseOperatorApplication(application);
    }

    @Override
    public Map<ConfigFeatureKey, Boolean> features() {
      // Runs two module methods per call, ConfigModule then AppModule, with no caching of either
      // result.
      return AppModule_ProvidesFeaturesFactory.providesFeatures(appModule, configMapOfConfigFeatureKeyAndBoolean());
    }

    @Override
    public Map<ConfigApiKey, String> apis() {
      return AppModule_ProvidesApisFactory.providesApis(appModule, configMapOfConfigApiKeyAndString());
    }

    @Override
    public MappingPreferences mappingPrefs() {
      // The first call creates MappingPreferences, along with the app Context lookup; later calls
      // return that same instance.
      return mappingPreferencesProvider.get();
    }

    @Override
    public OperatorRepository operatorRepository() {
      // The first call triggers the whole HAL stack behind it (interceptors, OkHttp client,
      // Retrofit, OperatorApiService) unless another binding has already built those pieces.
      return operatorRepositoryProvider.get();
    }

    @Override
    public ArrayList<AboutItem> aboutItems() {
      // Always the same ArrayList, so a caller that changes the list changes what every later
      // caller receives.
      return aboutItemsProvider.get();
    }

    @Override
    public AppUiModule appUiModule() {
      return providesAppUiModuleProvider.get();
    }

    @Override
    public DecommissionedUiModule decommissionedUiModule() {
      return providesDecommissionedUiModuleProvider.get();
    }

    @Override
    public UpdateUiModule updateUiModule() {
      return providesUpdateUiModuleProvider.get();
    }

    @Override
    public LicenceUiModule licenceUiModule() {
      return providesLicenceUiModuleProvider.get();
    }

    @Override
    public AboutUiModule aboutUiModule() {
      return providesAboutUiModuleProvider.get();
    }

    @Override
    public DemoUiModule demoUiModule() {
      return demoUiModuleProvider.get();
    }

    @Override
    public LicenceComponent licenceComponent() {
      // A new subcomponent on each call; instances are not cached, though all of them point at
      // this one parent graph.
      return new LicenceComponentImpl(appComponentImpl);
    }

    @Override
    public AboutComponent aboutComponent() {
      // Same as licenceComponent: a fresh AboutComponentImpl each call, sharing the parent graph.
      return new AboutComponentImpl(appComponentImpl);
    }

    /**
     * Provider fields below are assigned only inside initialize and initialize2, so they are null
     * until the constructor returns.
     */
    Provider<CoroutineScope> providesConfigScopeProvider;

    Provider<ConfigApiService> providesConfigApiServiceProvider;

    Provider<OkHttpClient> providesOkHttpClientProvider;

    Provider<ConfigRepository> providesConfigRepositoryProvider;

    Provider<ConfigLoader> providesConfigLoaderProvider;

    Provider<OkHttpClient.Builder> providesOkHttpClientBuilderProvider;

    Provider<Retrofit.Builder> providesRetrofitBuilderProvider;

    /**
     * String passed as the first input to the config Retrofit factory, together with the config
     * OkHttp client and Retrofit builder.
     */
    Provider<String> providesConfigApiProvider;

    Provider<UserRepository> providesUserRepositoryProvider;

    Provider<OAuthTokenPreference> providesOAuthTokenPreferencesProvider;

    /**
     * String given to the HAL Retrofit factory alongside the HAL OkHttp client and builder; kept
     * apart from the config string above.
     */
    Provider<String> providesApiUrlProvider;

    Provider<List<Interceptor>> providesInterceptorsProvider;

    Provider<OkHttpClient.Builder> providesApiOkHttpClientBuilderProvider;

    Provider<OkHttpClient> providesHalApiOkHttpClientProvider;

    Provider<Retrofit.Builder> providesHalApiRetrofitBuilderProvider;

    Provider<LoginApiService> providesLoginApiServiceProvider;

    Provider<AccountApiService> providesAccountApiServiceProvider;

    Provider<TicketsDatabaseSource> providesTicketsDataSourceProvider;

    Provider<HeartbeatPreferences> providesHeartbeatPreferencesProvider;

    Provider<CoroutineScope> providesSharedAppScopeProvider;

    Provider<HeartbeatRepository> providesHeartbeatRepositoryProvider;

    Provider<PuffinWorkerRepository> puffinWorkerRepositoryProvider;

    Provider<MappingPreferences> mappingPreferencesProvider;

    Provider<OperatorApiService> providesOperatorApiServiceProvider;

    Provider<OperatorRepository> operatorRepositoryProvider;

    Provider<ArrayList<AboutItem>> aboutItemsProvider;

    Provider<AppUiModule> providesAppUiModuleProvider;

    Provider<DecommissionedUiModule> providesDecommissionedUiModuleProvider;

    Provider<UpdateUiModule> providesUpdateUiModuleProvider;

    Provider<LicenceUiModule> providesLicenceUiModuleProvider;

    Provider<AboutUiModule> providesAboutUiModuleProvider;

    Provider<DemoUiModule> demoUiModuleProvider;

    /**
     * Assigned in initialize with the other HAL services, although declared last here; field order
     * has no effect on wiring order.
     */
    Provider<TicketsApiService> providesTicketsApiServiceProvider;
  }
}
