/*
 * Assembles the object graph for the search screens. A builder collects a Context and module
 * instances. A component then wires lazily created providers for the search, configuration,
 * mapping, account and favourites dependencies and hands them to a SearchActivity or
 * SearchResultsFragment on inject. Construction runs initialize before initialize2 because the
 * second step reads providers the first one assigned. Most providers are wrapped in DoubleCheck,
 * so one component instance shares a single repository, HTTP client and Retrofit of each kind,
 * while every injection receives a new view-model factory and, for the fragment, a new adapter.
 */
package com.fensanix.features.omni_search.di;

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
import com.fensanix.api.features.search.SearchApiService;
import com.fensanix.api.features.user.account.AccountApiService;
import com.fensanix.api.features.user.account.LoginApiService;
import com.fensanix.config.api.ConfigApiService;
import com.fensanix.config.api.ConfigFeatureKey;
import com.fensanix.config.api.ConfigLoader;
import com.fensanix.config.api.ConfigRepository;
import com.fensanix.config.di.ConfigModule;
import com.fensanix.config.di.ConfigModule_ProvidesConfigApiFactory;
import com.fensanix.config.di.ConfigModule_ProvidesConfigApiServiceFactory;
import com.fensanix.config.di.ConfigModule_ProvidesConfigFeaturesFactory;
import com.fensanix.config.di.ConfigModule_ProvidesConfigLoaderFactory;
import com.fensanix.config.di.ConfigModule_ProvidesConfigRepositoryFactory;
import com.fensanix.config.di.ConfigModule_ProvidesConfigScopeFactory;
import com.fensanix.config.di.ConfigModule_ProvidesOkHttpClientBuilderFactory;
import com.fensanix.config.di.ConfigModule_ProvidesOkHttpClientFactory;
import com.fensanix.config.di.ConfigModule_ProvidesRetrofitBuilderFactory;
import com.fensanix.config.di.ConfigModule_ProvidesRetrofitFactory;
import com.fensanix.core.data.di.CoreDataModule;
import com.fensanix.core.data.di.CoreDataModule_ProvideFavouritesPreferencesFactory;
import com.fensanix.core.data.di.CoreDataModule_ProvidesAccountApiServiceFactory;
import com.fensanix.core.data.di.CoreDataModule_ProvidesFavouriteSharedPreferencesFactory;
import com.fensanix.core.data.di.CoreDataModule_ProvidesFavouritesApiServiceFactory;
import com.fensanix.core.data.di.CoreDataModule_ProvidesFavouritesRepositoryFactory;
import com.fensanix.core.data.di.CoreDataModule_ProvidesLoginApiServiceFactory;
import com.fensanix.core.data.di.CoreDataModule_ProvidesOAuthTokenPreferencesFactory;
import com.fensanix.core.data.di.CoreDataModule_ProvidesSearchApiServiceFactory;
import com.fensanix.core.data.di.CoreDataModule_ProvidesUserRepositoryFactory;
import com.fensanix.core.data.preferences.FavouritesPreference;
import com.fensanix.core.data.preferences.OAuthTokenPreference;
import com.fensanix.core.data.repository.FavouritesRepository;
import com.fensanix.core.data.repository.UserRepository;
import com.fensanix.core.feature.ISearchUiModule;
import com.fensanix.features.omni_search.api.SearchRepository;
import com.fensanix.features.omni_search.api.SearchRepository_Factory;
import com.fensanix.features.omni_search.ui.activity.SearchActivity;
import com.fensanix.features.omni_search.ui.activity.SearchActivity_MembersInjector;
import com.fensanix.features.omni_search.ui.adapter.SearchAdapter;
import com.fensanix.features.omni_search.ui.fragment.SearchResultsFragment;
import com.fensanix.features.omni_search.ui.fragment.SearchResultsFragment_MembersInjector;
import com.fensanix.features.omni_search.ui.viewmodel.SearchViewModel;
import com.fensanix.framework.di.FrameworkModule;
import com.fensanix.framework.di.FrameworkModule_ProvidesAppContextFactory;
import com.fensanix.framework.di.FrameworkModule_ProvidesSharedAppScopeFactory;
import com.fensanix.mapping.api.repository.LocationRepository;
import com.fensanix.mapping.di.MappingModule;
import com.fensanix.mapping.di.MappingModule_ProvidesLocationRepositoryFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.List;
import java.util.Map;

