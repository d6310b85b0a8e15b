/*
 * Supplies TermsRepository objects by combining a TermsApiService and a TermsPreference, each
 * taken from its own provider when get is called. create stores both providers. newInstance is the
 * static path for callers that already hold resolved values.
 */
package com.fensanix.features.terms.api.repository;

import com.fensanix.api.features.user.terms.TermsApiService;
import com.fensanix.features.terms.api.preference.TermsPreference;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TermsRepository_Factory implements Factory<TermsRepository> {
  private final Provider<TermsApiService> apiProvider;

  private final Provider<TermsPreference> prefsProvider;

  private TermsRepository_Factory(Provider<TermsApiService> apiProvider,
      Provider<TermsPreference> prefsProvider) {
    this.apiProvider = apiProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public TermsRepository get() {
    // Both providers are queried on each call, the API first and then the preferences. The results
    // go straight to the TermsRepository constructor in that argument order, so a new repository
    // is built every time.
    return newInstance(apiProvider.get(), prefsProvider.get());
  }

  public static TermsRepository_Factory create(Provider<TermsApiService> apiProvider,
      Provider<TermsPreference> prefsProvider) {
    return new TermsRepository_Factory(apiProvider, prefsProvider);
  }

  public static TermsRepository newInstance(TermsApiService api, TermsPreference prefs) {
    return new TermsRepository(api, prefs);
  }
}
