/*
 * Builds GooglePayPaymentProvider objects from a map of ConfigTokenKey to String. get fetches the
 * map from tokensProvider on every call and newInstance passes it to the provider's constructor,
 * so each get yields a new payment provider.
 */
package com.fensanix.features.checkout.api.provider;

import com.fensanix.config.api.ConfigTokenKey;

import dagger.internal.Factory;
import dagger.internal.Provider;

import java.util.Map;

public final class GooglePayPaymentProvider_Factory implements Factory<GooglePayPaymentProvider> {
  private final Provider<Map<ConfigTokenKey, String>> tokensProvider;

  private GooglePayPaymentProvider_Factory(
      Provider<Map<ConfigTokenKey, String>> tokensProvider) {
    this.tokensProvider = tokensProvider;
  }

  @Override
  public GooglePayPaymentProvider get() {
    return newInstance(tokensProvider.get());
  }

  /**
   * Returns a new factory wrapping the given provider. The provider is not checked for null until
   * get calls it.
   */
  public static GooglePayPaymentProvider_Factory create(
      Provider<Map<ConfigTokenKey, String>> tokensProvider) {
    return new GooglePayPaymentProvider_Factory(tokensProvider);
  }

  /**
   * The map goes to the constructor exactly as received, with no copy or null check at this point.
   */
  public static GooglePayPaymentProvider newInstance(Map<ConfigTokenKey, String> tokens) {
    return new GooglePayPaymentProvider(tokens);
  }
}
