/*
 * Supplies TopupsListStatePresenter objects through Dagger's Factory contract; no dependencies are
 * involved, so construction is a plain no-argument call.
 */
package com.fensanix.features.tickets.ui.view.presenter;

import dagger.internal.Factory;

public final class TopupsListStatePresenter_Factory implements Factory<TopupsListStatePresenter> {
  @Override
  public TopupsListStatePresenter get() {
    return newInstance();
  }

  public static TopupsListStatePresenter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TopupsListStatePresenter newInstance() {
    return new TopupsListStatePresenter();
  }

  /**
   * Class initialization runs once even under concurrent first calls, so create() returns the same
   * factory every time.
   */
  private static final class InstanceHolder {
    static final TopupsListStatePresenter_Factory INSTANCE = new TopupsListStatePresenter_Factory();
  }
}
