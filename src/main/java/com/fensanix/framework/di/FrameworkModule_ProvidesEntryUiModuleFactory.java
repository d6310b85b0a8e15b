/*
 * Picks the entry UiModule by passing the list from the UI module provider to the module's
 * providesEntryUiModule.
 */
package com.fensanix.framework.di;

import dagger.internal.Factory;
import dagger.internal.Provider;

import java.util.List;

public final class FrameworkModule_ProvidesEntryUiModuleFactory implements Factory<UiModule> {
  private final FrameworkModule module;

  private final Provider<List<UiModule>> uiModulesProvider;

  private FrameworkModule_ProvidesEntryUiModuleFactory(FrameworkModule module,
      Provider<List<UiModule>> uiModulesProvider) {
    this.module = module;
    this.uiModulesProvider = uiModulesProvider;
  }

  @Override
  public UiModule get() {
    // The list is fetched on each call; when that provider is memoized, the same list instance is
    // passed every time.
    return providesEntryUiModule(module, uiModulesProvider.get());
  }

  public static FrameworkModule_ProvidesEntryUiModuleFactory create(FrameworkModule module,
      Provider<List<UiModule>> uiModulesProvider) {
    return new FrameworkModule_ProvidesEntryUiModuleFactory(module, uiModulesProvider);
  }

  public static UiModule providesEntryUiModule(FrameworkModule instance,
      List<UiModule> uiModules) {
    // Unlike most bindings, no null check wraps this call, so a null choice from the module is
    // passed straight to the caller.
    return instance.providesEntryUiModule(uiModules);
  }
}
