/*
 * Produces LineJourneyViewModel.Factory objects, each wrapping the journey API service obtained
 * from the stored provider. get() fetches the service anew on every call and passes it to
 * newInstance, so each call returns a separate factory. newInstance can also be used directly with
 * an existing service.
 */
package com.fensanix.features.linejourney.ui.viewmodel;

import com.fensanix.api.features.network.linejourney.JourneyApiService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LineJourneyViewModel_Factory_Factory implements Factory<LineJourneyViewModel.Factory> {
  private final Provider<JourneyApiService> apiProvider;

  private LineJourneyViewModel_Factory_Factory(Provider<JourneyApiService> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public LineJourneyViewModel.Factory get() {
    return newInstance(apiProvider.get());
  }

  public static LineJourneyViewModel_Factory_Factory create(
      Provider<JourneyApiService> apiProvider) {
    return new LineJourneyViewModel_Factory_Factory(apiProvider);
  }

  public static LineJourneyViewModel.Factory newInstance(JourneyApiService api) {
    return new LineJourneyViewModel.Factory(api);
  }
}
