/*
 * Builds CheckoutStatePresenter objects from a map of feature keys to on or off flags. create
 * stores a Provider of that map, get reads the map from it and passes it to newInstance, and
 * newInstance calls the presenter's constructor.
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
public final class CheckoutStatePresenter_Factory implements Factory<CheckoutStatePresenter> {
  private final Provider<Map<ConfigFeatureKey, Boolean>> featuresProvider;

  private CheckoutStatePresenter_Factory(
      Provider<Map<ConfigFeatureKey, Boolean>> featuresProvider) {
    this.featuresProvider = featuresProvider;
  }

  @Override
  public CheckoutStatePresenter get() {
    // Reads the map again on every call and builds a fresh presenter, so two calls give two
    // distinct presenters.
    return newInstance(featuresProvider.get());
  }

  public static CheckoutStatePresenter_Factory create(
      Provider<Map<ConfigFeatureKey, Boolean>> featuresProvider) {
    return new CheckoutStatePresenter_Factory(featuresProvider);
  }

  public static CheckoutStatePresenter newInstance(
      Map<ConfigFeatureKey, Boolean> features) {
    return new CheckoutStatePresenter(features);
  }
}
