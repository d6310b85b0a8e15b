/*
 * Supplies dependency-free GeoJsonShapeRenderer objects to Dagger; create returns one shared
 * factory, yet get builds a new renderer per call.
 */
package com.fensanix.mapping.ui.renderer;

import dagger.internal.Factory;

public final class GeoJsonShapeRenderer_Factory implements Factory<GeoJsonShapeRenderer> {
  @Override
  public GeoJsonShapeRenderer get() {
    return newInstance();
  }

  public static GeoJsonShapeRenderer_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GeoJsonShapeRenderer newInstance() {
    return new GeoJsonShapeRenderer();
  }

  /**
   * The holder class defers building the shared factory until create first touches it.
   */
  private static final class InstanceHolder {
    static final GeoJsonShapeRenderer_Factory INSTANCE = new GeoJsonShapeRenderer_Factory();
  }
}
