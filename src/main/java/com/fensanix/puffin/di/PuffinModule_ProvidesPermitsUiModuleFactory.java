/*
 * Provides a PermitsUiModule to Dagger by handing an Android Context to
 * PuffinModule.providesPermitsUiModule. create only records the module and the Context provider.
 * The work happens in get, which resolves the Context and delegates to the static method.
 */
package com.fensanix.puffin.di;

import android.content.Context;

import com.fensanix.features.permits.di.PermitsUiModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class PuffinModule_ProvidesPermitsUiModuleFactory implements Factory<PermitsUiModule> {
  private final PuffinModule module;

  private final Provider<Context> contextProvider;

  private PuffinModule_ProvidesPermitsUiModuleFactory(PuffinModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PermitsUiModule get() {
    return providesPermitsUiModule(module, contextProvider.get());
  }

  public static PuffinModule_ProvidesPermitsUiModuleFactory create(PuffinModule module,
      Provider<Context> contextProvider) {
    return new PuffinModule_ProvidesPermitsUiModuleFactory(module, contextProvider);
  }

  public static PermitsUiModule providesPermitsUiModule(PuffinModule instance, Context context) {
    // Callers that already hold a module and a Context can use this static form and skip the
    // provider. It applies the same NullPointerException check on a null result.
    return Preconditions.checkNotNullFromProvides(instance.providesPermitsUiModule(context));
  }
}
