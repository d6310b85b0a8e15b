/*
 * Builds a FavouritesRepository from four inputs: a UserRepository, a FavouritesApiService, a
 * FavouritesPreference and a coroutine scope, each held as a provider and resolved only when get()
 * runs. The resolved values go, in that order, to CoreDataModule.providesFavouritesRepository,
 * whose result is checked for null. The service and preference types are the ones the favourites
 * API service and favourites preferences factories supply, so this factory sits at the end of
 * those chains.
 */
package com.fensanix.core.data.di;

import com.fensanix.api.features.favourites.FavouritesApiService;
import com.fensanix.core.data.preferences.FavouritesPreference;
import com.fensanix.core.data.repository.FavouritesRepository;
import com.fensanix.core.data.repository.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CoreDataModule_ProvidesFavouritesRepositoryFactory implements Factory<FavouritesRepository> {
  private final CoreDataModule module;

  // Held as a provider rather than a value, so the user repository is not created until this
  // factory's get() is called.
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<FavouritesApiService> apiProvider;

  private final Provider<FavouritesPreference> prefsProvider;

  private final Provider<CoroutineScope> scopeProvider;

  private CoreDataModule_ProvidesFavouritesRepositoryFactory(CoreDataModule module,
      Provider<UserRepository> userRepositoryProvider,
      Provider<FavouritesApiService> apiProvider, Provider<FavouritesPreference> prefsProvider,
      Provider<CoroutineScope> scopeProvider) {
    this.module = module;
    this.userRepositoryProvider = userRepositoryProvider;
    this.apiProvider = apiProvider;
    this.prefsProvider = prefsProvider;
    this.scopeProvider = scopeProvider;
  }

  // Java evaluates the four get() calls left to right, so the user repository resolves first; if
  // any of them throws, the later providers are never asked and the module is not called. Each
  // call repeats all four lookups and the module call unless the providers or a wrapper cache
  // them.
  @Override
  public FavouritesRepository get() {
    return providesFavouritesRepository(module, userRepositoryProvider.get(), apiProvider.get(), prefsProvider.get(), scopeProvider.get());
  }

  public static CoreDataModule_ProvidesFavouritesRepositoryFactory create(CoreDataModule module,
      Provider<UserRepository> userRepositoryProvider,
      Provider<FavouritesApiService> apiProvider, Provider<FavouritesPreference> prefsProvider,
      Provider<CoroutineScope> scopeProvider) {
    return new CoreDataModule_ProvidesFavouritesRepositoryFactory(module, userRepositoryProvider, apiProvider, prefsProvider, scopeProvider);
  }

  // Takes the four values already resolved; a null repository from the module throws
  // NullPointerException instead of reaching callers.
  public static FavouritesRepository providesFavouritesRepository(CoreDataModule instance,
      UserRepository userRepository, FavouritesApiService api, FavouritesPreference prefs,
      CoroutineScope scope) {
    return Preconditions.checkNotNullFromProvides(instance.providesFavouritesRepository(userRepository, api, prefs, scope));
  }
}
