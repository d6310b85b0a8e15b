/*
 * Supplies LineSearchViewModel.Factory objects through Dagger, holding three providers: the
 * feature-flag map, the lines repository and the favourites repository. get pulls one value from
 * each provider in that fixed order and hands them to newInstance, which passes them unchanged to
 * the Factory constructor. The constructor is private, so create is the only way to build this
 * class.
 */
package com.fensanix.features.services.ui.viewmodel;

import com.fensanix.config.api.ConfigFeatureKey;
import com.fensanix.core.data.repository.FavouritesRepository;
import com.fensanix.core.data.repository.LinesRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import java.util.Map;

public final class LineSearchViewModel_Factory_Factory implements Factory<LineSearchViewModel.Factory> {
  private final Provider<Map<ConfigFeatureKey, Boolean>> featuresProvider;

  private final Provider<LinesRepository> linesRepositoryProvider;

  private final Provider<FavouritesRepository> favouritesRepositoryProvider;

  private LineSearchViewModel_Factory_Factory(Provider<Map<ConfigFeatureKey, Boolean>> featuresProvider,
      Provider<LinesRepository> linesRepositoryProvider,
      Provider<FavouritesRepository> favouritesRepositoryProvider) {
    this.featuresProvider = featuresProvider;
    this.linesRepositoryProvider = linesRepositoryProvider;
    this.favouritesRepositoryProvider = favouritesRepositoryProvider;
  }

  @Override
  public LineSearchViewModel.Factory get() {
    // Arguments are evaluated left to right, so the flag map is obtained before either repository;
    // a provider that throws stops the later ones from being called.
    return newInstance(featuresProvider.get(), linesRepositoryProvider.get(), favouritesRepositoryProvider.get());
  }

  public static LineSearchViewModel_Factory_Factory create(
      Provider<Map<ConfigFeatureKey, Boolean>> featuresProvider,
      Provider<LinesRepository> linesRepositoryProvider,
      Provider<FavouritesRepository> favouritesRepositoryProvider) {
    return new LineSearchViewModel_Factory_Factory(featuresProvider, linesRepositoryProvider, favouritesRepositoryProvider);
  }

  public static LineSearchViewModel.Factory newInstance(Map<ConfigFeatureKey, Boolean> features,
      LinesRepository linesRepository, FavouritesRepository favouritesRepository) {
    return new LineSearchViewModel.Factory(features, linesRepository, favouritesRepository);
  }
}
