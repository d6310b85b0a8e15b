/*
 * Builds a FavouriteStopWidgetPreferences from a Context. get() reads the Context from its
 * provider each time and constructs a new preferences object, so nothing is cached here;
 * newInstance lets a caller that already has a Context skip the provider.
 */
package com.fensanix.moose.ui.widget.favouritestop;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FavouriteStopWidgetPreferences_Factory implements Factory<FavouriteStopWidgetPreferences> {
  private final Provider<Context> contextProvider;

  private FavouriteStopWidgetPreferences_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public FavouriteStopWidgetPreferences get() {
    return newInstance(contextProvider.get());
  }

  public static FavouriteStopWidgetPreferences_Factory create(Provider<Context> contextProvider) {
    return new FavouriteStopWidgetPreferences_Factory(contextProvider);
  }

  public static FavouriteStopWidgetPreferences newInstance(Context context) {
    return new FavouriteStopWidgetPreferences(context);
  }
}
