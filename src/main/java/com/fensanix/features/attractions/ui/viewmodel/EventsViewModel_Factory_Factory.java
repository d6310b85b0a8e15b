/*
 * Builds EventsViewModel.Factory objects around an AttractionsApiService. get asks apiProvider for
 * the service on each call and hands it to newInstance, which wraps it in a new factory. As a
 * result, two get calls give two factories.
 */
package com.fensanix.features.attractions.ui.viewmodel;

import com.fensanix.api.features.content.AttractionsApiService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class EventsViewModel_Factory_Factory implements Factory<EventsViewModel.Factory> {
  private final Provider<AttractionsApiService> apiProvider;

  private EventsViewModel_Factory_Factory(Provider<AttractionsApiService> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public EventsViewModel.Factory get() {
    return newInstance(apiProvider.get());
  }

  /**
   * Every call creates a new instance holding the given provider, with no null check.
   */
  public static EventsViewModel_Factory_Factory create(
      Provider<AttractionsApiService> apiProvider) {
    return new EventsViewModel_Factory_Factory(apiProvider);
  }

  /**
   * Usable directly when a service is already at hand, which bypasses the provider.
   */
  public static EventsViewModel.Factory newInstance(AttractionsApiService api) {
    return new EventsViewModel.Factory(api);
  }
}
