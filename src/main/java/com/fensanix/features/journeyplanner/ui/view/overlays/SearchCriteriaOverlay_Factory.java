/*
 * Supplies SearchCriteriaOverlay objects to Dagger from a factory with no dependencies. Each get
 * call constructs a separate overlay rather than reusing one.
 */
package com.fensanix.features.journeyplanner.ui.view.overlays;

import dagger.internal.Factory;

public final class SearchCriteriaOverlay_Factory implements Factory<SearchCriteriaOverlay> {
  @Override
  public SearchCriteriaOverlay get() {
    return newInstance();
  }

  public static SearchCriteriaOverlay_Factory create() {
    // Every caller receives the same factory object, built lazily when the nested holder class is
    // first accessed.
    return InstanceHolder.INSTANCE;
  }

  public static SearchCriteriaOverlay newInstance() {
    return new SearchCriteriaOverlay();
  }

  private static final class InstanceHolder {
    static final SearchCriteriaOverlay_Factory INSTANCE = new SearchCriteriaOverlay_Factory();
  }
}
