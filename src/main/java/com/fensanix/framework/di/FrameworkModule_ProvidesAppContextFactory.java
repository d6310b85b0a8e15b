/*
 * Turns a Context from the provider into the context the module selects; the component uses the
 * static method for its appContext() accessor.
 */
package com.fensanix.framework.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class FrameworkModule_ProvidesAppContextFactory implements Factory<Context> {
  private final FrameworkModule module;

  private final Provider<Context> contextProvider;

  private FrameworkModule_ProvidesAppContextFactory(FrameworkModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Context get() {
    // Nothing is stored between calls; each get() reads the provider and asks the module again.
    return providesAppContext(module, contextProvider.get());
  }

  public static FrameworkModule_ProvidesAppContextFactory create(FrameworkModule module,
      Provider<Context> contextProvider) {
    return new FrameworkModule_ProvidesAppContextFactory(module, contextProvider);
  }

  public static Context providesAppContext(FrameworkModule instance, Context context) {
    // Throws NullPointerException if the module returns null, so callers can rely on a non-null
    // Context.
    return Preconditions.checkNotNullFromProvides(instance.providesAppContext(context));
  }
}
