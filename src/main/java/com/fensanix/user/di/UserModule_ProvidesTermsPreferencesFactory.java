/*
 * Builds a TermsPreference from the Context supplied by its provider via
 * UserModule.providesTermsPreferences. Each get() calls the module method again, and a null result
 * is rejected.
 */
package com.fensanix.user.di;

import android.content.Context;

import com.fensanix.features.terms.api.preference.TermsPreference;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class UserModule_ProvidesTermsPreferencesFactory implements Factory<TermsPreference> {
  private final UserModule module;

  private final Provider<Context> contextProvider;

  private UserModule_ProvidesTermsPreferencesFactory(UserModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public TermsPreference get() {
    // DaggerUserComponent wraps this factory in DoubleCheck, so there this runs only on the first
    // request.
    return providesTermsPreferences(module, contextProvider.get());
  }

  public static UserModule_ProvidesTermsPreferencesFactory create(UserModule module,
      Provider<Context> contextProvider) {
    return new UserModule_ProvidesTermsPreferencesFactory(module, contextProvider);
  }

  public static TermsPreference providesTermsPreferences(UserModule instance, Context context) {
    // Throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.providesTermsPreferences(context));
  }
}
