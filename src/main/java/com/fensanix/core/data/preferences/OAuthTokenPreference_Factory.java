/*
 * Builds OAuthTokenPreference objects for Dagger from a SharedPreferences provider kept since
 * create; get resolves the provider and passes the result through newInstance.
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
public final class OAuthTokenPreference_Factory implements Factory<OAuthTokenPreference> {
  private final Provider<SharedPreferences> prefsProvider;

  private OAuthTokenPreference_Factory(Provider<SharedPreferences> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  @Override
  public OAuthTokenPreference get() {
    // Every call constructs a new OAuthTokenPreference; this factory holds no instance of its own,
    // so any sharing has to come from whatever wraps it.
    return newInstance(prefsProvider.get());
  }

  public static OAuthTokenPreference_Factory create(Provider<SharedPreferences> prefsProvider) {
    return new OAuthTokenPreference_Factory(prefsProvider);
  }

  public static OAuthTokenPreference newInstance(SharedPreferences prefs) {
    return new OAuthTokenPreference(prefs);
  }
}
