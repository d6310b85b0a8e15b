/*
 * Gives the Activity class that the module names as the launch target, as a Class object rather
 * than an instance.
 */
package com.fensanix.framework.di;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FrameworkModule_ProvidesLaunchActivityFactory implements Factory<Class<? extends Activity>> {
  private final FrameworkModule module;

  private FrameworkModule_ProvidesLaunchActivityFactory(FrameworkModule module) {
    this.module = module;
  }

  @Override
  public Class<? extends Activity> get() {
    // Each call asks the module again; the component's DoubleCheck wrapper makes it one lookup per
    // component.
    return providesLaunchActivity(module);
  }

  public static FrameworkModule_ProvidesLaunchActivityFactory create(FrameworkModule module) {
    return new FrameworkModule_ProvidesLaunchActivityFactory(module);
  }

  public static Class<? extends Activity> providesLaunchActivity(FrameworkModule instance) {
    // A null class throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.providesLaunchActivity());
  }
}
