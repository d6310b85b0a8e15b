/*
 * Supplies a function that yields a HashMap of string pairs, taken from the module's
 * providesFeedbackMap.
 */
package com.fensanix.framework.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.HashMap;

import kotlin.jvm.functions.Function0;

public final class FrameworkModule_ProvidesFeedbackMapFactory implements Factory<Function0<HashMap<String, String>>> {
  private final FrameworkModule module;

  private FrameworkModule_ProvidesFeedbackMapFactory(FrameworkModule module) {
    this.module = module;
  }

  @Override
  public Function0<HashMap<String, String>> get() {
    // Returns the function, not the map; the map is produced only when a caller invokes the
    // returned function.
    return providesFeedbackMap(module);
  }

  public static FrameworkModule_ProvidesFeedbackMapFactory create(FrameworkModule module) {
    return new FrameworkModule_ProvidesFeedbackMapFactory(module);
  }

  public static Function0<HashMap<String, String>> providesFeedbackMap(FrameworkModule instance) {
    // Only the function is null-checked; what it returns when invoked is not checked here.
    return Preconditions.checkNotNullFromProvides(instance.providesFeedbackMap());
  }
}
