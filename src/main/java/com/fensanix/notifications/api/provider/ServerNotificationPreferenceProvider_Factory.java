/*
 * Produces ServerNotificationPreferenceProvider objects, each wrapping a
 * NotificationPreferenceRepository. Creation goes through create, since the constructor is
 * private. get resolves the repository provider and delegates to newInstance, which constructs the
 * object.
 */
package com.fensanix.notifications.api.provider;

import com.fensanix.notifications.api.repository.NotificationPreferenceRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ServerNotificationPreferenceProvider_Factory implements Factory<ServerNotificationPreferenceProvider> {
  private final Provider<NotificationPreferenceRepository> repositoryProvider;

  private ServerNotificationPreferenceProvider_Factory(
      Provider<NotificationPreferenceRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ServerNotificationPreferenceProvider get() {
    return newInstance(repositoryProvider.get());
  }

  public static ServerNotificationPreferenceProvider_Factory create(
      Provider<NotificationPreferenceRepository> repositoryProvider) {
    return new ServerNotificationPreferenceProvider_Factory(repositoryProvider);
  }

  /**
   * Usable without any provider when a repository is already in hand; it builds a new object on
   * every call and does no caching.
   */
  public static ServerNotificationPreferenceProvider newInstance(
      NotificationPreferenceRepository repository) {
    return new ServerNotificationPreferenceProvider(repository);
  }
}
