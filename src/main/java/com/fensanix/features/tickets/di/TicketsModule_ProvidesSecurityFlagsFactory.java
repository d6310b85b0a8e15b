/*
 * Exposes the module's pair of integer security flags as a binding by delegating to
 * providesSecurityFlags on the stored TicketsModule.
 */
package com.fensanix.features.tickets.di;

import dagger.internal.Factory;

import kotlin.Pair;

public final class TicketsModule_ProvidesSecurityFlagsFactory implements Factory<Pair<Integer, Integer>> {
  private final TicketsModule module;

  private TicketsModule_ProvidesSecurityFlagsFactory(TicketsModule module) {
    this.module = module;
  }

  @Override
  public Pair<Integer, Integer> get() {
    return providesSecurityFlags(module);
  }

  public static TicketsModule_ProvidesSecurityFlagsFactory create(TicketsModule module) {
    return new TicketsModule_ProvidesSecurityFlagsFactory(module);
  }

  public static Pair<Integer, Integer> providesSecurityFlags(TicketsModule instance) {
    // The Pair comes back exactly as the module returns it, with no null check. The binding
    // depends on nothing beyond the module.
    return instance.providesSecurityFlags();
  }
}
