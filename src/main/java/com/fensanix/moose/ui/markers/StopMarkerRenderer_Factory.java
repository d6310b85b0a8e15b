/*
 * Builds a new StopMarkerRenderer on each get() call, with no dependencies. create() always
 * returns the one factory held by InstanceHolder, which the JVM initialises on first access.
 */
package com.fensanix.moose.ui.markers;

import dagger.internal.Factory;

public final class StopMarkerRenderer_Factory implements Factory<StopMarkerRenderer> {
  @Override
  public StopMarkerRenderer get() {
    return newInstance();
  }

  public static StopMarkerRenderer_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static StopMarkerRenderer newInstance() {
    return new StopMarkerRenderer();
  }

  private static final class InstanceHolder {
    static final StopMarkerRenderer_Factory INSTANCE = new StopMarkerRenderer_Factory();
  }
}
