/*
 * Supplies new HeartbeatStatePresenter objects through Dagger's Factory interface; the presenter
 * needs no dependencies, so this factory stores no providers.
 */
package com.fensanix.features.tickets.ui.view.presenter;

import dagger.internal.Factory;

public final class HeartbeatStatePresenter_Factory implements Factory<HeartbeatStatePresenter> {
  @Override
  public HeartbeatStatePresenter get() {
    return newInstance();
  }

  public static HeartbeatStatePresenter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static HeartbeatStatePresenter newInstance() {
    return new HeartbeatStatePresenter();
  }

  /**
   * Loaded on first use, so create() builds the shared factory once and then keeps returning it.
   */
  private static final class InstanceHolder {
    static final HeartbeatStatePresenter_Factory INSTANCE = new HeartbeatStatePresenter_Factory();
  }
}
