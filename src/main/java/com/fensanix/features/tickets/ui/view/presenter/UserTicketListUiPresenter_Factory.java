/*
 * Builds UserTicketListUiPresenter objects for Dagger with no injected dependencies; a single
 * factory from create() can serve every request because it keeps no state.
 */
package com.fensanix.features.tickets.ui.view.presenter;

import dagger.internal.Factory;

public final class UserTicketListUiPresenter_Factory implements Factory<UserTicketListUiPresenter> {
  @Override
  public UserTicketListUiPresenter get() {
    return newInstance();
  }

  public static UserTicketListUiPresenter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Static entry point for building the presenter without going through a factory.
   */
  public static UserTicketListUiPresenter newInstance() {
    return new UserTicketListUiPresenter();
  }

  private static final class InstanceHolder {
    static final UserTicketListUiPresenter_Factory INSTANCE = new UserTicketListUiPresenter_Factory();
  }
}