import kotlinx.coroutines.CoroutineScope;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Only the static builder() is reachable, because the constructor is private.
 */
public final class DaggerSearchComponent {
  private DaggerSearchComponent() {
  }

  /**
   * Returns a fresh builder on each call, so components built from separate builders share no
   * memoized instances.
   */
  public static SearchComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Collects inputs through chained setters that each return this same builder. Calling a setter
   * again replaces the earlier value, and build() decides which missing inputs get defaults.
   */
  private static final class Builder implements SearchComponent.Builder {
    private Context context;

    private FrameworkModule frameworkModule;

    private ApiModule apiModule;

    private ConfigModule configModule;

    private CoreDataModule coreDataModule;

    private SearchModule searchModule;

    @Override
    public Builder context(Context context) {
      // Null is rejected here with a NullPointerException at the setter call, not later at build
      // time.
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
    public Builder search(SearchModule searchModule) {
      this.searchModule = Preconditions.checkNotNull(searchModule);
      return this;
    }

    @Override
    public SearchComponent build() {
      // Context and ApiModule have no default. build() throws IllegalStateException naming the
      // missing class if context() or api() was never called.
      Preconditions.checkBuilderRequirement(context, Context.class);
      // The remaining modules are created with their no-argument constructors when not supplied,
      // so a caller may pass only a context and an ApiModule.
      if (frameworkModule == null) {
        this.frameworkModule = new FrameworkModule();
      }
      Preconditions.checkBuilderRequirement(apiModule, ApiModule.class);
      if (configModule == null) {
        this.configModule = new ConfigModule();
      }
      if (coreDataModule == null) {
        this.coreDataModule = new CoreDataModule();
      }
      if (searchModule == null) {
        this.searchModule = new SearchModule();
      }
      // MappingModule has no setter on this builder, so a fresh one is always created here.
      return new SearchComponentImpl(apiModule, configModule, coreDataModule, frameworkModule, new MappingModule(), searchModule, context);
    }
  }

  /**
   * Each instance is one scope. Providers wrapped in DoubleCheck build their object on the first
   * get() and return that same object afterwards, for this component only.
   */
  private static final class SearchComponentImpl implements SearchComponent {
    private final ConfigModule configModule;

    private final SearchComponentImpl searchComponentImpl = this;

    /**
     * Each provider field is assigned once, in either initialize or initialize2, during
     * construction.
     */
    Provider<Context> contextProvider;

    Provider<OkHttpClient.Builder> providesOkHttpClientBuilderProvider;

    Provider<Context> providesAppContextProvider;

    Provider<ConfigApiService> providesConfigApiServiceProvider;

    Provider<LocationRepository> providesLocationRepositoryProvider;

    Provider<SearchApiService> providesSearchApiServiceProvider;

    Provider<SharedPreferences> providesRecentPreferencesProvider;

    Provider<SearchRepository> searchRepositoryProvider;

    Provider<ISearchUiModule> providesSearchUiModuleProvider;

    Provider<CoroutineScope> providesConfigScopeProvider;

    Provider<ConfigRepository> providesConfigRepositoryProvider;

    Provider<CoroutineScope> providesSharedAppScopeProvider;

    Provider<String> providesApiUrlProvider;

    Provider<List<Interceptor>> providesInterceptorsProvider;

    /**
     * providesOkHttpClientBuilderProvider comes from ApiModule and this one from ConfigModule; the
     * two feed separate HTTP clients.
     */
    Provider<OkHttpClient.Builder> providesOkHttpClientBuilderProvider2;

    Provider<String> providesConfigApiProvider;

    Provider<OkHttpClient> providesOkHttpClientProvider;

    Provider<Retrofit.Builder> providesRetrofitBuilderProvider;

    Provider<OkHttpClient> providesHalApiOkHttpClientProvider;

