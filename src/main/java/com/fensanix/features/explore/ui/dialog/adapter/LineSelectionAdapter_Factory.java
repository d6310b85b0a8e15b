/*
 * Creates LineSelectionAdapter instances from a FavouritesRepository and a map of ConfigFeatureKey
 * flags to Boolean values. get() asks both providers each time it runs and passes their values to
 * newInstance, which calls the adapter constructor.
 */
package com.fensanix.features.explore.ui.dialog.adapter;

import com.fensanix.config.api.ConfigFeatureKey;
import com.fensanix.core.data.repository.FavouritesRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import java.util.Map;

public final class LineSelectionAdapter_Factory implements Factory<LineSelectionAdapter> {
  private final Provider<FavouritesRepository> favouritesRepositoryProvider;

  /**
   * A feature-switch map keyed by ConfigFeatureKey, handed to the adapter as obtained with no
   * copying or filtering in this class.
   */
  private final Provider<Map<ConfigFeatureKey, Boolean>> featuresProvider;

  private LineSelectionAdapter_Factory(Provider<FavouritesRepository> favouritesRepositoryProvider,
      Provider<Map<ConfigFeatureKey, Boolean>> featuresProvider) {
    this.favouritesRepositoryProvider = favouritesRepositoryProvider;
    this.featuresProvider = featuresProvider;
  }

  @Override
  public LineSelectionAdapter get() {
    return newInstance(favouritesRepositoryProvider.get(), featuresProvider.get());
  }

  /**
   * The constructor is private, so this method is the way a factory gets built.
   */
  public static LineSelectionAdapter_Factory create(
      Provider<FavouritesRepository> favouritesRepositoryProvider,
      Provider<Map<ConfigFeatureKey, Boolean>> featuresProvider) {
    return new LineSelectionAdapter_Factory(favouritesRepositoryProvider, featuresProvider);
  }

  public static LineSelectionAdapter newInstance(FavouritesRepository favouritesRepository,
      Map<ConfigFeatureKey, Boolean> features) {
    return new LineSelectionAdapter(favouritesRepository, features);
  }
}
