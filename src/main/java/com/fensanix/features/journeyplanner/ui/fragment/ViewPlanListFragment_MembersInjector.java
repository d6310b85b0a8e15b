/*
 * Fills a ViewPlanListFragment's view-model factory and ViewPlanAdapter through Dagger members
 * injection. create wraps one provider for each, and injectMembers reads both providers and hands
 * the values to static setters that assign the fields.
 */
package com.fensanix.features.journeyplanner.ui.fragment;

import com.fensanix.features.journeyplanner.ui.adapter.ViewPlanAdapter;
import com.fensanix.features.journeyplanner.ui.viewmodel.JourneyPlannerViewModel;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class ViewPlanListFragment_MembersInjector implements MembersInjector<ViewPlanListFragment> {
  private final Provider<JourneyPlannerViewModel.Factory> viewModelFactoryProvider;

  private final Provider<ViewPlanAdapter> adapterProvider;

  private ViewPlanListFragment_MembersInjector(
      Provider<JourneyPlannerViewModel.Factory> viewModelFactoryProvider,
      Provider<ViewPlanAdapter> adapterProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<ViewPlanListFragment> create(
      Provider<JourneyPlannerViewModel.Factory> viewModelFactoryProvider,
      Provider<ViewPlanAdapter> adapterProvider) {
    return new ViewPlanListFragment_MembersInjector(viewModelFactoryProvider, adapterProvider);
  }

  @Override
  public void injectMembers(ViewPlanListFragment instance) {
    // The factory is set before the adapter; if the adapter provider throws, the factory field is
    // already written.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectAdapter(instance, adapterProvider.get());
  }

  public static void injectViewModelFactory(ViewPlanListFragment instance,
      JourneyPlannerViewModel.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectAdapter(ViewPlanListFragment instance, ViewPlanAdapter adapter) {
    // The adapter is stored as the provider gave it. If the provider builds it through
    // ViewPlanAdapter_Factory, each injection receives a new adapter.
    instance.adapter = adapter;
  }
}