    Provider<Retrofit.Builder> providesHalApiRetrofitBuilderProvider;

    Provider<Retrofit> providesHalApiRetrofitProvider;

    Provider<OAuthTokenPreference> providesOAuthTokenPreferencesProvider;

    Provider<LoginApiService> providesLoginApiServiceProvider;

    Provider<AccountApiService> providesAccountApiServiceProvider;

    Provider<UserRepository> providesUserRepositoryProvider;

    Provider<FavouritesApiService> providesFavouritesApiServiceProvider;

    Provider<FavouritesPreference> provideFavouritesPreferencesProvider;

    Provider<SharedPreferences> providesFavouriteSharedPreferencesProvider;

    Provider<FavouritesRepository> providesFavouritesRepositoryProvider;

    Provider<Retrofit> providesRetrofitProvider;

    Provider<ConfigLoader> providesConfigLoaderProvider;

    SearchComponentImpl(ApiModule apiModuleParam, ConfigModule configModuleParam,
        CoreDataModule coreDataModuleParam, FrameworkModule frameworkModuleParam,
        MappingModule mappingModuleParam, SearchModule searchModuleParam, Context contextParam) {
      // Kept as a field because configMapOfConfigFeatureKeyAndBoolean calls the module directly
      // rather than through a provider.
      this.configModule = configModuleParam;
      initialize(apiModuleParam, configModuleParam, coreDataModuleParam, frameworkModuleParam, mappingModuleParam, searchModuleParam, contextParam);
      initialize2(apiModuleParam, configModuleParam, coreDataModuleParam, frameworkModuleParam, mappingModuleParam, searchModuleParam, contextParam);
    }

    /**
     * Not memoized: each call asks ConfigModule to build the feature map again from the single
     * shared ConfigRepository. Every view-model factory therefore gets a map computed at its own
     * injection time.
     */
    Map<ConfigFeatureKey, Boolean> configMapOfConfigFeatureKeyAndBoolean() {
      return ConfigModule_ProvidesConfigFeaturesFactory.providesConfigFeatures(configModule, providesConfigRepositoryProvider.get());
    }

    /**
     * Builds a new factory per call. Its repository arguments are the memoized instances, so the
     * activity and fragment factories share SearchRepository, LocationRepository and the
     * ConfigRepository behind the map.
     */
    SearchViewModel.Factory searchViewModelFactory() {
      return new SearchViewModel.Factory(searchRepositoryProvider.get(), providesLocationRepositoryProvider.get(), configMapOfConfigFeatureKeyAndBoolean());
    }

    /**
     * Builds a new adapter per call, backed by the component-wide FavouritesRepository. The first
     * call builds the whole favourites chain.
     */
    SearchAdapter searchAdapter() {
      return new SearchAdapter(providesFavouritesRepositoryProvider.get());
    }

