/*
 * Supplies the list of UiModule objects that the module declares.
 */
package com.fensanix.framework.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

public final class FrameworkModule_ProvidesUiModulesFactory implements Factory<List<UiModule>> {
  private final FrameworkModule module;

  private FrameworkModule_ProvidesUiModulesFactory(FrameworkModule module) {
    this.module = module;
  }

  @Override
  public List<UiModule> get() {
    // Not memoized here; the component caches the list, and both entryUiModule() and
    // navigationItems() read that cached list.
    return providesUiModules(module);
  }

  public static FrameworkModule_ProvidesUiModulesFactory create(FrameworkModule module) {
    return new FrameworkModule_ProvidesUiModulesFactory(module);
  }

  public static List<UiModule> providesUiModules(FrameworkModule instance) {
    // Rejects null with NullPointerException; an empty list is allowed.
    return Preconditions.checkNotNullFromProvides(instance.providesUiModules());
  }
}
