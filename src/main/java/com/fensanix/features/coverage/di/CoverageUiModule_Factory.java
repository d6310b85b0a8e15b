/*
 * Supplies CoverageUiModule instances to Dagger, each built from an Android Context provider.
 */
package com.fensanix.features.coverage.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CoverageUiModule_Factory implements Factory<CoverageUiModule> {
  private final Provider<Context> contextProvider;

  private CoverageUiModule_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public CoverageUiModule get() {
    // The Context is fetched from the provider on each get, and every call constructs a new
    // module.
    return newInstance(contextProvider.get());
  }

  public static CoverageUiModule_Factory create(Provider<Context> contextProvider) {
    return new CoverageUiModule_Factory(contextProvider);
  }

  public static CoverageUiModule newInstance(Context context) {
    return new CoverageUiModule(context);
  }
}