    /**
     * Providers are created in dependency order because each create() receives its dependency
     * provider objects as they stand at that moment. A field read before it is assigned would be
     * null. Nothing is instantiated here yet: objects are built on their first get().
     */
    @SuppressWarnings("unchecked")
    private void initialize(final ApiModule apiModuleParam, final ConfigModule configModuleParam,
        final CoreDataModule coreDataModuleParam, final FrameworkModule frameworkModuleParam,
        final MappingModule mappingModuleParam, final SearchModule searchModuleParam,
        final Context contextParam) {
      // Wraps the caller's Context so it can be passed as a provider; every get() returns that
      // same object.
      this.contextProvider = InstanceFactory.create(contextParam);
      // Not wrapped in DoubleCheck, so FrameworkModule is asked for the app context again whenever
      // a dependent provider first builds its object.
      this.providesAppContextProvider = FrameworkModule_ProvidesAppContextFactory.create(frameworkModuleParam, contextProvider);
      this.providesSearchUiModuleProvider = DoubleCheck.provider(SearchModule_ProvidesSearchUiModuleFactory.create(searchModuleParam, providesAppContextProvider));
      // Base URL, interceptor list, OkHttp builder and client, Retrofit builder and the HAL
      // Retrofit form one chain from ApiModule. That Retrofit is shared by the search, login,
      // account and favourites API services.
      this.providesApiUrlProvider = DoubleCheck.provider(ApiModule_ProvidesApiUrlFactory.create(apiModuleParam));
      this.providesInterceptorsProvider = DoubleCheck.provider(ApiModule_ProvidesInterceptorsFactory.create(apiModuleParam, contextProvider));
      this.providesOkHttpClientBuilderProvider = DoubleCheck.provider(ApiModule_ProvidesOkHttpClientBuilderFactory.create(apiModuleParam, contextProvider, providesInterceptorsProvider));
      this.providesHalApiOkHttpClientProvider = DoubleCheck.provider(ApiModule_ProvidesHalApiOkHttpClientFactory.create(apiModuleParam, providesOkHttpClientBuilderProvider));
      this.providesHalApiRetrofitBuilderProvider = DoubleCheck.provider(ApiModule_ProvidesHalApiRetrofitBuilderFactory.create(apiModuleParam));
      this.providesHalApiRetrofitProvider = DoubleCheck.provider(ApiModule_ProvidesHalApiRetrofitFactory.create(apiModuleParam, providesApiUrlProvider, providesHalApiOkHttpClientProvider, providesHalApiRetrofitBuilderProvider));
      this.providesSearchApiServiceProvider = DoubleCheck.provider(CoreDataModule_ProvidesSearchApiServiceFactory.create(coreDataModuleParam, providesHalApiRetrofitProvider));
      this.providesRecentPreferencesProvider = DoubleCheck.provider(SearchModule_ProvidesRecentPreferencesFactory.create(searchModuleParam, providesAppContextProvider));
      // SearchRepository combines the search API service with the recent-search SharedPreferences.
      // All three providers are memoized, so it is built once per component.
      this.searchRepositoryProvider = DoubleCheck.provider(SearchRepository_Factory.create(providesSearchApiServiceProvider, providesRecentPreferencesProvider));
      this.providesLocationRepositoryProvider = DoubleCheck.provider(MappingModule_ProvidesLocationRepositoryFactory.create(mappingModuleParam, providesAppContextProvider));
      // The configuration client is a separate chain from ConfigModule with its own URL, client
      // and Retrofit. Its OkHttp builder is made from the Context alone and does not take the
      // ApiModule interceptor list.
      this.providesConfigApiProvider = DoubleCheck.provider(ConfigModule_ProvidesConfigApiFactory.create(configModuleParam));
      this.providesOkHttpClientBuilderProvider2 = DoubleCheck.provider(ConfigModule_ProvidesOkHttpClientBuilderFactory.create(configModuleParam, contextProvider));
      this.providesOkHttpClientProvider = DoubleCheck.provider(ConfigModule_ProvidesOkHttpClientFactory.create(configModuleParam, providesOkHttpClientBuilderProvider2));
      this.providesRetrofitBuilderProvider = DoubleCheck.provider(ConfigModule_ProvidesRetrofitBuilderFactory.create(configModuleParam));
      this.providesRetrofitProvider = DoubleCheck.provider(ConfigModule_ProvidesRetrofitFactory.create(configModuleParam, providesConfigApiProvider, providesOkHttpClientProvider, providesRetrofitBuilderProvider));
      this.providesConfigApiServiceProvider = DoubleCheck.provider(ConfigModule_ProvidesConfigApiServiceFactory.create(configModuleParam, providesRetrofitProvider));
      this.providesConfigLoaderProvider = DoubleCheck.provider(ConfigModule_ProvidesConfigLoaderFactory.create(configModuleParam));
      this.providesConfigScopeProvider = DoubleCheck.provider(ConfigModule_ProvidesConfigScopeFactory.create(configModuleParam));
      // ConfigRepository pulls together the config API service, the ConfigLoader and its own
      // CoroutineScope. It is the only input to the feature map.
      this.providesConfigRepositoryProvider = DoubleCheck.provider(ConfigModule_ProvidesConfigRepositoryFactory.create(configModuleParam, providesConfigApiServiceProvider, providesConfigLoaderProvider, providesConfigScopeProvider));
      // The token preferences and the login and account services built here feed UserRepository in
      // initialize2.
      this.providesOAuthTokenPreferencesProvider = DoubleCheck.provider(CoreDataModule_ProvidesOAuthTokenPreferencesFactory.create(coreDataModuleParam, contextProvider));
      this.providesLoginApiServiceProvider = DoubleCheck.provider(CoreDataModule_ProvidesLoginApiServiceFactory.create(coreDataModuleParam, providesHalApiRetrofitProvider));
      this.providesAccountApiServiceProvider = DoubleCheck.provider(CoreDataModule_ProvidesAccountApiServiceFactory.create(coreDataModuleParam, providesHalApiRetrofitProvider));
    }

