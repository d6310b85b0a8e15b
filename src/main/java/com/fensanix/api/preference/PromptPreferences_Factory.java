/*
 * Dagger factory for PromptPreferences: get resolves a Context from its provider and constructs a
 * new preferences object from it.
 */
package com.fensanix.api.preference;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PromptPreferences_Factory implements Factory<PromptPreferences> {
  private final Provider<Context> contextProvider;

  private PromptPreferences_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PromptPreferences get() {
    return newInstance(contextProvider.get());
  }

  /**
   * The provider is stored but not called here, so no context is needed until get runs.
   */
  public static PromptPreferences_Factory create(Provider<Context> contextProvider) {
    return new PromptPreferences_Factory(contextProvider);
  }

  public static PromptPreferences newInstance(Context context) {
    return new PromptPreferences(context);
  }
}
