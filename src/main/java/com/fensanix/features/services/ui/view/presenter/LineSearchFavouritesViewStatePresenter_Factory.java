/*
 * Builds LineSearchFavouritesViewStatePresenter objects for Dagger: create wraps a provider of the
 * feature-flag map, and each get call asks that provider for the map and passes it to newInstance,
 * which calls the presenter constructor directly.
 */
package com.fensanix.features.services.ui.view.presenter;

import com.fensanix.config.api.ConfigFeatureKey;

import dagger.internal.Factory;
import dagger.internal.Provider;

import java.util.Map;

public final class LineSearchFavouritesViewStatePresenter_Factory implements Factory<LineSearchFavouritesViewStatePresenter> {
  private final Provider<Map<ConfigFeatureKey, Boolean>> featuresProvider;

  private LineSearchFavouritesViewStatePresenter_Factory(
      Provider<Map<ConfigFeatureKey, Boolean>> featuresProvider) {
    this.featuresProvider = featuresProvider;
  }

  @Override
  public LineSearchFavouritesViewStatePresenter get() {
    // The provider is queried on every get, so a new presenter is built each time, holding
    // whatever map the provider returns.
    return newInstance(featuresProvider.get());
  }

  public static LineSearchFavouritesViewStatePresenter_Factory create(
      Provider<Map<ConfigFeatureKey, Boolean>> featuresProvider) {
    return new LineSearchFavouritesViewStatePresenter_Factory(featuresProvider);
  }

  public static LineSearchFavouritesViewStatePresenter newInstance(
      Map<ConfigFeatureKey, Boolean> features) {
    return new LineSearchFavouritesViewStatePresenter(features);
  }
}
