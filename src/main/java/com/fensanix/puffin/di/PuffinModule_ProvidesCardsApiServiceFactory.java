/*
 * Supplies a CardsApiService to Dagger's object graph by handing a Retrofit instance to
 * PuffinModule.providesCardsApiService. The Retrofit instance is fetched from its provider only
 * when needed. The graph calls create once to build the factory, then calls get each time the
 * service is needed.
 */
package com.fensanix.puffin.di;

import com.fensanix.api.features.ticketing.cards.CardsApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class PuffinModule_ProvidesCardsApiServiceFactory implements Factory<CardsApiService> {
  private final PuffinModule module;

  private final Provider<Retrofit> retrofitProvider;

  private PuffinModule_ProvidesCardsApiServiceFactory(PuffinModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CardsApiService get() {
    return providesCardsApiService(module, retrofitProvider.get());
  }

  public static PuffinModule_ProvidesCardsApiServiceFactory create(PuffinModule module,
      Provider<Retrofit> retrofitProvider) {
    return new PuffinModule_ProvidesCardsApiServiceFactory(module, retrofitProvider);
  }

  public static CardsApiService providesCardsApiService(PuffinModule instance,
      Retrofit retrofit) {
    // If the module method returns null, checkNotNullFromProvides throws a NullPointerException
    // here, so null never reaches an injection site.
    return Preconditions.checkNotNullFromProvides(instance.providesCardsApiService(retrofit));
  }
}
