/*
 * Fills the two injected fields of NotificationSettingsActivity through Dagger's MembersInjector.
 * create wraps one provider per field. injectMembers then takes a value from each provider and
 * writes it straight into the activity. The static inject methods set a single field without
 * needing an injector instance.
 */
package com.fensanix.notifications.ui.activity;

import com.fensanix.notifications.ui.view.presenter.NotificationStatePresenter;
import com.fensanix.notifications.ui.viewmodel.NotificationSettingsViewModel;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class NotificationSettingsActivity_MembersInjector implements MembersInjector<NotificationSettingsActivity> {
  /**
   * Queried once per injectMembers call; whether the presenter it returns is new or shared depends
   * on the provider passed to create.
   */
  private final Provider<NotificationStatePresenter> prefPresenterProvider;

  private final Provider<NotificationSettingsViewModel.Factory> viewModelFactoryProvider;

  private NotificationSettingsActivity_MembersInjector(
      Provider<NotificationStatePresenter> prefPresenterProvider,
      Provider<NotificationSettingsViewModel.Factory> viewModelFactoryProvider) {
    this.prefPresenterProvider = prefPresenterProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public void injectMembers(NotificationSettingsActivity instance) {
    // The presenter field is written first and the view-model factory second; a provider that
    // throws leaves any later field unset.
    injectPrefPresenter(instance, prefPresenterProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static MembersInjector<NotificationSettingsActivity> create(
      Provider<NotificationStatePresenter> prefPresenterProvider,
      Provider<NotificationSettingsViewModel.Factory> viewModelFactoryProvider) {
    return new NotificationSettingsActivity_MembersInjector(prefPresenterProvider, viewModelFactoryProvider);
  }

  public static void injectPrefPresenter(NotificationSettingsActivity instance,
      NotificationStatePresenter prefPresenter) {
    // Assigns the field directly, so the activity field cannot be private; injectMembers uses
    // this, and it also works on its own.
    instance.prefPresenter = prefPresenter;
  }

  public static void injectViewModelFactory(NotificationSettingsActivity instance,
      NotificationSettingsViewModel.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
