/*
 * Supplies FilteredDisruptionsListViewModel.Factory objects, which need no dependencies, so create
 * hands back one shared injector while get still builds a new factory each time.
 */
package com.fensanix.features.disruptions.ui.viewmodel;

import dagger.internal.Factory;

public final class FilteredDisruptionsListViewModel_Factory_Factory implements Factory<FilteredDisruptionsListViewModel.Factory> {
  @Override
  public FilteredDisruptionsListViewModel.Factory get() {
    return newInstance();
  }

  public static FilteredDisruptionsListViewModel_Factory_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FilteredDisruptionsListViewModel.Factory newInstance() {
    return new FilteredDisruptionsListViewModel.Factory();
  }

  /**
   * The JVM creates INSTANCE on first use of this holder class, once and thread-safely.
   */
  private static final class InstanceHolder {
    static final FilteredDisruptionsListViewModel_Factory_Factory INSTANCE = new FilteredDisruptionsListViewModel_Factory_Factory();
  }
}
