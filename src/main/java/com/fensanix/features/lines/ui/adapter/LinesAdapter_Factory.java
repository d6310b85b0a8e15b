/*
 * Creates LinesAdapter objects, which need no dependencies. create always returns the one shared
 * factory held in InstanceHolder, built when that holder is first accessed, while get() still
 * constructs a new adapter each time.
 */
package com.fensanix.features.lines.ui.adapter;

import dagger.internal.Factory;

public final class LinesAdapter_Factory implements Factory<LinesAdapter> {
  @Override
  public LinesAdapter get() {
    return newInstance();
  }

  public static LinesAdapter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LinesAdapter newInstance() {
    return new LinesAdapter();
  }

  private static final class InstanceHolder {
    static final LinesAdapter_Factory INSTANCE = new LinesAdapter_Factory();
  }
}
