/*
 * Produces the nested JourneyPlannerViewModel.Factory, not the view model itself, passing it a
 * JourneyRepository. Each get asks repositoryProvider for the repository first, so the provider's
 * own scoping decides whether the factories it builds share one repository.
 */
package com.fensanix.features.journeyplanner.ui.viewmodel;

import com.fensanix.features.journeyplanner.api.repository.JourneyRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class JourneyPlannerViewModel_Factory_Factory implements Factory<JourneyPlannerViewModel.Factory> {
  private final Provider<JourneyRepository> repositoryProvider;

  private JourneyPlannerViewModel_Factory_Factory(
      Provider<JourneyRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public JourneyPlannerViewModel.Factory get() {
    return newInstance(repositoryProvider.get());
  }

  public static JourneyPlannerViewModel_Factory_Factory create(
      Provider<JourneyRepository> repositoryProvider) {
    return new JourneyPlannerViewModel_Factory_Factory(repositoryProvider);
  }

  public static JourneyPlannerViewModel.Factory newInstance(JourneyRepository repository) {
    return new JourneyPlannerViewModel.Factory(repository);
  }
}
