/*
 * Gives Dagger a dependency-free way to build TicketingActionPresenter; get() and newInstance()
 * both construct a fresh presenter on every call.
 */
package com.fensanix.features.tickets.ui.view.presenter;

import dagger.internal.Factory;

public final class TicketingActionPresenter_Factory implements Factory<TicketingActionPresenter> {
  @Override
  public TicketingActionPresenter get() {
    return newInstance();
  }

  public static TicketingActionPresenter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TicketingActionPresenter newInstance() {
    return new TicketingActionPresenter();
  }

  /**
   * Initialized once, on first access from create(), which makes the factory a lazily built shared
   * instance.
   */
  private static final class InstanceHolder {
    static final TicketingActionPresenter_Factory INSTANCE = new TicketingActionPresenter_Factory();
  }
}
