/*
 * Supplies DemoUiModule instances to Dagger, each built from a Context obtained from the stored
 * provider.
 */
package com.fensanix.features.demo.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DemoUiModule_Factory implements Factory<DemoUiModule> {
  private final Provider<Context> contextProvider;

  private DemoUiModule_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DemoUiModule get() {
    // Constructs a new module on every call, and the provider is not read until get runs.
    return newInstance(contextProvider.get());
  }

  public static DemoUiModule_Factory create(Provider<Context> contextProvider) {
    return new DemoUiModule_Factory(contextProvider);
  }

  public static DemoUiModule newInstance(Context context) {
    return new DemoUiModule(context);
  }
}
