/*
 * Creates SuccessVoucherPresenter objects from a map of ConfigFeatureKey to Boolean. create stores
 * the map's Provider; get fetches the map and passes it through newInstance to the constructor.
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
public final class SuccessVoucherPresenter_Factory implements Factory<SuccessVoucherPresenter> {
  private final Provider<Map<ConfigFeatureKey, Boolean>> featuresProvider;

  private SuccessVoucherPresenter_Factory(
      Provider<Map<ConfigFeatureKey, Boolean>> featuresProvider) {
    this.featuresProvider = featuresProvider;
  }

  @Override
  public SuccessVoucherPresenter get() {
    // The map is fetched again on each call, and each call constructs a new presenter.
    return newInstance(featuresProvider.get());
  }

  public static SuccessVoucherPresenter_Factory create(
      Provider<Map<ConfigFeatureKey, Boolean>> featuresProvider) {
    return new SuccessVoucherPresenter_Factory(featuresProvider);
  }

  // Lets a caller build a presenter straight from a map with no Provider involved.
  public static SuccessVoucherPresenter newInstance(Map<ConfigFeatureKey, Boolean> features) {
    return new SuccessVoucherPresenter(features);
  }
}
