/*
 * Builds an AppUiModule straight from its constructor, passing a Context that is read from
 * contextProvider whenever get runs. There is no module method and no null check, since a
 * constructor cannot yield null.
 */
package com.fensanix.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AppUiModule_Factory implements Factory<AppUiModule> {
  private final Provider<Context> contextProvider;

  private AppUiModule_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AppUiModule get() {
    return newInstance(contextProvider.get());
  }

  public static AppUiModule_Factory create(Provider<Context> contextProvider) {
    return new AppUiModule_Factory(contextProvider);
  }

  /**
   * A new instance is created on every call.
   */
  public static AppUiModule newInstance(Context context) {
    return new AppUiModule(context);
  }
}
