/*
 * Supplies Checkout2ViewModel.Factory objects to Dagger from seven providers: create stores them,
 * and get resolves every provider on each call and passes the values to newInstance, which builds
 * a new factory with no caching. The two configuration maps, the three repositories, the payments
 * service and a device identifier string are passed through unchanged, in the same order as the
 * factory constructor's parameters.
 */
package com.fensanix.features.checkout.ui.viewmodel;

import com.fensanix.api.features.ticketing.checkout.PaymentsApiService;
import com.fensanix.config.api.ConfigFeatureKey;
import com.fensanix.config.api.ConfigTokenKey;
import com.fensanix.core.data.repository.TopupsRepository;
import com.fensanix.core.data.repository.UserRepository;
import com.fensanix.core.data.repository.UserTicketsRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import java.util.Map;

public final class Checkout2ViewModel_Factory_Factory implements Factory<Checkout2ViewModel.Factory> {
  /**
   * Token strings keyed by ConfigTokenKey; the map is fetched from its provider only when get
   * runs, not at create time.
   */
  private final Provider<Map<ConfigTokenKey, String>> tokensProvider;

  /**
   * Feature flags keyed by ConfigFeatureKey, passed on as a Boolean map with no lookup or
   * filtering here.
   */
  private final Provider<Map<ConfigFeatureKey, Boolean>> featuresProvider;

  private final Provider<TopupsRepository> topupsRepositoryProvider;

  private final Provider<UserTicketsRepository> userTicketsRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<PaymentsApiService> paymentsApiProvider;

  /**
   * A plain String provider; its value is passed last, matching the final parameter of
   * newInstance.
   */
  private final Provider<String> androidDeviceIdProvider;

  /**
   * Private, so instances come only through create.
   */
  private Checkout2ViewModel_Factory_Factory(Provider<Map<ConfigTokenKey, String>> tokensProvider,
      Provider<Map<ConfigFeatureKey, Boolean>> featuresProvider,
      Provider<TopupsRepository> topupsRepositoryProvider,
      Provider<UserTicketsRepository> userTicketsRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<PaymentsApiService> paymentsApiProvider,
      Provider<String> androidDeviceIdProvider) {
    this.tokensProvider = tokensProvider;
    this.featuresProvider = featuresProvider;
    this.topupsRepositoryProvider = topupsRepositoryProvider;
    this.userTicketsRepositoryProvider = userTicketsRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.paymentsApiProvider = paymentsApiProvider;
    this.androidDeviceIdProvider = androidDeviceIdProvider;
  }

  @Override
  public Checkout2ViewModel.Factory get() {
    // Providers are resolved left to right in newInstance's parameter order; an exception from any
    // of them ends the call before a factory is built.
    return newInstance(tokensProvider.get(), featuresProvider.get(), topupsRepositoryProvider.get(), userTicketsRepositoryProvider.get(), userRepositoryProvider.get(), paymentsApiProvider.get(), androidDeviceIdProvider.get());
  }

  public static Checkout2ViewModel_Factory_Factory create(
      Provider<Map<ConfigTokenKey, String>> tokensProvider,
      Provider<Map<ConfigFeatureKey, Boolean>> featuresProvider,
      Provider<TopupsRepository> topupsRepositoryProvider,
      Provider<UserTicketsRepository> userTicketsRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<PaymentsApiService> paymentsApiProvider,
      Provider<String> androidDeviceIdProvider) {
    return new Checkout2ViewModel_Factory_Factory(tokensProvider, featuresProvider, topupsRepositoryProvider, userTicketsRepositoryProvider, userRepositoryProvider, paymentsApiProvider, androidDeviceIdProvider);
  }

  /**
   * Direct construction path used by get, also usable by callers that already hold all seven
   * values.
   */
  public static Checkout2ViewModel.Factory newInstance(Map<ConfigTokenKey, String> tokens,
      Map<ConfigFeatureKey, Boolean> features, TopupsRepository topupsRepository,
      UserTicketsRepository userTicketsRepository, UserRepository userRepository,
      PaymentsApiService paymentsApi, String androidDeviceId) {
    return new Checkout2ViewModel.Factory(tokens, features, topupsRepository, userTicketsRepository, userRepository, paymentsApi, androidDeviceId);
  }
}
