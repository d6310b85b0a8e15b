/*
 * Builds NotificationPreferenceRepository from the widest set of inputs here: an Android Context,
 * two API services, the user repository, a FirebaseMessagingDelegate, the stored
 * PushNotificationPreferences and a CoroutineScope. The factory keeps one provider per input and
 * resolves none of them until get runs. get then asks each provider once, in constructor order,
 * and passes the seven values to newInstance, which calls the constructor.
 */
package com.fensanix.notifications.api.repository;

import android.content.Context;

import com.fensanix.api.features.user.notifications.NotificationsApiService;
import com.fensanix.api.features.user.terms.UserPreferenceApiService;
import com.fensanix.core.data.repository.UserRepository;
import com.fensanix.notifications.api.delegate.FirebaseMessagingDelegate;
import com.fensanix.notifications.api.preference.PushNotificationPreferences;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class NotificationPreferenceRepository_Factory implements Factory<NotificationPreferenceRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<NotificationsApiService> pushApiProvider;

  /**
   * Supplies the UserPreferenceApiService that the repository receives as its optInApiService
   * parameter.
   */
  private final Provider<UserPreferenceApiService> optInApiProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<FirebaseMessagingDelegate> firebaseProvider;

  private final Provider<PushNotificationPreferences> prefsProvider;

  private final Provider<CoroutineScope> appScopeProvider;

  private NotificationPreferenceRepository_Factory(Provider<Context> contextProvider,
      Provider<NotificationsApiService> pushApiProvider,
      Provider<UserPreferenceApiService> optInApiProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<FirebaseMessagingDelegate> firebaseProvider,
      Provider<PushNotificationPreferences> prefsProvider,
      Provider<CoroutineScope> appScopeProvider) {
    // Only stores the providers, so building the factory creates none of the seven dependencies
    // even though the repository needs all of them.
    this.contextProvider = contextProvider;
    this.pushApiProvider = pushApiProvider;
    this.optInApiProvider = optInApiProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.firebaseProvider = firebaseProvider;
    this.prefsProvider = prefsProvider;
    this.appScopeProvider = appScopeProvider;
  }

  @Override
  public NotificationPreferenceRepository get() {
    // All seven providers are asked in argument order, context first and appScope last. A provider
    // that throws aborts the call before the repository is built, and the later providers are not
    // consulted.
    return newInstance(contextProvider.get(), pushApiProvider.get(), optInApiProvider.get(), userRepositoryProvider.get(), firebaseProvider.get(), prefsProvider.get(), appScopeProvider.get());
  }

  public static NotificationPreferenceRepository_Factory create(
      Provider<Context> contextProvider, Provider<NotificationsApiService> pushApiProvider,
      Provider<UserPreferenceApiService> optInApiProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<FirebaseMessagingDelegate> firebaseProvider,
      Provider<PushNotificationPreferences> prefsProvider,
      Provider<CoroutineScope> appScopeProvider) {
    return new NotificationPreferenceRepository_Factory(contextProvider, pushApiProvider, optInApiProvider, userRepositoryProvider, firebaseProvider, prefsProvider, appScopeProvider);
  }

  /**
   * Parameter order mirrors the constructor; the seven types are all different, so reordering the
   * arguments by mistake is a compile error rather than silent miswiring.
   */
  public static NotificationPreferenceRepository newInstance(Context context,
      NotificationsApiService pushApiService, UserPreferenceApiService optInApiService,
      UserRepository userRepository, FirebaseMessagingDelegate firebase,
      PushNotificationPreferences prefs, CoroutineScope appScope) {
    return new NotificationPreferenceRepository(context, pushApiService, optInApiService, userRepository, firebase, prefs, appScope);
  }
}
