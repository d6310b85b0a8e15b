/*
 * Supplies a CommonUiModule by pulling a Context from the held provider and passing it to the
 * CommonModule's providesCommonUiModule method. A null result is rejected.
 */
package com.fensanix.features.common.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class CommonModule_ProvidesCommonUiModuleFactory implements Factory<CommonUiModule> {
  private final CommonModule module;

  private final Provider<Context> contextProvider;

  private CommonModule_ProvidesCommonUiModuleFactory(CommonModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public CommonUiModule get() {
    // Each call asks contextProvider for a Context and calls the module again, so any caching must
    // come from a wrapper such as DoubleCheck.
    return providesCommonUiModule(module, contextProvider.get());
  }

  public static CommonModule_ProvidesCommonUiModuleFactory create(CommonModule module,
      Provider<Context> contextProvider) {
    return new CommonModule_ProvidesCommonUiModuleFactory(module, contextProvider);
  }

  public static CommonUiModule providesCommonUiModule(CommonModule instance, Context context) {
    // checkNotNullFromProvides throws a NullPointerException when the module method returns null,
    // so get never hands out null.
    return Preconditions.checkNotNullFromProvides(instance.providesCommonUiModule(context));
  }
}
