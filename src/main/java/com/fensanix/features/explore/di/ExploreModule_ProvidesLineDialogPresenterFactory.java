/*
 * Supplies a LineDialogPresenter for Dagger through ExploreModule, feeding it a map from
 * ConfigFeatureKey to Boolean. create binds the module and the map provider. Each get resolves the
 * map and passes it to providesLineDialogPresenter, whose result must be non-null.
 */
package com.fensanix.features.explore.di;

import com.fensanix.config.api.ConfigFeatureKey;
import com.fensanix.features.explore.ui.view.presenter.LineDialogPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Map;

public final class ExploreModule_ProvidesLineDialogPresenterFactory implements Factory<LineDialogPresenter> {
  private final ExploreModule module;

  /**
   * Resolved on every get, so each presenter receives whatever map the provider returns at that
   * moment.
   */
  private final Provider<Map<ConfigFeatureKey, Boolean>> featuresProvider;

  private ExploreModule_ProvidesLineDialogPresenterFactory(ExploreModule module,
      Provider<Map<ConfigFeatureKey, Boolean>> featuresProvider) {
    this.module = module;
    this.featuresProvider = featuresProvider;
  }

  @Override
  public LineDialogPresenter get() {
    return providesLineDialogPresenter(module, featuresProvider.get());
  }

  public static ExploreModule_ProvidesLineDialogPresenterFactory create(ExploreModule module,
      Provider<Map<ConfigFeatureKey, Boolean>> featuresProvider) {
    return new ExploreModule_ProvidesLineDialogPresenterFactory(module, featuresProvider);
  }

  public static LineDialogPresenter providesLineDialogPresenter(ExploreModule instance,
      Map<ConfigFeatureKey, Boolean> features) {
    // A null presenter from the module becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.providesLineDialogPresenter(features));
  }
}
