/*
 * Injects an AttractionsHelper into the attractionsHelper field of a TranslationViewActivity,
 * taking it from the provider each time injectMembers is called.
 */
package com.fensanix.features.attractions.ui.activity;

import com.fensanix.features.attractions.api.helper.AttractionsHelper;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class TranslationViewActivity_MembersInjector implements MembersInjector<TranslationViewActivity> {
  private final Provider<AttractionsHelper> attractionsHelperProvider;

  private TranslationViewActivity_MembersInjector(
      Provider<AttractionsHelper> attractionsHelperProvider) {
    this.attractionsHelperProvider = attractionsHelperProvider;
  }

  @Override
  public void injectMembers(TranslationViewActivity instance) {
    // A fresh provider lookup per injection; whether activities share a helper follows from the
    // provider's scope.
    injectAttractionsHelper(instance, attractionsHelperProvider.get());
  }

  public static MembersInjector<TranslationViewActivity> create(
      Provider<AttractionsHelper> attractionsHelperProvider) {
    return new TranslationViewActivity_MembersInjector(attractionsHelperProvider);
  }

  public static void injectAttractionsHelper(TranslationViewActivity instance,
      AttractionsHelper attractionsHelper) {
    // Static setter that a component can call without an injector instance; it overwrites the
    // field and does not check for null.
    instance.attractionsHelper = attractionsHelper;
  }
}
