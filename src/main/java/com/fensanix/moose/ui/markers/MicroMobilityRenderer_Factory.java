/*
 * Creates MicroMobilityRenderer objects through the no-argument constructor. The factory itself is
 * one shared instance, held in a lazily initialised nested class, yet each get() returns a new
 * renderer.
 */
package com.fensanix.moose.ui.markers;

import dagger.internal.Factory;

public final class MicroMobilityRenderer_Factory implements Factory<MicroMobilityRenderer> {
  @Override
  public MicroMobilityRenderer get() {
    return newInstance();
  }

  public static MicroMobilityRenderer_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MicroMobilityRenderer newInstance() {
    return new MicroMobilityRenderer();
  }

  private static final class InstanceHolder {
    static final MicroMobilityRenderer_Factory INSTANCE = new MicroMobilityRenderer_Factory();
  }
}
