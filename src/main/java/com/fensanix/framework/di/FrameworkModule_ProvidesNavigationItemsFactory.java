/*
 * Builds the navigation menu map, keyed by Integer, from two inputs: the list of UI modules and an
 * overlay map of the same key and value types. Both come from providers that are read at get()
 * time, and the module's providesNavigationItems turns them into the result.
 */
package com.fensanix.framework.di;

import com.fensanix.framework.ui.navigationdrawer.model.MenuItem;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.List;
import java.util.Map;

public final class FrameworkModule_ProvidesNavigationItemsFactory implements Factory<Map<Integer, MenuItem>> {
  private final FrameworkModule module;

  private final Provider<List<UiModule>> uiModulesProvider;

  private final Provider<Map<Integer, MenuItem>> overlayProvider;

  private FrameworkModule_ProvidesNavigationItemsFactory(FrameworkModule module,
      Provider<List<UiModule>> uiModulesProvider, Provider<Map<Integer, MenuItem>> overlayProvider) {
    this.module = module;
    this.uiModulesProvider = uiModulesProvider;
    this.overlayProvider = overlayProvider;
  }

  @Override
  public Map<Integer, MenuItem> get() {
    // Both providers are read before the module call, list first and then overlay; the component
    // skips this class and calls the static method directly with its cached list and overlay.
    return providesNavigationItems(module, uiModulesProvider.get(), overlayProvider.get());
  }

  public static FrameworkModule_ProvidesNavigationItemsFactory create(FrameworkModule module,
      Provider<List<UiModule>> uiModulesProvider, Provider<Map<Integer, MenuItem>> overlayProvider) {
    return new FrameworkModule_ProvidesNavigationItemsFactory(module, uiModulesProvider, overlayProvider);
  }

  public static Map<Integer, MenuItem> providesNavigationItems(FrameworkModule instance,
      List<UiModule> uiModules, Map<Integer, MenuItem> overlay) {
    // A null map from the module throws NullPointerException; an empty map is returned unchanged.
    return Preconditions.checkNotNullFromProvides(instance.providesNavigationItems(uiModules, overlay));
  }
}
