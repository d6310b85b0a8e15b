/*
 * Builds an ExploreUiModule from a Context, either through get(), which asks contextProvider for
 * the Context on each call, or directly through the static newInstance.
 */
package com.fensanix.features.explore.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ExploreUiModule_Factory implements Factory<ExploreUiModule> {
  private final Provider<Context> contextProvider;

  private ExploreUiModule_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ExploreUiModule get() {
    return newInstance(contextProvider.get());
  }

  public static ExploreUiModule_Factory create(Provider<Context> contextProvider) {
    return new ExploreUiModule_Factory(contextProvider);
  }

  /**
   * A plain constructor call with no null check on the context.
   */
  public static ExploreUiModule newInstance(Context context) {
    return new ExploreUiModule(context);
  }
}
