/*
 * Hands out StopOverviewMarkerRenderer objects, and get() and newInstance() each construct a fresh
 * one. create() shares one stateless factory kept in the nested InstanceHolder class, so repeated
 * create() calls allocate nothing.
 */
package com.fensanix.moose.ui.markers;

import dagger.internal.Factory;

public final class StopOverviewMarkerRenderer_Factory implements Factory<StopOverviewMarkerRenderer> {
  @Override
  public StopOverviewMarkerRenderer get() {
    return newInstance();
  }

  public static StopOverviewMarkerRenderer_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static StopOverviewMarkerRenderer newInstance() {
    return new StopOverviewMarkerRenderer();
  }

  private static final class InstanceHolder {
    static final StopOverviewMarkerRenderer_Factory INSTANCE = new StopOverviewMarkerRenderer_Factory();
  }
}
