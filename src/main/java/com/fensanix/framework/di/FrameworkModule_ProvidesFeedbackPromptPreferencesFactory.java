/*
 * Creates FeedbackPromptPreferences from the module and a Context; the component wraps this
 * factory in DoubleCheck, so one instance serves each component.
 */
package com.fensanix.framework.di;

import android.content.Context;

import com.fensanix.framework.util.feedback.preference.FeedbackPromptPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class FrameworkModule_ProvidesFeedbackPromptPreferencesFactory implements Factory<FeedbackPromptPreferences> {
  private final FrameworkModule module;

  private final Provider<Context> contextProvider;

  private FrameworkModule_ProvidesFeedbackPromptPreferencesFactory(FrameworkModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public FeedbackPromptPreferences get() {
    // The Context provider is read only when get() runs, which lets the component pass its shared
    // context provider at wiring time.
    return providesFeedbackPromptPreferences(module, contextProvider.get());
  }

  public static FrameworkModule_ProvidesFeedbackPromptPreferencesFactory create(
      FrameworkModule module, Provider<Context> contextProvider) {
    return new FrameworkModule_ProvidesFeedbackPromptPreferencesFactory(module, contextProvider);
  }

  public static FeedbackPromptPreferences providesFeedbackPromptPreferences(FrameworkModule instance,
      Context context) {
    // Throws NullPointerException if the module returns null, so a null preferences object never
    // reaches the component's feedbackPrefs().
    return Preconditions.checkNotNullFromProvides(instance.providesFeedbackPromptPreferences(context));
  }
}
