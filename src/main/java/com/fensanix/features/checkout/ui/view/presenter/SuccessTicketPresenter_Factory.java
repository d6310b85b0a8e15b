/*
 * Creates SuccessTicketPresenter objects from a feature flag map. create holds a Provider of the
 * map; get reads it and forwards it to newInstance, which calls the presenter's constructor.
 */
package com.fensanix.features.checkout.ui.view.presenter;

import com.fensanix.config.api.ConfigFeatureKey;

import dagger.internal.Factory;
import dagger.internal.Provider;

import java.util.Map;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SuccessTicketPresenter_Factory implements Factory<SuccessTicketPresenter> {
  private final Provider<Map<ConfigFeatureKey, Boolean>> featuresProvider;

  private SuccessTicketPresenter_Factory(
      Provider<Map<ConfigFeatureKey, Boolean>> featuresProvider) {
    this.featuresProvider = featuresProvider;
  }

  @Override
  public SuccessTicketPresenter get() {
    // Every call yields a new presenter built from the map the provider returns then, so
    // presenters from different calls are separate objects.
    return newInstance(featuresProvider.get());
  }

  public static SuccessTicketPresenter_Factory create(
      Provider<Map<ConfigFeatureKey, Boolean>> featuresProvider) {
    return new SuccessTicketPresenter_Factory(featuresProvider);
  }

  public static SuccessTicketPresenter newInstance(Map<ConfigFeatureKey, Boolean> features) {
    return new SuccessTicketPresenter(features);
  }
}
