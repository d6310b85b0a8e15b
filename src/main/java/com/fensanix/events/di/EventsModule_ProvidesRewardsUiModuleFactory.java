/*
 * Supplies a RewardsUiModule by calling EventsModule.providesRewardsUiModule with a Context taken
 * from the provider. create stores the module and the provider, and get resolves the Context anew
 * on each call. The static providesRewardsUiModule lets a component skip the factory object and
 * still get the same null check.
 */
package com.fensanix.events.di;

import android.content.Context;

import com.fensanix.features.rewards.di.RewardsUiModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class EventsModule_ProvidesRewardsUiModuleFactory implements Factory<RewardsUiModule> {
  private final EventsModule module;

  private final Provider<Context> contextProvider;

  private EventsModule_ProvidesRewardsUiModuleFactory(EventsModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public RewardsUiModule get() {
    // No caching happens here, so each get yields whatever the module method returns for a freshly
    // provided Context.
    return providesRewardsUiModule(module, contextProvider.get());
  }

  public static EventsModule_ProvidesRewardsUiModuleFactory create(EventsModule module,
      Provider<Context> contextProvider) {
    return new EventsModule_ProvidesRewardsUiModuleFactory(module, contextProvider);
  }

  public static RewardsUiModule providesRewardsUiModule(EventsModule instance, Context context) {
    // Throws if the module method returns null, so a null module never reaches an injection site.
    return Preconditions.checkNotNullFromProvides(instance.providesRewardsUiModule(context));
  }
}
