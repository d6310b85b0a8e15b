/*
 * Supplies an ArrayList of MapBanner for Dagger by calling ExploreModule.providesExploreBanners
 * with a DisruptionsRepository. create binds the module and the repository provider. Every get
 * resolves the repository and asks the module again, so whether callers share one list depends on
 * the module method.
 */
package com.fensanix.features.explore.di;

import com.fensanix.core.data.repository.DisruptionsRepository;
import com.fensanix.features.explore.ui.banners.MapBanner;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.ArrayList;

public final class ExploreModule_ProvidesExploreBannersFactory implements Factory<ArrayList<MapBanner>> {
  private final ExploreModule module;

  private final Provider<DisruptionsRepository> disruptionsRepositoryProvider;

  private ExploreModule_ProvidesExploreBannersFactory(ExploreModule module,
      Provider<DisruptionsRepository> disruptionsRepositoryProvider) {
    this.module = module;
    this.disruptionsRepositoryProvider = disruptionsRepositoryProvider;
  }

  @Override
  public ArrayList<MapBanner> get() {
    return providesExploreBanners(module, disruptionsRepositoryProvider.get());
  }

  public static ExploreModule_ProvidesExploreBannersFactory create(ExploreModule module,
      Provider<DisruptionsRepository> disruptionsRepositoryProvider) {
    return new ExploreModule_ProvidesExploreBannersFactory(module, disruptionsRepositoryProvider);
  }

  public static ArrayList<MapBanner> providesExploreBanners(ExploreModule instance,
      DisruptionsRepository disruptionsRepository) {
    // Rejects a null list with a NullPointerException; an empty list passes through unchanged.
    return Preconditions.checkNotNullFromProvides(instance.providesExploreBanners(disruptionsRepository));
  }
}
