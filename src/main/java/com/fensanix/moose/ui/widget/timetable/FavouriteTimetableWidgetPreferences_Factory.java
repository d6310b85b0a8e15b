/*
 * Creates FavouriteTimetableWidgetPreferences from an Android Context. The factory stores only a
 * context provider, and get asks it for a context each time. It passes that context to
 * newInstance, so each get call constructs a new preferences object.
 */
package com.fensanix.moose.ui.widget.timetable;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FavouriteTimetableWidgetPreferences_Factory implements Factory<FavouriteTimetableWidgetPreferences> {
  private final Provider<Context> contextProvider;

  private FavouriteTimetableWidgetPreferences_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public FavouriteTimetableWidgetPreferences get() {
    return newInstance(contextProvider.get());
  }

  public static FavouriteTimetableWidgetPreferences_Factory create(
      Provider<Context> contextProvider) {
    return new FavouriteTimetableWidgetPreferences_Factory(contextProvider);
  }

  public static FavouriteTimetableWidgetPreferences newInstance(Context context) {
    return new FavouriteTimetableWidgetPreferences(context);
  }
}
