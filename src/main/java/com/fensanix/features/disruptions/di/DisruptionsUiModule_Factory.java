/*
 * Produces a disruptions UI module from an Android context supplied by a provider. The context is
 * resolved on each get call and passed to newInstance, which wraps the constructor so a caller
 * that already holds a context can skip the provider.
 */
package com.fensanix.features.disruptions.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DisruptionsUiModule_Factory implements Factory<DisruptionsUiModule> {
  private final Provider<Context> contextProvider;

  private DisruptionsUiModule_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DisruptionsUiModule get() {
    return newInstance(contextProvider.get());
  }

  public static DisruptionsUiModule_Factory create(Provider<Context> contextProvider) {
    return new DisruptionsUiModule_Factory(contextProvider);
  }

  public static DisruptionsUiModule newInstance(Context context) {
    return new DisruptionsUiModule(context);
  }
}