    /**
     * Must run after initialize, because every provider it passes to create(), apart from those it
     * assigns itself, was set there. The SearchModule argument goes unused because all of its
     * providers are wired in initialize.
     */
    @SuppressWarnings("unchecked")
    private void initialize2(final ApiModule apiModuleParam, final ConfigModule configModuleParam,
        final CoreDataModule coreDataModuleParam, final FrameworkModule frameworkModuleParam,
        final MappingModule mappingModuleParam, @SuppressWarnings("unused") SearchModule searchModuleParam,
        final Context contextParam) {
      this.providesUserRepositoryProvider = DoubleCheck.provider(CoreDataModule_ProvidesUserRepositoryFactory.create(coreDataModuleParam, providesOAuthTokenPreferencesProvider, providesLoginApiServiceProvider, providesAccountApiServiceProvider));
      this.providesFavouritesApiServiceProvider = DoubleCheck.provider(CoreDataModule_ProvidesFavouritesApiServiceFactory.create(coreDataModuleParam, providesHalApiRetrofitProvider));
      // Left unmemoized. Its only consumer, on the next line, is memoized, so the favourites
      // SharedPreferences are requested once per component through that path.
      this.providesFavouriteSharedPreferencesProvider = CoreDataModule_ProvidesFavouriteSharedPreferencesFactory.create(coreDataModuleParam, contextProvider);
      this.provideFavouritesPreferencesProvider = DoubleCheck.provider(CoreDataModule_ProvideFavouritesPreferencesFactory.create(coreDataModuleParam, providesFavouriteSharedPreferencesProvider));
      this.providesSharedAppScopeProvider = DoubleCheck.provider(FrameworkModule_ProvidesSharedAppScopeFactory.create(frameworkModuleParam));
      // FavouritesRepository depends on UserRepository, the favourites API, the favourites
      // preference and the shared app CoroutineScope. Its first get() builds all of them,
      // including the HAL Retrofit chain if that is not yet built.
      this.providesFavouritesRepositoryProvider = DoubleCheck.provider(CoreDataModule_ProvidesFavouritesRepositoryFactory.create(coreDataModuleParam, providesUserRepositoryProvider, providesFavouritesApiServiceProvider, provideFavouritesPreferencesProvider, providesSharedAppScopeProvider));
    }

    @Override
    public ISearchUiModule searchUiModule() {
      // The first call builds the UI module from the app context; later calls return the same
      // instance.
      return providesSearchUiModuleProvider.get();
    }

    @Override
    public void inject(SearchActivity searchActivity) {
      injectSearchActivity(searchActivity);
    }

    @Override
    public void inject(SearchResultsFragment searchResultsFragment) {
      injectSearchResultsFragment(searchResultsFragment);
    }

    private SearchActivity injectSearchActivity(SearchActivity instance) {
      // Sets the activity's view-model factory through its members injector. Injecting again
      // replaces it with another new factory.
      SearchActivity_MembersInjector.injectViewModelFactory(instance, searchViewModelFactory());
      return instance;
    }

    private SearchResultsFragment injectSearchResultsFragment(SearchResultsFragment instance) {
      // Unlike the activity, the fragment also receives a new SearchAdapter. Both objects are
      // fresh per injection, while the repositories behind them are shared.
      SearchResultsFragment_MembersInjector.injectViewModelFactory(instance, searchViewModelFactory());
      SearchResultsFragment_MembersInjector.injectAdapter(instance, searchAdapter());
      return instance;
    }
  }
}
