/*
 * Constructs an AttractionsHelper around an AttractionsApiService from its provider. The result is
 * what the AdvertHelper and attractions activity injectors store in their attractionsHelper
 * fields.
 */
package com.fensanix.features.attractions.api.helper;

import com.fensanix.api.features.content.AttractionsApiService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AttractionsHelper_Factory implements Factory<AttractionsHelper> {
  private final Provider<AttractionsApiService> apiProvider;

  private AttractionsHelper_Factory(Provider<AttractionsApiService> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public AttractionsHelper get() {
    // Returns a new helper on each call, so any sharing has to come from a scope applied outside
    // this class.
    return newInstance(apiProvider.get());
  }

  public static AttractionsHelper_Factory create(Provider<AttractionsApiService> apiProvider) {
    return new AttractionsHelper_Factory(apiProvider);
  }

  public static AttractionsHelper newInstance(AttractionsApiService api) {
    return new AttractionsHelper(api);
  }
}
