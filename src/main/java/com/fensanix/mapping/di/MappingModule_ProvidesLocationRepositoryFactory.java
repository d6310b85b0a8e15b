/*
 * Adapts MappingModule's providesLocationRepository method to Dagger's Factory interface: create
 * pairs a module instance with a Context provider, and each get fetches a Context and delegates to
 * the module through the static providesLocationRepository.
 */
package com.fensanix.mapping.di;

import android.content.Context;

import com.fensanix.mapping.api.repository.LocationRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class MappingModule_ProvidesLocationRepositoryFactory implements Factory<LocationRepository> {
  private final MappingModule module;

  private final Provider<Context> contextProvider;

  private MappingModule_ProvidesLocationRepositoryFactory(MappingModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public LocationRepository get() {
    return providesLocationRepository(module, contextProvider.get());
  }

  public static MappingModule_ProvidesLocationRepositoryFactory create(MappingModule module,
      Provider<Context> contextProvider) {
    return new MappingModule_ProvidesLocationRepositoryFactory(module, contextProvider);
  }

  public static LocationRepository providesLocationRepository(MappingModule instance, Context context) {
    // checkNotNullFromProvides throws NullPointerException when the module method returns null, so
    // get never hands out a null repository.
    return Preconditions.checkNotNullFromProvides(instance.providesLocationRepository(context));
  }
}
