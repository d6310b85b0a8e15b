/*
 * Supplies StripePreferences to Dagger. The provider passed to create is kept, and each get
 * resolves it and constructs a StripePreferences through newInstance.
 */
package com.fensanix.core.data.preferences;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class StripePreferences_Factory implements Factory<StripePreferences> {
  private final Provider<SharedPreferences> preferencesProvider;

  private StripePreferences_Factory(Provider<SharedPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public StripePreferences get() {
    return newInstance(preferencesProvider.get());
  }

  public static StripePreferences_Factory create(
      Provider<SharedPreferences> preferencesProvider) {
    return new StripePreferences_Factory(preferencesProvider);
  }

  // Static, so a caller that already holds a SharedPreferences can build the object directly
  // without a factory or provider.
  public static StripePreferences newInstance(SharedPreferences preferences) {
    return new StripePreferences(preferences);
  }
}
