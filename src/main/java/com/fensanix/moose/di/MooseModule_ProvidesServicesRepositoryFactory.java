/*
 * Supplies a ServicesRepository by delegating to MooseModule.providesServicesRepository. Each
 * get() pulls a ServicesApiService and a CoroutineScope from their providers and passes them, with
 * the held module, to the static helper. That helper rejects a null result through
 * Preconditions.checkNotNullFromProvides. Instances come only from create, because the constructor
 * is private.
 */
package com.fensanix.moose.di;

import com.fensanix.api.features.network.services.ServicesApiService;
import com.fensanix.features.services.api.repository.ServicesRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class MooseModule_ProvidesServicesRepositoryFactory implements Factory<ServicesRepository> {
  private final MooseModule module;

  private final Provider<ServicesApiService> servicesApiProvider;

  private final Provider<CoroutineScope> externalScopeProvider;

  private MooseModule_ProvidesServicesRepositoryFactory(MooseModule module,
      Provider<ServicesApiService> servicesApiProvider,
      Provider<CoroutineScope> externalScopeProvider) {
    this.module = module;
    this.servicesApiProvider = servicesApiProvider;
    this.externalScopeProvider = externalScopeProvider;
  }

  @Override
  public ServicesRepository get() {
    // Both providers are asked again on every get(), so whether two repositories share an api
    // service or scope depends on how those providers are bound, not on this class.
    return providesServicesRepository(module, servicesApiProvider.get(), externalScopeProvider.get());
  }

  public static MooseModule_ProvidesServicesRepositoryFactory create(MooseModule module,
      Provider<ServicesApiService> servicesApiProvider,
      Provider<CoroutineScope> externalScopeProvider) {
    return new MooseModule_ProvidesServicesRepositoryFactory(module, servicesApiProvider, externalScopeProvider);
  }

  public static ServicesRepository providesServicesRepository(MooseModule instance,
      ServicesApiService servicesApi, CoroutineScope externalScope) {
    return Preconditions.checkNotNullFromProvides(instance.providesServicesRepository(servicesApi, externalScope));
  }
}
