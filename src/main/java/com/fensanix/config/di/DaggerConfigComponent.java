/*
 * Assembles a configuration object graph: a builder takes an Android Context and an optional
 * ConfigModule, and build() gives both to a component that chains the module's provision methods
 * into providers. Context feeds the OkHttpClient.Builder and then the OkHttpClient, which joins a
 * String and a Retrofit.Builder to form the Retrofit behind ConfigApiService; that service, a
 * loader and a coroutine scope yield ConfigRepository. Every chain is wrapped in DoubleCheck, so
 * each object is built on first request and then reused for the life of the component. The preview
 * flag and the map accessors read that shared repository but compute their results on every call.
 */
package com.fensanix.config.di;

import android.content.Context;

import com.fensanix.config.api.ConfigApiKey;
import com.fensanix.config.api.ConfigApiService;
import com.fensanix.config.api.ConfigFeatureKey;
import com.fensanix.config.api.ConfigLoader;
import com.fensanix.config.api.ConfigRepository;
import com.fensanix.config.api.ConfigSettingKey;
import com.fensanix.config.api.ConfigSettingValueKey;
import com.fensanix.config.api.ConfigTokenKey;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Map;

import kotlinx.coroutines.CoroutineScope;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@SuppressWarnings("unchecked")
public final class DaggerConfigComponent {
  private DaggerConfigComponent() {
  }

  /**
   * Every build() yields an independent component whose cached objects are never shared with
   * another component.
   */
  public static ConfigComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements ConfigComponent.Builder {
    private Context context;

    private ConfigModule configModule;

    @Override
    public Builder context(Context context) {
      // A null context throws NullPointerException here, at the call site, rather than later in
      // build().
      this.context = Preconditions.checkNotNull(context);
      return this;
    }

    @Override
    public Builder config(ConfigModule configModule) {
      this.configModule = Preconditions.checkNotNull(configModule);
      return this;
    }

    @Override
    public ConfigComponent build() {
      // Context has no default, so build() throws IllegalStateException when context(...) was
      // never called.
      Preconditions.checkBuilderRequirement(context, Context.class);
      if (configModule == null) {
        // The module is optional; an unset one is replaced by a new default instance.
        this.configModule = new ConfigModule();
      }
      return new ConfigComponentImpl(configModule, context);
    }
  }

  private static final class ConfigComponentImpl implements ConfigComponent {
    private final ConfigModule configModule;

    private final ConfigComponentImpl configComponentImpl = this;

    Provider<Context> contextProvider;

    Provider<OkHttpClient.Builder> providesOkHttpClientBuilderProvider;

    Provider<String> providesConfigApiProvider;

    Provider<OkHttpClient> providesOkHttpClientProvider;

    Provider<Retrofit.Builder> providesRetrofitBuilderProvider;

    Provider<ConfigApiService> providesConfigApiServiceProvider;

    Provider<ConfigLoader> providesConfigLoaderProvider;

    Provider<Retrofit> providesRetrofitProvider;

    Provider<CoroutineScope> providesConfigScopeProvider;

    Provider<ConfigRepository> providesConfigRepositoryProvider;

    ConfigComponentImpl(ConfigModule configModuleParam, Context contextParam) {
      this.configModule = configModuleParam;
      initialize(configModuleParam, contextParam);
    }

    /**
     * Order matters: each factory captures the provider fields it is given at the moment it is
     * created, so a provider must be assigned before any line that passes it on, or its dependant
     * would hold null. No object is built here; construction waits for the first get().
     */
    private void initialize(final ConfigModule configModuleParam, Context contextParam) {
      this.providesConfigApiProvider = DoubleCheck.provider(ConfigModule_ProvidesConfigApiFactory.create(configModuleParam));

      this.contextProvider = InstanceFactory.create(contextParam);

      this.providesOkHttpClientBuilderProvider = DoubleCheck.provider(ConfigModule_ProvidesOkHttpClientBuilderFactory.create(configModuleParam, contextProvider));

      this.providesOkHttpClientProvider = DoubleCheck.provider(ConfigModule_ProvidesOkHttpClientFactory.create(configModuleParam, providesOkHttpClientBuilderProvider));

      this.providesRetrofitBuilderProvider = DoubleCheck.provider(ConfigModule_ProvidesRetrofitBuilderFactory.create(configModuleParam));

      this.providesRetrofitProvider = DoubleCheck.provider(ConfigModule_ProvidesRetrofitFactory.create(configModuleParam, providesConfigApiProvider, providesOkHttpClientProvider, providesRetrofitBuilderProvider));

      this.providesConfigApiServiceProvider = DoubleCheck.provider(ConfigModule_ProvidesConfigApiServiceFactory.create(configModuleParam, providesRetrofitProvider));

      this.providesConfigLoaderProvider = DoubleCheck.provider(ConfigModule_ProvidesConfigLoaderFactory.create(configModuleParam));

      this.providesConfigScopeProvider = DoubleCheck.provider(ConfigModule_ProvidesConfigScopeFactory.create(configModuleParam));

      this.providesConfigRepositoryProvider = DoubleCheck.provider(ConfigModule_ProvidesConfigRepositoryFactory.create(configModuleParam, providesConfigApiServiceProvider, providesConfigLoaderProvider, providesConfigScopeProvider));
    }

    @Override
    public ConfigRepository configRepository() {
      // The first call runs the whole chain from Context through Retrofit and the API service;
      // later calls return the cached repository.
      return providesConfigRepositoryProvider.get();
    }

    @Override
    public ConfigLoader configLoader() {
      return providesConfigLoaderProvider.get();
    }

    @Override
    public boolean isInPreview() {
      // The module is called directly with the cached repository, so the flag is worked out again
      // on each call rather than stored.
      return configModule.providesPreview(providesConfigRepositoryProvider.get());
    }

    @Override
    public Map<ConfigApiKey, String> apis() {
      // As with the tokens, features, experiments and settings accessors below, the map is rebuilt
      // from the repository on every call rather than cached.
      return ConfigModule_ProvidesConfigApisFactory.providesConfigApis(configModule, providesConfigRepositoryProvider.get());
    }

    @Override
    public Map<ConfigTokenKey, String> tokens() {
      return ConfigModule_ProvidesConfigTokensFactory.providesConfigTokens(configModule, providesConfigRepositoryProvider.get());
    }

    @Override
    public Map<ConfigFeatureKey, Boolean> features() {
      return ConfigModule_ProvidesConfigFeaturesFactory.providesConfigFeatures(configModule, providesConfigRepositoryProvider.get());
    }

    @Override
    public Map<String, Boolean> experiments() {
      return ConfigModule_ProvidesConfigExperimentsFactory.providesConfigExperiments(configModule, providesConfigRepositoryProvider.get());
    }

    @Override
    public Map<ConfigSettingKey, Map<ConfigSettingValueKey, Object>> settings() {
      return ConfigModule_ProvidesConfigSettingsFactory.providesConfigSettings(configModule, providesConfigRepositoryProvider.get());
    }
  }
}
