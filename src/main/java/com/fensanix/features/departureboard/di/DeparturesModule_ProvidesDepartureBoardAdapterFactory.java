/*
 * Exposes the DeparturesModule method that provides a DepartureBoardAdapter as a Dagger factory.
 * It holds the module instance plus providers for a Context and for feedback prompt preferences.
 * get resolves both providers and routes them through the static providesDepartureBoardAdapter,
 * which calls the module method and rejects a null result.
 */
package com.fensanix.features.departureboard.di;

import android.content.Context;

import com.fensanix.features.departureboard.ui.adapter.DepartureBoardAdapter;
import com.fensanix.framework.util.feedback.preference.FeedbackPromptPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DeparturesModule_ProvidesDepartureBoardAdapterFactory implements Factory<DepartureBoardAdapter> {
  /**
   * The module is held directly rather than behind a provider, so every get calls the same module
   * object.
   */
  private final DeparturesModule module;

  private final Provider<Context> contextProvider;

  private final Provider<FeedbackPromptPreferences> feedbackPrefsProvider;

  private DeparturesModule_ProvidesDepartureBoardAdapterFactory(DeparturesModule module,
      Provider<Context> contextProvider,
      Provider<FeedbackPromptPreferences> feedbackPrefsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.feedbackPrefsProvider = feedbackPrefsProvider;
  }

  @Override
  public DepartureBoardAdapter get() {
    return providesDepartureBoardAdapter(module, contextProvider.get(), feedbackPrefsProvider.get());
  }

  public static DeparturesModule_ProvidesDepartureBoardAdapterFactory create(DeparturesModule module,
      Provider<Context> contextProvider,
      Provider<FeedbackPromptPreferences> feedbackPrefsProvider) {
    return new DeparturesModule_ProvidesDepartureBoardAdapterFactory(module, contextProvider, feedbackPrefsProvider);
  }

  public static DepartureBoardAdapter providesDepartureBoardAdapter(DeparturesModule instance,
      Context context, FeedbackPromptPreferences feedbackPrefs) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so a
    // missing adapter fails here instead of at its first use.
    return Preconditions.checkNotNullFromProvides(instance.providesDepartureBoardAdapter(context, feedbackPrefs));
  }
}
