/*
 * Constructs NotificationListPromptProvider objects from three inputs: a feature-flag map keyed by
 * ConfigFeatureKey, the notification preference repository, and a PermissionFlow. The factory
 * keeps the three providers and resolves all of them in get, building a new prompt provider each
 * time.
 */
package com.fensanix.notifications.api.provider;

import com.fensanix.config.api.ConfigFeatureKey;
import com.fensanix.notifications.api.repository.NotificationPreferenceRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import dev.shreyaspatil.permissionFlow.PermissionFlow;

import java.util.Map;

public final class NotificationListPromptProvider_Factory implements Factory<NotificationListPromptProvider> {
  private final Provider<Map<ConfigFeatureKey, Boolean>> featuresProvider;

  private final Provider<NotificationPreferenceRepository> preferenceRepositoryProvider;

  private final Provider<PermissionFlow> permissionRepoProvider;

  private NotificationListPromptProvider_Factory(
      Provider<Map<ConfigFeatureKey, Boolean>> featuresProvider,
      Provider<NotificationPreferenceRepository> preferenceRepositoryProvider,
      Provider<PermissionFlow> permissionRepoProvider) {
    this.featuresProvider = featuresProvider;
    this.preferenceRepositoryProvider = preferenceRepositoryProvider;
    this.permissionRepoProvider = permissionRepoProvider;
  }

  @Override
  public NotificationListPromptProvider get() {
    // Providers are resolved left to right: features first, then the preference repository, then
    // PermissionFlow. If one throws, the later ones are never asked and nothing is built.
    return newInstance(featuresProvider.get(), preferenceRepositoryProvider.get(), permissionRepoProvider.get());
  }

  public static NotificationListPromptProvider_Factory create(
      Provider<Map<ConfigFeatureKey, Boolean>> featuresProvider,
      Provider<NotificationPreferenceRepository> preferenceRepositoryProvider,
      Provider<PermissionFlow> permissionRepoProvider) {
    return new NotificationListPromptProvider_Factory(featuresProvider, preferenceRepositoryProvider, permissionRepoProvider);
  }

  /**
   * Takes its arguments in the same order as the prompt provider's constructor; all three have
   * different types, so a mistaken swap fails to compile rather than passing wrong values.
   */
  public static NotificationListPromptProvider newInstance(
      Map<ConfigFeatureKey, Boolean> features, NotificationPreferenceRepository preferenceRepository,
      PermissionFlow permissionRepo) {
    return new NotificationListPromptProvider(features, preferenceRepository, permissionRepo);
  }
}
