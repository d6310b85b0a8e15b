/*
 * Assembles a HeartbeatRepository for Dagger from three dependencies: HeartbeatPreferences, a
 * ConfigRepository and a CoroutineScope passed as appScope. get resolves each provider and
 * forwards the values to PuffinModule.providesHeartbeatRepository, which does the actual
 * construction. Nothing is resolved until get runs, so building the factory does not create any of
 * the dependencies.
 */
package com.fensanix.puffin.di;

import com.fensanix.api.preference.HeartbeatPreferences;
import com.fensanix.api.repository.HeartbeatRepository;
import com.fensanix.config.api.ConfigRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class PuffinModule_ProvidesHeartbeatRepositoryFactory implements Factory<HeartbeatRepository> {
  private final PuffinModule module;

  private final Provider<HeartbeatPreferences> prefsProvider;

  private final Provider<ConfigRepository> configProvider;

  private final Provider<CoroutineScope> appScopeProvider;

  private PuffinModule_ProvidesHeartbeatRepositoryFactory(PuffinModule module,
      Provider<HeartbeatPreferences> prefsProvider, Provider<ConfigRepository> configProvider,
      Provider<CoroutineScope> appScopeProvider) {
    this.module = module;
    this.prefsProvider = prefsProvider;
    this.configProvider = configProvider;
    this.appScopeProvider = appScopeProvider;
  }

  @Override
  public HeartbeatRepository get() {
    // Java evaluates arguments left to right, so the providers are resolved in order: prefs, then
    // config, then appScope. If an earlier provider throws, the later ones are never asked.
    return providesHeartbeatRepository(module, prefsProvider.get(), configProvider.get(), appScopeProvider.get());
  }

  public static PuffinModule_ProvidesHeartbeatRepositoryFactory create(PuffinModule module,
      Provider<HeartbeatPreferences> prefsProvider, Provider<ConfigRepository> configProvider,
      Provider<CoroutineScope> appScopeProvider) {
    return new PuffinModule_ProvidesHeartbeatRepositoryFactory(module, prefsProvider, configProvider, appScopeProvider);
  }

  public static HeartbeatRepository providesHeartbeatRepository(PuffinModule instance,
      HeartbeatPreferences prefs, ConfigRepository config, CoroutineScope appScope) {
    // A null repository from the module triggers a NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.providesHeartbeatRepository(prefs, config, appScope));
  }
}
