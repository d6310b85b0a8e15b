/*
 * Produces FavouritesRepository instances for Dagger from four providers: UserRepository, the
 * favourites API service, FavouritesPreference and a CoroutineScope. create only stores the
 * providers. Nothing is resolved until get, which pulls each dependency and forwards all four to
 * newInstance in the constructor's order.
 */
package com.fensanix.core.data.repository;

import com.fensanix.api.features.favourites.FavouritesApiService;
import com.fensanix.core.data.preferences.FavouritesPreference;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class FavouritesRepository_Factory implements Factory<FavouritesRepository> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<FavouritesApiService> apiProvider;

  private final Provider<FavouritesPreference> prefsProvider;

  // The scope comes from the graph rather than being built here, so its lifetime is decided by
  // whatever binding supplies the CoroutineScope.
  private final Provider<CoroutineScope> scopeProvider;

  private FavouritesRepository_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<FavouritesApiService> apiProvider,
      Provider<FavouritesPreference> prefsProvider,
      Provider<CoroutineScope> scopeProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.apiProvider = apiProvider;
    this.prefsProvider = prefsProvider;
    this.scopeProvider = scopeProvider;
  }

  @Override
  public FavouritesRepository get() {
    return newInstance(userRepositoryProvider.get(), apiProvider.get(), prefsProvider.get(), scopeProvider.get());
  }

  public static FavouritesRepository_Factory create(
      Provider<UserRepository> userRepositoryProvider, Provider<FavouritesApiService> apiProvider,
      Provider<FavouritesPreference> prefsProvider, Provider<CoroutineScope> scopeProvider) {
    return new FavouritesRepository_Factory(userRepositoryProvider, apiProvider, prefsProvider, scopeProvider);
  }

  // Takes resolved objects rather than providers, so other wiring can build the repository
  // directly with the same argument order that get uses.
  public static FavouritesRepository newInstance(UserRepository userRepositoryProvider,
      FavouritesApiService api, FavouritesPreference prefs, CoroutineScope scope) {
    return new FavouritesRepository(userRepositoryProvider, api, prefs, scope);
  }
}
