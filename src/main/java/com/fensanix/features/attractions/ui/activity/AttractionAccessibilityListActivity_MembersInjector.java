/*
 * Sets the attractionsHelper field of an AttractionAccessibilityListActivity to an
 * AttractionsHelper supplied by a provider. create stores the provider, and injectMembers resolves
 * it and passes the result to the static setter.
 */
package com.fensanix.features.attractions.ui.activity;

import com.fensanix.features.attractions.api.helper.AttractionsHelper;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class AttractionAccessibilityListActivity_MembersInjector implements MembersInjector<AttractionAccessibilityListActivity> {
  private final Provider<AttractionsHelper> attractionsHelperProvider;

  private AttractionAccessibilityListActivity_MembersInjector(
      Provider<AttractionsHelper> attractionsHelperProvider) {
    this.attractionsHelperProvider = attractionsHelperProvider;
  }

  @Override
  public void injectMembers(AttractionAccessibilityListActivity instance) {
    // The helper is obtained at injection time, not when the injector is built, so the activity
    // only has it once injectMembers has run.
    injectAttractionsHelper(instance, attractionsHelperProvider.get());
  }

  public static MembersInjector<AttractionAccessibilityListActivity> create(
      Provider<AttractionsHelper> attractionsHelperProvider) {
    return new AttractionAccessibilityListActivity_MembersInjector(attractionsHelperProvider);
  }

  public static void injectAttractionsHelper(AttractionAccessibilityListActivity instance,
      AttractionsHelper attractionsHelper) {
    // Assigns the field directly, without a null check, replacing any helper set earlier; the
    // field therefore cannot be private.
    instance.attractionsHelper = attractionsHelper;
  }
}
