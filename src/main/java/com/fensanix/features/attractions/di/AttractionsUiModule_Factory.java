/*
 * Creates an AttractionsUiModule from a Context, so the module itself can be obtained through
 * injection rather than built by hand.
 */
package com.fensanix.features.attractions.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AttractionsUiModule_Factory implements Factory<AttractionsUiModule> {
  private final Provider<Context> contextProvider;

  private AttractionsUiModule_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AttractionsUiModule get() {
    // The Context is resolved at each get, and a new module object is made every time.
    return newInstance(contextProvider.get());
  }

  public static AttractionsUiModule_Factory create(Provider<Context> contextProvider) {
    return new AttractionsUiModule_Factory(contextProvider);
  }

  public static AttractionsUiModule newInstance(Context context) {
    return new AttractionsUiModule(context);
  }
}
