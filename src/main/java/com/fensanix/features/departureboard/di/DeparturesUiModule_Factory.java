/*
 * Supplies DeparturesUiModule instances to Dagger, each built from a Context taken from the stored
 * provider.
 */
package com.fensanix.features.departureboard.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DeparturesUiModule_Factory implements Factory<DeparturesUiModule> {
  private final Provider<Context> contextProvider;

  private DeparturesUiModule_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DeparturesUiModule get() {
    // A new module is constructed on each call, with the Context resolved just before
    // construction.
    return newInstance(contextProvider.get());
  }

  public static DeparturesUiModule_Factory create(Provider<Context> contextProvider) {
    return new DeparturesUiModule_Factory(contextProvider);
  }

  public static DeparturesUiModule newInstance(Context context) {
    return new DeparturesUiModule(context);
  }
}
