/*
 * Supplies the permission flow by calling the notification module, through either get or the
 * static method. A null result from the module throws NullPointerException. Sharing comes from the
 * component's DoubleCheck wrapper, not from this factory.
 */
package com.fensanix.notifications.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dev.shreyaspatil.permissionFlow.PermissionFlow;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NotificationModule_ProvidesPermissionFlowFactory implements Factory<PermissionFlow> {
  private final NotificationModule module;

  private NotificationModule_ProvidesPermissionFlowFactory(NotificationModule module) {
    this.module = module;
  }

  @Override
  public PermissionFlow get() {
    return providesPermissionFlow(module);
  }

  public static NotificationModule_ProvidesPermissionFlowFactory create(NotificationModule module) {
    return new NotificationModule_ProvidesPermissionFlowFactory(module);
  }

  public static PermissionFlow providesPermissionFlow(NotificationModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesPermissionFlow());
  }
}
