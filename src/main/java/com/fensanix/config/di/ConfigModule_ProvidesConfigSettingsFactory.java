/*
 * Provides a two-level map of settings, which for each ConfigSettingKey holds a map from
 * ConfigSettingValueKey to an untyped Object value, as built by
 * ConfigModule.providesConfigSettings from the ConfigRepository. The repository is resolved from
 * its provider on each get, and the module is asked again each time.
 */
package com.fensanix.config.di;

import com.fensanix.config.api.ConfigRepository;
import com.fensanix.config.api.ConfigSettingKey;
import com.fensanix.config.api.ConfigSettingValueKey;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Map;

public final class ConfigModule_ProvidesConfigSettingsFactory implements Factory<Map<ConfigSettingKey, Map<ConfigSettingValueKey, Object>>> {
  private final ConfigModule module;

  private final Provider<ConfigRepository> repoProvider;

  private ConfigModule_ProvidesConfigSettingsFactory(ConfigModule module,
      Provider<ConfigRepository> repoProvider) {
    this.module = module;
    this.repoProvider = repoProvider;
  }

  @Override
  public Map<ConfigSettingKey, Map<ConfigSettingValueKey, Object>> get() {
    return providesConfigSettings(module, repoProvider.get());
  }

  public static ConfigModule_ProvidesConfigSettingsFactory create(ConfigModule module,
      Provider<ConfigRepository> repoProvider) {
    return new ConfigModule_ProvidesConfigSettingsFactory(module, repoProvider);
  }

  public static Map<ConfigSettingKey, Map<ConfigSettingValueKey, Object>> providesConfigSettings(
      ConfigModule instance, ConfigRepository repo) {
    // Only the outer map is checked for null; inner maps and Object values pass through unchecked,
    // so readers must cast each value to its real type themselves.
    return Preconditions.checkNotNullFromProvides(instance.providesConfigSettings(repo));
  }
}
