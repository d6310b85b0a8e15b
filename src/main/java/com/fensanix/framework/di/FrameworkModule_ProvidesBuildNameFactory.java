/*
 * Reads the build name string from the module, needing no other dependency.
 */
package com.fensanix.framework.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FrameworkModule_ProvidesBuildNameFactory implements Factory<String> {
  private final FrameworkModule module;

  private FrameworkModule_ProvidesBuildNameFactory(FrameworkModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    // Each get() calls the module again; caching comes from the DoubleCheck wrapper the component
    // applies.
    return providesBuildName(module);
  }

  public static FrameworkModule_ProvidesBuildNameFactory create(FrameworkModule module) {
    return new FrameworkModule_ProvidesBuildNameFactory(module);
  }

  public static String providesBuildName(FrameworkModule instance) {
    // Only null is rejected, with NullPointerException; any other string is returned as is.
    return Preconditions.checkNotNullFromProvides(instance.providesBuildName());
  }
}
