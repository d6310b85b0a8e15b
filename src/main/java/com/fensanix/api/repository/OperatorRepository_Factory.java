/*
 * Turns an injected OperatorApiService provider into OperatorRepository instances: each get
 * resolves the service and passes it to the repository constructor.
 */
package com.fensanix.api.repository;

import com.fensanix.api.service.OperatorApiService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class OperatorRepository_Factory implements Factory<OperatorRepository> {
  private final Provider<OperatorApiService> apiProvider;

  private OperatorRepository_Factory(Provider<OperatorApiService> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public OperatorRepository get() {
    return newInstance(apiProvider.get());
  }

  public static OperatorRepository_Factory create(Provider<OperatorApiService> apiProvider) {
    return new OperatorRepository_Factory(apiProvider);
  }

  /**
   * Static, so a caller that holds a service can build a repository without creating this factory.
   */
  public static OperatorRepository newInstance(OperatorApiService api) {
    return new OperatorRepository(api);
  }
}
