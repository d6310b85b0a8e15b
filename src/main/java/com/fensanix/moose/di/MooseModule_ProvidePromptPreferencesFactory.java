/*
 * Supplies PromptPreferences to Dagger: get pulls a Context from contextProvider and hands it,
 * with the stored module, to the static providePromptPreferences.
 */
package com.fensanix.moose.di;

import android.content.Context;

import com.fensanix.api.preference.PromptPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class MooseModule_ProvidePromptPreferencesFactory implements Factory<PromptPreferences> {
  private final MooseModule module;

  private final Provider<Context> contextProvider;

  private MooseModule_ProvidePromptPreferencesFactory(MooseModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PromptPreferences get() {
    return providePromptPreferences(module, contextProvider.get());
  }

  /**
   * The constructor is private, so this is the only way to build the factory; it stores both
   * arguments unchanged.
   */
  public static MooseModule_ProvidePromptPreferencesFactory create(MooseModule module,
      Provider<Context> contextProvider) {
    return new MooseModule_ProvidePromptPreferencesFactory(module, contextProvider);
  }

  public static PromptPreferences providePromptPreferences(MooseModule instance, Context context) {
    // A null from the module method becomes a NullPointerException here instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.providePromptPreferences(context));
  }
}
