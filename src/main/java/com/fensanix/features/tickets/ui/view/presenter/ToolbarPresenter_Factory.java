/*
 * Builds ToolbarPresenter objects on demand for Dagger; the factory holds no fields, and all
 * callers of create() share one instance of it.
 */
package com.fensanix.features.tickets.ui.view.presenter;

import dagger.internal.Factory;

public final class ToolbarPresenter_Factory implements Factory<ToolbarPresenter> {
  @Override
  public ToolbarPresenter get() {
    return newInstance();
  }

  public static ToolbarPresenter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Usable directly when no factory object is needed.
   */
  public static ToolbarPresenter newInstance() {
    return new ToolbarPresenter();
  }

  private static final class InstanceHolder {
    static final ToolbarPresenter_Factory INSTANCE = new ToolbarPresenter_Factory();
  }
}
