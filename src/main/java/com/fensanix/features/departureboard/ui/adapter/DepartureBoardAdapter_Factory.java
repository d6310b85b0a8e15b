/*
 * Builds departure board adapters from a context and feedback prompt preferences, each obtained
 * through a provider stored when create runs. get resolves both providers and delegates to
 * newInstance. Callers that already hold both values can call newInstance directly and skip the
 * providers.
 */
package com.fensanix.features.departureboard.ui.adapter;

import android.content.Context;

import com.fensanix.framework.util.feedback.preference.FeedbackPromptPreferences;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DepartureBoardAdapter_Factory implements Factory<DepartureBoardAdapter> {
  private final Provider<Context> contextProvider;

  private final Provider<FeedbackPromptPreferences> feedbackPrefsProvider;

  private DepartureBoardAdapter_Factory(Provider<Context> contextProvider,
      Provider<FeedbackPromptPreferences> feedbackPrefsProvider) {
    this.contextProvider = contextProvider;
    this.feedbackPrefsProvider = feedbackPrefsProvider;
  }

  @Override
  public DepartureBoardAdapter get() {
    // The providers are resolved in the constructor's parameter order, context first and then
    // feedback preferences, and both are asked once per get call.
    return newInstance(contextProvider.get(), feedbackPrefsProvider.get());
  }

  public static DepartureBoardAdapter_Factory create(Provider<Context> contextProvider,
      Provider<FeedbackPromptPreferences> feedbackPrefsProvider) {
    return new DepartureBoardAdapter_Factory(contextProvider, feedbackPrefsProvider);
  }

  public static DepartureBoardAdapter newInstance(Context context,
      FeedbackPromptPreferences feedbackPrefs) {
    return new DepartureBoardAdapter(context, feedbackPrefs);
  }
}
