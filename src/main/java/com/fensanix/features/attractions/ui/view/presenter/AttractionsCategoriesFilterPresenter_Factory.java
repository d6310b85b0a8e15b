/*
 * Supplies AttractionsCategoriesFilterPresenter objects, which need no dependencies. create always
 * returns one shared factory. Each get call builds a new presenter through newInstance, so this
 * factory adds no caching of its own.
 */
package com.fensanix.features.attractions.ui.view.presenter;

import dagger.internal.Factory;

public final class AttractionsCategoriesFilterPresenter_Factory implements Factory<AttractionsCategoriesFilterPresenter> {
  @Override
  public AttractionsCategoriesFilterPresenter get() {
    return newInstance();
  }

  public static AttractionsCategoriesFilterPresenter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AttractionsCategoriesFilterPresenter newInstance() {
    return new AttractionsCategoriesFilterPresenter();
  }

  /**
   * The holder class is initialized only when create first reads INSTANCE, and class
   * initialization runs once, so there is only one factory.
   */
  private static final class InstanceHolder {
    static final AttractionsCategoriesFilterPresenter_Factory INSTANCE = new AttractionsCategoriesFilterPresenter_Factory();
  }
}
