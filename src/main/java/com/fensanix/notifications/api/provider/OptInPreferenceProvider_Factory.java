/*
 * Produces OptInPreferenceProvider objects that wrap a NotificationPreferenceRepository. The
 * factory holds the repository provider; on each get it resolves that provider and builds a new
 * OptInPreferenceProvider through newInstance.
 */
package com.fensanix.notifications.api.provider;

import com.fensanix.notifications.api.repository.NotificationPreferenceRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class OptInPreferenceProvider_Factory implements Factory<OptInPreferenceProvider> {
  private final Provider<NotificationPreferenceRepository> repositoryProvider;

  private OptInPreferenceProvider_Factory(
      Provider<NotificationPreferenceRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public OptInPreferenceProvider get() {
    // Whether repeated calls share one repository depends on the provider's binding; this factory
    // itself does not cache the result.
    return newInstance(repositoryProvider.get());
  }

  public static OptInPreferenceProvider_Factory create(
      Provider<NotificationPreferenceRepository> repositoryProvider) {
    return new OptInPreferenceProvider_Factory(repositoryProvider);
  }

  public static OptInPreferenceProvider newInstance(
      NotificationPreferenceRepository repository) {
    return new OptInPreferenceProvider(repository);
  }
}
