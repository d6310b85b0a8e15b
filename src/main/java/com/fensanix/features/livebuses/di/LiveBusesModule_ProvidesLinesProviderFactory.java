/*
 * Supplies a LinesProvider by calling the no-argument providesLinesProvider on a given
 * LiveBusesModule. The module object is held directly rather than through a provider, and every
 * get() call invokes the module method again.
 */
package com.fensanix.features.livebuses.di;

import com.fensanix.features.explore.api.provider.LinesProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LiveBusesModule_ProvidesLinesProviderFactory implements Factory<LinesProvider> {
  private final LiveBusesModule module;

  private LiveBusesModule_ProvidesLinesProviderFactory(LiveBusesModule module) {
    this.module = module;
  }

  @Override
  public LinesProvider get() {
    return providesLinesProvider(module);
  }

  public static LiveBusesModule_ProvidesLinesProviderFactory create(LiveBusesModule module) {
    return new LiveBusesModule_ProvidesLinesProviderFactory(module);
  }

  public static LinesProvider providesLinesProvider(LiveBusesModule instance) {
    // checkNotNullFromProvides throws if the module method returns null, so the null is reported
    // here instead of later at the consumer.
    return Preconditions.checkNotNullFromProvides(instance.providesLinesProvider());
  }
}
