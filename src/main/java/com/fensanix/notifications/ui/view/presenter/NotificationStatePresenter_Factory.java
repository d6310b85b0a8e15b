/*
 * Supplies NotificationStatePresenter to Dagger with no dependencies. get builds a new presenter
 * through newInstance on every call, while create always returns the one factory held in the
 * lazily loaded holder class.
 */
package com.fensanix.notifications.ui.view.presenter;

import dagger.internal.Factory;

public final class NotificationStatePresenter_Factory implements Factory<NotificationStatePresenter> {
  @Override
  public NotificationStatePresenter get() {
    return newInstance();
  }

  public static NotificationStatePresenter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static NotificationStatePresenter newInstance() {
    return new NotificationStatePresenter();
  }

  private static final class InstanceHolder {
    static final NotificationStatePresenter_Factory INSTANCE = new NotificationStatePresenter_Factory();
  }
}
