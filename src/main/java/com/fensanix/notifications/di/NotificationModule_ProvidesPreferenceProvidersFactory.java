/*
 * Supplies the list of notification preference providers from the notification module. get and the
 * static method both call the module, and a null result throws NullPointerException.
 */
package com.fensanix.notifications.di;

import com.fensanix.notifications.api.provider.NotificationPreferenceProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.ArrayList;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NotificationModule_ProvidesPreferenceProvidersFactory implements Factory<ArrayList<NotificationPreferenceProvider>> {
  private final NotificationModule module;

  private NotificationModule_ProvidesPreferenceProvidersFactory(NotificationModule module) {
    this.module = module;
  }

  @Override
  public ArrayList<NotificationPreferenceProvider> get() {
    return providesPreferenceProviders(module);
  }

  public static NotificationModule_ProvidesPreferenceProvidersFactory create(
      NotificationModule module) {
    return new NotificationModule_ProvidesPreferenceProvidersFactory(module);
  }

  public static ArrayList<NotificationPreferenceProvider> providesPreferenceProviders(
      NotificationModule instance) {
    // Nothing is cached here. The component calls this static method each time it builds a view
    // model factory, so the module method runs once per call.
    return Preconditions.checkNotNullFromProvides(instance.providesPreferenceProviders());
  }
}
