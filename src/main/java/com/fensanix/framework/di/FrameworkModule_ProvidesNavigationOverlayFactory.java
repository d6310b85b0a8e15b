/*
 * Takes the overlay map of Integer keys to MenuItem values from the module, with no other input.
 */
package com.fensanix.framework.di;

import com.fensanix.framework.ui.navigationdrawer.model.MenuItem;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

public final class FrameworkModule_ProvidesNavigationOverlayFactory implements Factory<Map<Integer, MenuItem>> {
  private final FrameworkModule module;

  private FrameworkModule_ProvidesNavigationOverlayFactory(FrameworkModule module) {
    this.module = module;
  }

  @Override
  public Map<Integer, MenuItem> get() {
    // Recomputed on each call here; the component caches it and also feeds the cached map into the
    // navigation items binding.
    return providesNavigationOverlay(module);
  }

  public static FrameworkModule_ProvidesNavigationOverlayFactory create(FrameworkModule module) {
    return new FrameworkModule_ProvidesNavigationOverlayFactory(module);
  }

  public static Map<Integer, MenuItem> providesNavigationOverlay(FrameworkModule instance) {
    // A null overlay throws NullPointerException, so navigation items are never built from a null
    // overlay.
    return Preconditions.checkNotNullFromProvides(instance.providesNavigationOverlay());
  }
}
