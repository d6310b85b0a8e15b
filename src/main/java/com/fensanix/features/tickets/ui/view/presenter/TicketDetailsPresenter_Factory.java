/*
 * Produces TicketDetailsPresenter objects for Dagger; with no dependencies, the factory keeps no
 * state and every get() call returns a separate presenter.
 */
package com.fensanix.features.tickets.ui.view.presenter;

import dagger.internal.Factory;

public final class TicketDetailsPresenter_Factory implements Factory<TicketDetailsPresenter> {
  @Override
  public TicketDetailsPresenter get() {
    return newInstance();
  }

  /**
   * Hands back the one holder instance rather than allocating a new factory.
   */
  public static TicketDetailsPresenter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TicketDetailsPresenter newInstance() {
    return new TicketDetailsPresenter();
  }

  private static final class InstanceHolder {
    static final TicketDetailsPresenter_Factory INSTANCE = new TicketDetailsPresenter_Factory();
  }
}
