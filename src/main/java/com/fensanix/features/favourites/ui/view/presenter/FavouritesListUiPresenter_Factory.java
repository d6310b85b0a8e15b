/*
 * Creates FavouritesListUiPresenter objects, passing each one the ConfigFeatureKey-to-Boolean flag
 * map. get resolves the map through the stored provider at call time, and each call builds a
 * separate presenter.
 */
package com.fensanix.features.favourites.ui.view.presenter;

import com.fensanix.config.api.ConfigFeatureKey;

import dagger.internal.Factory;
import dagger.internal.Provider;

import java.util.Map;

public final class FavouritesListUiPresenter_Factory implements Factory<FavouritesListUiPresenter> {
  private final Provider<Map<ConfigFeatureKey, Boolean>> featuresProvider;

  private FavouritesListUiPresenter_Factory(
      Provider<Map<ConfigFeatureKey, Boolean>> featuresProvider) {
    this.featuresProvider = featuresProvider;
  }

  @Override
  public FavouritesListUiPresenter get() {
    return newInstance(featuresProvider.get());
  }

  /**
   * The only way to obtain this factory, because the constructor is private.
   */
  public static FavouritesListUiPresenter_Factory create(
      Provider<Map<ConfigFeatureKey, Boolean>> featuresProvider) {
    return new FavouritesListUiPresenter_Factory(featuresProvider);
  }

  public static FavouritesListUiPresenter newInstance(Map<ConfigFeatureKey, Boolean> features) {
    return new FavouritesListUiPresenter(features);
  }
}
