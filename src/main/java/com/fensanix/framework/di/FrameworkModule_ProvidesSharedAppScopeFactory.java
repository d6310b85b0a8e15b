/*
 * Obtains a CoroutineScope from the module's providesSharedAppScope.
 */
package com.fensanix.framework.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineScope;

public final class FrameworkModule_ProvidesSharedAppScopeFactory implements Factory<CoroutineScope> {
  private final FrameworkModule module;

  private FrameworkModule_ProvidesSharedAppScopeFactory(FrameworkModule module) {
    this.module = module;
  }

  @Override
  public CoroutineScope get() {
    // Every get() asks the module again; the component's DoubleCheck wrapper is what makes
    // sharedScope() return one scope to all callers.
    return providesSharedAppScope(module);
  }

  public static FrameworkModule_ProvidesSharedAppScopeFactory create(FrameworkModule module) {
    return new FrameworkModule_ProvidesSharedAppScopeFactory(module);
  }

  public static CoroutineScope providesSharedAppScope(FrameworkModule instance) {
    // A null scope throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesSharedAppScope());
  }
}
