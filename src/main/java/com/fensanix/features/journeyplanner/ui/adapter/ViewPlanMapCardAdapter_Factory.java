/*
 * Builds ViewPlanMapCardAdapter objects for Dagger from a ConfigRepository provider. get reads the
 * provider once per call and passes the repository to newInstance, which calls the adapter's
 * constructor.
 */
package com.fensanix.features.journeyplanner.ui.adapter;

import com.fensanix.config.api.ConfigRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ViewPlanMapCardAdapter_Factory implements Factory<ViewPlanMapCardAdapter> {
  private final Provider<ConfigRepository> configRepositoryProvider;

  private ViewPlanMapCardAdapter_Factory(Provider<ConfigRepository> configRepositoryProvider) {
    this.configRepositoryProvider = configRepositoryProvider;
  }

  @Override
  public ViewPlanMapCardAdapter get() {
    // The repository is not stored in this factory; it is requested again for every adapter built.
    return newInstance(configRepositoryProvider.get());
  }

  public static ViewPlanMapCardAdapter_Factory create(
      Provider<ConfigRepository> configRepositoryProvider) {
    return new ViewPlanMapCardAdapter_Factory(configRepositoryProvider);
  }

  public static ViewPlanMapCardAdapter newInstance(ConfigRepository configRepository) {
    return new ViewPlanMapCardAdapter(configRepository);
  }
}
