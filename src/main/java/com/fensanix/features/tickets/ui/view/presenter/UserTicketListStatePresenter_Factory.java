/*
 * Creates UserTicketListStatePresenter objects for Dagger using only the no-argument constructor;
 * get() delegates to newInstance(), so both paths build presenters the same way.
 */
package com.fensanix.features.tickets.ui.view.presenter;

import dagger.internal.Factory;

public final class UserTicketListStatePresenter_Factory implements Factory<UserTicketListStatePresenter> {
  @Override
  public UserTicketListStatePresenter get() {
    return newInstance();
  }

  /**
   * Returns the shared holder instance, not a fresh factory.
   */
  public static UserTicketListStatePresenter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static UserTicketListStatePresenter newInstance() {
    return new UserTicketListStatePresenter();
  }

  private static final class InstanceHolder {
    static final UserTicketListStatePresenter_Factory INSTANCE = new UserTicketListStatePresenter_Factory();
  }
}
