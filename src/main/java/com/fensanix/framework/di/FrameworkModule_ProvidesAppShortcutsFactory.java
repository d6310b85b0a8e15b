/*
 * Exposes the module's list of ShortcutInfo entries as a factory that needs no input besides the
 * module itself.
 */
package com.fensanix.framework.di;

import android.content.pm.ShortcutInfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

public final class FrameworkModule_ProvidesAppShortcutsFactory implements Factory<List<ShortcutInfo>> {
  private final FrameworkModule module;

  private FrameworkModule_ProvidesAppShortcutsFactory(FrameworkModule module) {
    this.module = module;
  }

  @Override
  public List<ShortcutInfo> get() {
    // Uncached here; the component wraps this factory in DoubleCheck, so the list is built once
    // per component.
    return providesAppShortcuts(module);
  }

  public static FrameworkModule_ProvidesAppShortcutsFactory create(FrameworkModule module) {
    return new FrameworkModule_ProvidesAppShortcutsFactory(module);
  }

  public static List<ShortcutInfo> providesAppShortcuts(FrameworkModule instance) {
    // A null list is rejected with NullPointerException; an empty list passes.
    return Preconditions.checkNotNullFromProvides(instance.providesAppShortcuts());
  }
}
