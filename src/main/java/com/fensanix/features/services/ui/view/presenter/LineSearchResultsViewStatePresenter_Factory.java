/*
 * Builds LineSearchResultsViewStatePresenter objects for Dagger: create stores a provider of the
 * feature-flag map, and get reads one map from it per call and passes it to newInstance, which
 * invokes the presenter constructor.
 */
package com.fensanix.features.services.ui.view.presenter;

import com.fensanix.config.api.ConfigFeatureKey;

import dagger.internal.Factory;
import dagger.internal.Provider;

import java.util.Map;

public final class LineSearchResultsViewStatePresenter_Factory implements Factory<LineSearchResultsViewStatePresenter> {
  private final Provider<Map<ConfigFeatureKey, Boolean>> featuresProvider;

  private LineSearchResultsViewStatePresenter_Factory(
      Provider<Map<ConfigFeatureKey, Boolean>> featuresProvider) {
    this.featuresProvider = featuresProvider;
  }

  @Override
  public LineSearchResultsViewStatePresenter get() {
    // Each get yields a separate presenter, so nothing here caches or shares presenters between
    // callers.
    return newInstance(featuresProvider.get());
  }

  public static LineSearchResultsViewStatePresenter_Factory create(
      Provider<Map<ConfigFeatureKey, Boolean>> featuresProvider) {
    return new LineSearchResultsViewStatePresenter_Factory(featuresProvider);
  }

  public static LineSearchResultsViewStatePresenter newInstance(
      Map<ConfigFeatureKey, Boolean> features) {
    return new LineSearchResultsViewStatePresenter(features);
  }
}
