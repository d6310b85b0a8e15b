/*
 * Supplies a VehiclesProvider by delegating to ExploreModule.providesVehiclesProvider. The
 * instance method get() pulls a VehiclesApiService, a LinesRepository and a ShapesProvider from
 * its three providers. It then passes them, together with the module, to the static
 * providesVehiclesProvider, which calls the module method and rejects a null result.
 */
package com.fensanix.features.explore.di;

import com.fensanix.api.features.network.vehicles.VehiclesApiService;
import com.fensanix.core.data.repository.LinesRepository;
import com.fensanix.features.explore.api.provider.ShapesProvider;
import com.fensanix.features.explore.api.provider.VehiclesProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ExploreModule_ProvidesVehiclesProviderFactory implements Factory<VehiclesProvider> {
  /**
   * The module whose providesVehiclesProvider method builds the result; it is held so that every
   * get() calls into the same module object.
   */
  private final ExploreModule module;

  private final Provider<VehiclesApiService> apiProvider;

  private final Provider<LinesRepository> linesRepositoryProvider;

  private final Provider<ShapesProvider> shapesProvider;

  private ExploreModule_ProvidesVehiclesProviderFactory(ExploreModule module,
      Provider<VehiclesApiService> apiProvider,
      Provider<LinesRepository> linesRepositoryProvider,
      Provider<ShapesProvider> shapesProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.linesRepositoryProvider = linesRepositoryProvider;
    this.shapesProvider = shapesProvider;
  }

  @Override
  public VehiclesProvider get() {
    // Each call to get() fetches the dependencies in argument order, api first, and the factory
    // keeps no result of its own between calls.
    return providesVehiclesProvider(module, apiProvider.get(), linesRepositoryProvider.get(), shapesProvider.get());
  }

  public static ExploreModule_ProvidesVehiclesProviderFactory create(ExploreModule module,
      Provider<VehiclesApiService> apiProvider,
      Provider<LinesRepository> linesRepositoryProvider,
      Provider<ShapesProvider> shapesProvider) {
    return new ExploreModule_ProvidesVehiclesProviderFactory(module, apiProvider, linesRepositoryProvider, shapesProvider);
  }

  public static VehiclesProvider providesVehiclesProvider(ExploreModule instance,
      VehiclesApiService api, LinesRepository linesRepository, ShapesProvider shapesProvider) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a null VehiclesProvider never leaves this method.
    return Preconditions.checkNotNullFromProvides(instance.providesVehiclesProvider(api, linesRepository, shapesProvider));
  }
}
