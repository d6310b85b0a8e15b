/*
 * Exposes the LinesProvider made by LineJourneyModule.providesLinesProvider to Dagger. The factory
 * holds only the module because that method takes no arguments.
 */
package com.fensanix.features.linejourney.di;

import com.fensanix.features.explore.api.provider.LinesProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LineJourneyModule_ProvidesLinesProviderFactory implements Factory<LinesProvider> {
  private final LineJourneyModule module;

  private LineJourneyModule_ProvidesLinesProviderFactory(LineJourneyModule module) {
    this.module = module;
  }

  @Override
  public LinesProvider get() {
    return providesLinesProvider(module);
  }

  public static LineJourneyModule_ProvidesLinesProviderFactory create(LineJourneyModule module) {
    return new LineJourneyModule_ProvidesLinesProviderFactory(module);
  }

  /**
   * A null result from the module fails here with a NullPointerException instead of being passed
   * on to whoever injects LinesProvider.
   */
  public static LinesProvider providesLinesProvider(LineJourneyModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesLinesProvider());
  }
}
