/*
 * Gives Dagger a VoucherApiService by passing Retrofit to PuffinModule.providesVoucherApiService.
 * The factory holds the module and a Retrofit provider from create, and get combines them through
 * the static method.
 */
package com.fensanix.puffin.di;

import com.fensanix.api.features.ticketing.vouchers.VoucherApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class PuffinModule_ProvidesVoucherApiServiceFactory implements Factory<VoucherApiService> {
  private final PuffinModule module;

  private final Provider<Retrofit> retrofitProvider;

  private PuffinModule_ProvidesVoucherApiServiceFactory(PuffinModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public VoucherApiService get() {
    // Each call resolves Retrofit again and reruns the module method.
    return providesVoucherApiService(module, retrofitProvider.get());
  }

  public static PuffinModule_ProvidesVoucherApiServiceFactory create(PuffinModule module,
      Provider<Retrofit> retrofitProvider) {
    return new PuffinModule_ProvidesVoucherApiServiceFactory(module, retrofitProvider);
  }

  public static VoucherApiService providesVoucherApiService(PuffinModule instance,
      Retrofit retrofit) {
    // Returns the module's service unchanged, or throws a NullPointerException when the module
    // returns null.
    return Preconditions.checkNotNullFromProvides(instance.providesVoucherApiService(retrofit));
  }
}
