/*
 * Turns a Retrofit into a PaymentsApiService through CoreDataModule.providesPaymentsApiService,
 * resolving its input from a provider when get() runs.
 */
package com.fensanix.core.data.di;

import com.fensanix.api.features.ticketing.checkout.PaymentsApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CoreDataModule_ProvidesPaymentsApiServiceFactory implements Factory<PaymentsApiService> {
  private final CoreDataModule module;

  private final Provider<Retrofit> retrofitProvider;

  private CoreDataModule_ProvidesPaymentsApiServiceFactory(CoreDataModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  // Fetches the Retrofit lazily at call time and asks the module anew on each call; any reuse of
  // one service must come from a wrapper such as DoubleCheck.
  @Override
  public PaymentsApiService get() {
    return providesPaymentsApiService(module, retrofitProvider.get());
  }

  public static CoreDataModule_ProvidesPaymentsApiServiceFactory create(CoreDataModule module,
      Provider<Retrofit> retrofitProvider) {
    return new CoreDataModule_ProvidesPaymentsApiServiceFactory(module, retrofitProvider);
  }

  // Static route for a Retrofit already in hand; a null result from the module throws
  // NullPointerException.
  public static PaymentsApiService providesPaymentsApiService(CoreDataModule instance,
      Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.providesPaymentsApiService(retrofit));
  }
}
