/*
 * Produces a fresh VehicleMarkerRenderer per get() call through its no-argument constructor. The
 * factory holds no state, so create() returns the single lazily built instance from
 * InstanceHolder.
 */
package com.fensanix.moose.ui.markers;

import dagger.internal.Factory;

public final class VehicleMarkerRenderer_Factory implements Factory<VehicleMarkerRenderer> {
  @Override
  public VehicleMarkerRenderer get() {
    return newInstance();
  }

  public static VehicleMarkerRenderer_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static VehicleMarkerRenderer newInstance() {
    return new VehicleMarkerRenderer();
  }

  private static final class InstanceHolder {
    static final VehicleMarkerRenderer_Factory INSTANCE = new VehicleMarkerRenderer_Factory();
  }
}
