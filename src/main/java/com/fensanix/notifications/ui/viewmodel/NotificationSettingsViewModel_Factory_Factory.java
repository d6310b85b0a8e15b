/*
 * Builds NotificationSettingsViewModel.Factory for Dagger from five dependencies: a context, the
 * user repository, a PermissionFlow, a list of notification preference providers and the push
 * notification preferences. create stores one provider for each dependency and keeps no other
 * state. Every get call asks each provider for a value in constructor order, then hands the values
 * to newInstance, which runs the Factory constructor. Each get therefore yields a new Factory
 * object.
 */
package com.fensanix.notifications.ui.viewmodel;

import android.content.Context;

import com.fensanix.core.data.repository.UserRepository;
import com.fensanix.notifications.api.preference.PushNotificationPreferences;
import com.fensanix.notifications.api.provider.NotificationPreferenceProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

import dev.shreyaspatil.permissionFlow.PermissionFlow;

import java.util.ArrayList;

public final class NotificationSettingsViewModel_Factory_Factory implements Factory<NotificationSettingsViewModel.Factory> {
  private final Provider<Context> contextProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<PermissionFlow> permissionRepoProvider;

  /**
   * Typed as a concrete ArrayList, so the binding feeding it must supply exactly that type; the
   * list is passed on as received.
   */
  private final Provider<ArrayList<NotificationPreferenceProvider>> prefProvidersProvider;

  private final Provider<PushNotificationPreferences> prefsProvider;

  private NotificationSettingsViewModel_Factory_Factory(Provider<Context> contextProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<PermissionFlow> permissionRepoProvider,
      Provider<ArrayList<NotificationPreferenceProvider>> prefProvidersProvider,
      Provider<PushNotificationPreferences> prefsProvider) {
    this.contextProvider = contextProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.permissionRepoProvider = permissionRepoProvider;
    this.prefProvidersProvider = prefProvidersProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public NotificationSettingsViewModel.Factory get() {
    // All five providers are read on every call, in constructor parameter order; if one throws,
    // the Factory constructor never runs.
    return newInstance(contextProvider.get(), userRepositoryProvider.get(), permissionRepoProvider.get(), prefProvidersProvider.get(), prefsProvider.get());
  }

  public static NotificationSettingsViewModel_Factory_Factory create(
      Provider<Context> contextProvider, Provider<UserRepository> userRepositoryProvider,
      Provider<PermissionFlow> permissionRepoProvider,
      Provider<ArrayList<NotificationPreferenceProvider>> prefProvidersProvider,
      Provider<PushNotificationPreferences> prefsProvider) {
    return new NotificationSettingsViewModel_Factory_Factory(contextProvider, userRepositoryProvider, permissionRepoProvider, prefProvidersProvider, prefsProvider);
  }

  /**
   * Direct construction path for code that already holds the five values and needs no providers.
   */
  public static NotificationSettingsViewModel.Factory newInstance(Context context,
      UserRepository userRepository, PermissionFlow permissionRepo,
      ArrayList<NotificationPreferenceProvider> prefProviders,
      PushNotificationPreferences prefs) {
    return new NotificationSettingsViewModel.Factory(context, userRepository, permissionRepo, prefProviders, prefs);
  }
}
