/*
 * Supplies the Firebase messaging delegate by calling the notification module. get delegates to a
 * static method that the component could also call directly. checkNotNullFromProvides turns a null
 * module result into a NullPointerException. This factory caches nothing; the component's
 * DoubleCheck wrapper is what makes the delegate a single shared instance.
 */
package com.fensanix.notifications.di;

import com.fensanix.notifications.api.delegate.FirebaseMessagingDelegate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NotificationModule_ProvidesFirebaseMessagingDelegateFactory implements Factory<FirebaseMessagingDelegate> {
  private final NotificationModule module;

  private NotificationModule_ProvidesFirebaseMessagingDelegateFactory(NotificationModule module) {
    this.module = module;
  }

  @Override
  public FirebaseMessagingDelegate get() {
    return providesFirebaseMessagingDelegate(module);
  }

  public static NotificationModule_ProvidesFirebaseMessagingDelegateFactory create(
      NotificationModule module) {
    return new NotificationModule_ProvidesFirebaseMessagingDelegateFactory(module);
  }

  public static FirebaseMessagingDelegate providesFirebaseMessagingDelegate(
      NotificationModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesFirebaseMessagingDelegate());
  }
}
