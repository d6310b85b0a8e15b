/*
 * Hands out one shared factory through create(), while each get() or newInstance() call builds a
 * new RegistrationViewPresenter.
 */
package com.fensanix.features.login.ui.view.presenter;

import dagger.internal.Factory;

public final class RegistrationViewPresenter_Factory implements Factory<RegistrationViewPresenter> {
  @Override
  public RegistrationViewPresenter get() {
    return newInstance();
  }

  public static RegistrationViewPresenter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RegistrationViewPresenter newInstance() {
    return new RegistrationViewPresenter();
  }

  /**
   * The nested holder class is initialized on first access to INSTANCE, so the shared factory is
   * created lazily and only once.
   */
  private static final class InstanceHolder {
    static final RegistrationViewPresenter_Factory INSTANCE = new RegistrationViewPresenter_Factory();
  }
}
