/*
 * Passes the module's feedback URL through as a String.
 */
package com.fensanix.framework.di;

import dagger.internal.Factory;

public final class FrameworkModule_ProvidesFeedbackUrlFactory implements Factory<String> {
  private final FrameworkModule module;

  private FrameworkModule_ProvidesFeedbackUrlFactory(FrameworkModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return providesFeedbackUrl(module);
  }

  public static FrameworkModule_ProvidesFeedbackUrlFactory create(FrameworkModule module) {
    return new FrameworkModule_ProvidesFeedbackUrlFactory(module);
  }

  public static String providesFeedbackUrl(FrameworkModule instance) {
    // No null check is applied, so a null URL from the module reaches feedbackUrl() callers
    // unchanged.
    return instance.providesFeedbackUrl();
  }
}
