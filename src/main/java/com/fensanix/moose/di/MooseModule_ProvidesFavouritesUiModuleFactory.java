/*
 * Supplies FavouritesUiModule to Dagger by calling the module's providesFavouritesUiModule with a
 * Context taken from contextProvider at each get.
 */
package com.fensanix.moose.di;

import android.content.Context;

import com.fensanix.features.favourites.di.FavouritesUiModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class MooseModule_ProvidesFavouritesUiModuleFactory implements Factory<FavouritesUiModule> {
  /**
   * The module instance whose providesFavouritesUiModule does the actual construction; the factory
   * only forwards to it.
   */
  private final MooseModule module;

  private final Provider<Context> contextProvider;

  private MooseModule_ProvidesFavouritesUiModuleFactory(MooseModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public FavouritesUiModule get() {
    return providesFavouritesUiModule(module, contextProvider.get());
  }

  public static MooseModule_ProvidesFavouritesUiModuleFactory create(MooseModule module,
      Provider<Context> contextProvider) {
    return new MooseModule_ProvidesFavouritesUiModuleFactory(module, contextProvider);
  }

  public static FavouritesUiModule providesFavouritesUiModule(MooseModule instance,
      Context context) {
    // A null result from the module fails here with a NullPointerException, so get never returns
    // null.
    return Preconditions.checkNotNullFromProvides(instance.providesFavouritesUiModule(context));
  }
}
