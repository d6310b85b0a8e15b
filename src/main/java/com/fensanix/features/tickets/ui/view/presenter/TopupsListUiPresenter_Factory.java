/*
 * Produces TopupsListUiPresenter objects for Dagger; the factory has no state, and create()
 * returns one shared instance held in a lazily loaded nested class.
 */
package com.fensanix.features.tickets.ui.view.presenter;

import dagger.internal.Factory;

public final class TopupsListUiPresenter_Factory implements Factory<TopupsListUiPresenter> {
  @Override
  public TopupsListUiPresenter get() {
    // Builds a new presenter on each call.
    return newInstance();
  }

  public static TopupsListUiPresenter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TopupsListUiPresenter newInstance() {
    return new TopupsListUiPresenter();
  }

  private static final class InstanceHolder {
    static final TopupsListUiPresenter_Factory INSTANCE = new TopupsListUiPresenter_Factory();
  }
}
