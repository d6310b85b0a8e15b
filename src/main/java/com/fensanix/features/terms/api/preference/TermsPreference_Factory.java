/*
 * Supplies TermsPreference objects to the injection graph from the SharedPreferences provider held
 * in prefsProvider. create stores that provider, and get builds an object from it.
 */
package com.fensanix.features.terms.api.preference;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TermsPreference_Factory implements Factory<TermsPreference> {
  private final Provider<SharedPreferences> prefsProvider;

  private TermsPreference_Factory(Provider<SharedPreferences> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  @Override
  public TermsPreference get() {
    // Resolves the SharedPreferences on every call and constructs a fresh TermsPreference, so this
    // factory caches no instance.
    return newInstance(prefsProvider.get());
  }

  public static TermsPreference_Factory create(Provider<SharedPreferences> prefsProvider) {
    return new TermsPreference_Factory(prefsProvider);
  }

  public static TermsPreference newInstance(SharedPreferences prefs) {
    return new TermsPreference(prefs);
  }
}
