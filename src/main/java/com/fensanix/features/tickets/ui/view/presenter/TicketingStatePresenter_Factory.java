/*
 * Creates TicketingStatePresenter objects for Dagger without any injected inputs; the factory
 * itself is stateless and reused, while the presenters are not.
 */
package com.fensanix.features.tickets.ui.view.presenter;

import dagger.internal.Factory;

public final class TicketingStatePresenter_Factory implements Factory<TicketingStatePresenter> {
  @Override
  public TicketingStatePresenter get() {
    // A new presenter per call; nothing is cached here.
    return newInstance();
  }

  public static TicketingStatePresenter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TicketingStatePresenter newInstance() {
    return new TicketingStatePresenter();
  }

  private static final class InstanceHolder {
    static final TicketingStatePresenter_Factory INSTANCE = new TicketingStatePresenter_Factory();
  }
}
