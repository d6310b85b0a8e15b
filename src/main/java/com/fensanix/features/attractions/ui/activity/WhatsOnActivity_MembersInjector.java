/*
 * Places an EventsViewModel.Factory into the viewModelFactory field of a WhatsOnActivity,
 * resolving it from the provider at injection time.
 */
package com.fensanix.features.attractions.ui.activity;

import com.fensanix.features.attractions.ui.viewmodel.EventsViewModel;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class WhatsOnActivity_MembersInjector implements MembersInjector<WhatsOnActivity> {
  private final Provider<EventsViewModel.Factory> viewModelFactoryProvider;

  private WhatsOnActivity_MembersInjector(
      Provider<EventsViewModel.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public void injectMembers(WhatsOnActivity instance) {
    // The provider is read on each injectMembers call, so one injector can serve every
    // WhatsOnActivity instance.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static MembersInjector<WhatsOnActivity> create(
      Provider<EventsViewModel.Factory> viewModelFactoryProvider) {
    return new WhatsOnActivity_MembersInjector(viewModelFactoryProvider);
  }

  public static void injectViewModelFactory(WhatsOnActivity instance,
      EventsViewModel.Factory viewModelFactory) {
    // Plain assignment with no null check, so whatever the provider returned, null included, ends
    // up in the field.
    instance.viewModelFactory = viewModelFactory;
  }
}
