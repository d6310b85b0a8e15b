/*
 * Supplies JourneyPlanMapOverlay objects to Dagger from a factory with no dependencies. Every get
 * call builds a new overlay, so no overlay is cached.
 */
package com.fensanix.features.journeyplanner.ui.view.overlays;

import dagger.internal.Factory;

public final class JourneyPlanMapOverlay_Factory implements Factory<JourneyPlanMapOverlay> {
  @Override
  public JourneyPlanMapOverlay get() {
    return newInstance();
  }

  public static JourneyPlanMapOverlay_Factory create() {
    // Returns one shared factory, which the JVM creates the first time InstanceHolder is loaded.
    return InstanceHolder.INSTANCE;
  }

  public static JourneyPlanMapOverlay newInstance() {
    return new JourneyPlanMapOverlay();
  }

  private static final class InstanceHolder {
    static final JourneyPlanMapOverlay_Factory INSTANCE = new JourneyPlanMapOverlay_Factory();
  }
}
