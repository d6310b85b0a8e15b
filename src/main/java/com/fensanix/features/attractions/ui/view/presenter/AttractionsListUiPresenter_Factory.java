/*
 * Supplies AttractionsListUiPresenter objects, which need no dependencies. create returns one
 * shared factory, while each get or newInstance call constructs a separate presenter.
 */
package com.fensanix.features.attractions.ui.view.presenter;

import dagger.internal.Factory;

public final class AttractionsListUiPresenter_Factory implements Factory<AttractionsListUiPresenter> {
  @Override
  public AttractionsListUiPresenter get() {
    return newInstance();
  }

  public static AttractionsListUiPresenter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AttractionsListUiPresenter newInstance() {
    return new AttractionsListUiPresenter();
  }

  /**
   * The shared factory is built lazily, on the first create call, through one-time class
   * initialization.
   */
  private static final class InstanceHolder {
    static final AttractionsListUiPresenter_Factory INSTANCE = new AttractionsListUiPresenter_Factory();
  }
}
