/*
 * Builds filtered disruptions adapters whose only dependency is a notification list prompt
 * provider. The factory keeps a Provider of it from create and unwraps it in get, then newInstance
 * constructs the adapter. Unlike the disruptions adapter factory, this factory takes no
 * feature-flag map.
 */
package com.fensanix.features.disruptions.ui.adapter;

import com.fensanix.notifications.api.provider.NotificationListPromptProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FilteredDisruptionsAdapter_Factory implements Factory<FilteredDisruptionsAdapter> {
  private final Provider<NotificationListPromptProvider> notificationListPromptProvider;

  private FilteredDisruptionsAdapter_Factory(
      Provider<NotificationListPromptProvider> notificationListPromptProvider) {
    this.notificationListPromptProvider = notificationListPromptProvider;
  }

  @Override
  public FilteredDisruptionsAdapter get() {
    // The provider is resolved again on each get, so each adapter receives whatever the provider
    // returns at that call.
    return newInstance(notificationListPromptProvider.get());
  }

  public static FilteredDisruptionsAdapter_Factory create(
      Provider<NotificationListPromptProvider> notificationListPromptProvider) {
    return new FilteredDisruptionsAdapter_Factory(notificationListPromptProvider);
  }

  public static FilteredDisruptionsAdapter newInstance(
      NotificationListPromptProvider notificationListPromptProvider) {
    return new FilteredDisruptionsAdapter(notificationListPromptProvider);
  }
}
