/*
 * Produces CheckoutUiPresenter objects that take a map from ConfigFeatureKey to Boolean. create
 * wraps a Provider of the map, and get reads the map and forwards it through newInstance to the
 * constructor.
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
public final class CheckoutUiPresenter_Factory implements Factory<CheckoutUiPresenter> {
  private final Provider<Map<ConfigFeatureKey, Boolean>> featuresProvider;

  private CheckoutUiPresenter_Factory(Provider<Map<ConfigFeatureKey, Boolean>> featuresProvider) {
    this.featuresProvider = featuresProvider;
  }

  @Override
  public CheckoutUiPresenter get() {
    // Each call makes a new presenter from whatever map the provider returns at that moment.
    return newInstance(featuresProvider.get());
  }

  public static CheckoutUiPresenter_Factory create(
      Provider<Map<ConfigFeatureKey, Boolean>> featuresProvider) {
    return new CheckoutUiPresenter_Factory(featuresProvider);
  }

  // Usable without a Provider; the map is handed to the constructor as given.
  public static CheckoutUiPresenter newInstance(Map<ConfigFeatureKey, Boolean> features) {
    return new CheckoutUiPresenter(features);
  }
}
