/*
 * Fills the attractionsHelper field of an AdvertHelper that was constructed elsewhere, using an
 * AttractionsHelper fetched from the provider when injection runs.
 */
package com.fensanix.events.util;

import com.fensanix.features.attractions.api.helper.AttractionsHelper;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class AdvertHelper_MembersInjector implements MembersInjector<AdvertHelper> {
  private final Provider<AttractionsHelper> attractionsHelperProvider;

  private AdvertHelper_MembersInjector(Provider<AttractionsHelper> attractionsHelperProvider) {
    this.attractionsHelperProvider = attractionsHelperProvider;
  }

  @Override
  public void injectMembers(AdvertHelper instance) {
    // get is called on every injection, so whether two AdvertHelpers share one helper depends on
    // the provider, not on this class.
    injectAttractionsHelper(instance, attractionsHelperProvider.get());
  }

  public static MembersInjector<AdvertHelper> create(
      Provider<AttractionsHelper> attractionsHelperProvider) {
    return new AdvertHelper_MembersInjector(attractionsHelperProvider);
  }

  public static void injectAttractionsHelper(AdvertHelper instance,
      AttractionsHelper attractionsHelper) {
    // Direct field write, so the field cannot be private; an earlier value is overwritten.
    instance.attractionsHelper = attractionsHelper;
  }
}
