/*
 * Supplies TicketUiStateMapper instances to Dagger through a factory with no dependencies,
 * building a new mapper on every get call.
 */
package com.fensanix.features.tickets.ui.viewmodel.mapper;

import dagger.internal.Factory;

public final class TicketUiStateMapper_Factory implements Factory<TicketUiStateMapper> {
  @Override
  public TicketUiStateMapper get() {
    return newInstance();
  }

  public static TicketUiStateMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TicketUiStateMapper newInstance() {
    return new TicketUiStateMapper();
  }

  /**
   * Holds the single shared factory, so INSTANCE is created only when create first reads it.
   */
  private static final class InstanceHolder {
    static final TicketUiStateMapper_Factory INSTANCE = new TicketUiStateMapper_Factory();
  }
}
