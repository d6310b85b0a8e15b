/*
 * Supplies LineSelectionViewModel.Factory, the nested factory class, rather than the view model
 * itself. get() reads a lines repository, a favourites repository and a feature-flag map from
 * their providers and passes them to newInstance, which calls the nested class's constructor.
 */
package com.fensanix.features.explore.ui.viewmodel;

import com.fensanix.config.api.ConfigFeatureKey;
import com.fensanix.core.data.repository.FavouritesRepository;
import com.fensanix.core.data.repository.LinesRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import java.util.Map;

public final class LineSelectionViewModel_Factory_Factory implements Factory<LineSelectionViewModel.Factory> {
  private final Provider<LinesRepository> linesRepositoryProvider;

  private final Provider<FavouritesRepository> favouritesRepositoryProvider;

  private final Provider<Map<ConfigFeatureKey, Boolean>> featuresProvider;

  private LineSelectionViewModel_Factory_Factory(
      Provider<LinesRepository> linesRepositoryProvider,
      Provider<FavouritesRepository> favouritesRepositoryProvider,
      Provider<Map<ConfigFeatureKey, Boolean>> featuresProvider) {
    this.linesRepositoryProvider = linesRepositoryProvider;
    this.favouritesRepositoryProvider = favouritesRepositoryProvider;
    this.featuresProvider = featuresProvider;
  }

  @Override
  public LineSelectionViewModel.Factory get() {
    // Java evaluates arguments left to right, so the providers are queried in the order lines,
    // favourites, features, and each get() yields a new LineSelectionViewModel.Factory.
    return newInstance(linesRepositoryProvider.get(), favouritesRepositoryProvider.get(), featuresProvider.get());
  }

  public static LineSelectionViewModel_Factory_Factory create(
      Provider<LinesRepository> linesRepositoryProvider,
      Provider<FavouritesRepository> favouritesRepositoryProvider,
      Provider<Map<ConfigFeatureKey, Boolean>> featuresProvider) {
    return new LineSelectionViewModel_Factory_Factory(linesRepositoryProvider, favouritesRepositoryProvider, featuresProvider);
  }

  /**
   * Takes the dependencies directly instead of through Provider wrappers, and checks none of them
   * for null.
   */
  public static LineSelectionViewModel.Factory newInstance(LinesRepository linesRepository,
      FavouritesRepository favouritesRepository, Map<ConfigFeatureKey, Boolean> features) {
    return new LineSelectionViewModel.Factory(linesRepository, favouritesRepository, features);
  }
}
