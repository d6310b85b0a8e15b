/*
 * Wires a HeartbeatRepository from three injected dependencies: heartbeat preferences, the config
 * repository and a coroutine scope. The providers stay unresolved until get, which fetches one
 * value from each and passes them to newInstance.
 */
package com.fensanix.api.repository;

import com.fensanix.api.preference.HeartbeatPreferences;
import com.fensanix.config.api.ConfigRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class HeartbeatRepository_Factory implements Factory<HeartbeatRepository> {
  private final Provider<HeartbeatPreferences> prefsProvider;

  private final Provider<ConfigRepository> configProvider;

  private final Provider<CoroutineScope> appScopeProvider;

  private HeartbeatRepository_Factory(Provider<HeartbeatPreferences> prefsProvider,
      Provider<ConfigRepository> configProvider, Provider<CoroutineScope> appScopeProvider) {
    this.prefsProvider = prefsProvider;
    this.configProvider = configProvider;
    this.appScopeProvider = appScopeProvider;
  }

  @Override
  public HeartbeatRepository get() {
    // Java evaluates arguments left to right, so the preferences are resolved before the config
    // repository and the scope; if one provider throws, the providers after it are not asked.
    return newInstance(prefsProvider.get(), configProvider.get(), appScopeProvider.get());
  }

  public static HeartbeatRepository_Factory create(
      Provider<HeartbeatPreferences> prefsProvider, Provider<ConfigRepository> configProvider,
      Provider<CoroutineScope> appScopeProvider) {
    return new HeartbeatRepository_Factory(prefsProvider, configProvider, appScopeProvider);
  }

  /**
   * Builds the repository from values already at hand, without going through the providers.
   */
  public static HeartbeatRepository newInstance(HeartbeatPreferences prefs,
      ConfigRepository config, CoroutineScope appScope) {
    return new HeartbeatRepository(prefs, config, appScope);
  }
}
