/*
 * Builds SavedJourneyWidgetPreferences objects from an Android Context. The factory keeps only the
 * context provider and fetches a context at each get call. It passes that context to newInstance,
 * which can also be called directly when a Context is already at hand.
 */
package com.fensanix.moose.ui.widget.savedjourney;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SavedJourneyWidgetPreferences_Factory implements Factory<SavedJourneyWidgetPreferences> {
  private final Provider<Context> contextProvider;

  private SavedJourneyWidgetPreferences_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SavedJourneyWidgetPreferences get() {
    return newInstance(contextProvider.get());
  }

  public static SavedJourneyWidgetPreferences_Factory create(Provider<Context> contextProvider) {
    return new SavedJourneyWidgetPreferences_Factory(contextProvider);
  }

  public static SavedJourneyWidgetPreferences newInstance(Context context) {
    return new SavedJourneyWidgetPreferences(context);
  }
}
