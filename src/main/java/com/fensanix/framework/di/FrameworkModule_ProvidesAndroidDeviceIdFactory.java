/*
 * Supplies the device identifier string by passing a Context from the given provider to
 * FrameworkModule.providesAndroidDeviceId; the component calls the static method directly.
 */
package com.fensanix.framework.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class FrameworkModule_ProvidesAndroidDeviceIdFactory implements Factory<String> {
  private final FrameworkModule module;

  private final Provider<Context> contextProvider;

  private FrameworkModule_ProvidesAndroidDeviceIdFactory(FrameworkModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public String get() {
    // The Context is fetched on each get() and no result is stored, so the module computes the id
    // anew on every call.
    return providesAndroidDeviceId(module, contextProvider.get());
  }

  public static FrameworkModule_ProvidesAndroidDeviceIdFactory create(FrameworkModule module,
      Provider<Context> contextProvider) {
    return new FrameworkModule_ProvidesAndroidDeviceIdFactory(module, contextProvider);
  }

  public static String providesAndroidDeviceId(FrameworkModule instance, Context context) {
    // A null from the module throws NullPointerException here rather than reaching callers.
    return Preconditions.checkNotNullFromProvides(instance.providesAndroidDeviceId(context));
  }
}
