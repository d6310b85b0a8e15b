/*
 * Supplies the notification UI module by passing a context to the notification module's provides
 * method. get reads the context from its provider and then calls the static method, which rejects
 * a null result with a NullPointerException. In the component this factory sits behind
 * DoubleCheck, so the module method runs once per component.
 */
package com.fensanix.notifications.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NotificationModule_ProvidesNotificationUiModuleFactory implements Factory<NotificationUiModule> {
  private final NotificationModule module;

  private final Provider<Context> contextProvider;

  private NotificationModule_ProvidesNotificationUiModuleFactory(NotificationModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public NotificationUiModule get() {
    // The context provider is read on every get. With the component's unscoped app context
    // provider, that means asking the framework module each time.
    return providesNotificationUiModule(module, contextProvider.get());
  }

  public static NotificationModule_ProvidesNotificationUiModuleFactory create(
      NotificationModule module, Provider<Context> contextProvider) {
    return new NotificationModule_ProvidesNotificationUiModuleFactory(module, contextProvider);
  }

  public static NotificationUiModule providesNotificationUiModule(NotificationModule instance,
      Context context) {
    return Preconditions.checkNotNullFromProvides(instance.providesNotificationUiModule(context));
  }
}
