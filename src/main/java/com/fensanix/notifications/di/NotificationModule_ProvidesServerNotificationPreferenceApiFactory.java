/*
 * Creates the notification preferences API service from a Retrofit instance by calling the
 * notification module. get pulls the Retrofit from its provider and passes it to the static
 * method, which throws NullPointerException if the module returns null. The component wraps this
 * factory in DoubleCheck, so the service is built once per component.
 */
package com.fensanix.notifications.di;

import com.fensanix.api.features.user.notifications.NotificationsApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NotificationModule_ProvidesServerNotificationPreferenceApiFactory implements Factory<NotificationsApiService> {
  private final NotificationModule module;

  private final Provider<Retrofit> retrofitProvider;

  private NotificationModule_ProvidesServerNotificationPreferenceApiFactory(
      NotificationModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public NotificationsApiService get() {
    // Retrofit is taken from the provider on each get. With the component's scoped Retrofit
    // provider, every call sees the same instance.
    return providesServerNotificationPreferenceApi(module, retrofitProvider.get());
  }

  public static NotificationModule_ProvidesServerNotificationPreferenceApiFactory create(
      NotificationModule module, Provider<Retrofit> retrofitProvider) {
    return new NotificationModule_ProvidesServerNotificationPreferenceApiFactory(module, retrofitProvider);
  }

  public static NotificationsApiService providesServerNotificationPreferenceApi(
      NotificationModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.providesServerNotificationPreferenceApi(retrofit));
  }
}
