/*
 * Creates StaticLinesProvider objects with no dependencies. create returns a single factory
 * instance from the nested holder class, initialised when first accessed, whereas each get() call
 * constructs a fresh StaticLinesProvider.
 */
package com.fensanix.features.livebuses.api.provider;

import dagger.internal.Factory;

public final class StaticLinesProvider_Factory implements Factory<StaticLinesProvider> {
  @Override
  public StaticLinesProvider get() {
    return newInstance();
  }

  public static StaticLinesProvider_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static StaticLinesProvider newInstance() {
    return new StaticLinesProvider();
  }

  private static final class InstanceHolder {
    static final StaticLinesProvider_Factory INSTANCE = new StaticLinesProvider_Factory();
  }
}
