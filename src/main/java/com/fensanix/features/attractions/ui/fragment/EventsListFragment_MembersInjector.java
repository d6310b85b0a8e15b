/*
 * Fills three fields of an EventsListFragment: the events view-model factory, the location
 * repository and the adapter. create stores one provider for each. injectMembers then pulls a
 * value from each provider in turn and writes it through a static setter that assigns the field
 * directly. Every injectMembers call asks the providers again.
 */
package com.fensanix.features.attractions.ui.fragment;

import com.fensanix.features.attractions.ui.viewmodel.EventsViewModel;
import com.fensanix.features.common.adapter.WhatsOnAdapter;
import com.fensanix.mapping.api.repository.LocationRepository;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class EventsListFragment_MembersInjector implements MembersInjector<EventsListFragment> {
  private final Provider<EventsViewModel.Factory> viewModelFactoryProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  private final Provider<WhatsOnAdapter> adapterProvider;

  private EventsListFragment_MembersInjector(
      Provider<EventsViewModel.Factory> viewModelFactoryProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<WhatsOnAdapter> adapterProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public void injectMembers(EventsListFragment instance) {
    // The order is factory, repository, adapter. A provider that throws stops the sequence, so
    // later fields are not written.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectLocationRepository(instance, locationRepositoryProvider.get());
    injectAdapter(instance, adapterProvider.get());
  }

  /**
   * Returns a new injector each time. The providers are stored without null checks.
   */
  public static MembersInjector<EventsListFragment> create(
      Provider<EventsViewModel.Factory> viewModelFactoryProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<WhatsOnAdapter> adapterProvider) {
    return new EventsListFragment_MembersInjector(viewModelFactoryProvider, locationRepositoryProvider, adapterProvider);
  }

  public static void injectViewModelFactory(EventsListFragment instance,
      EventsViewModel.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectLocationRepository(EventsListFragment instance,
      LocationRepository locationRepository) {
    instance.locationRepository = locationRepository;
  }

  /**
   * Each static setter only assigns, so it can be used to put one value into a fragment without
   * the other providers.
   */
  public static void injectAdapter(EventsListFragment instance, WhatsOnAdapter adapter) {
    instance.adapter = adapter;
  }
}
