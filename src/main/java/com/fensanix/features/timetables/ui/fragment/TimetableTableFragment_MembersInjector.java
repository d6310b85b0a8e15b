/*
 * Injects four fields of a TimetableTableFragment for Dagger. create stores one provider per
 * dependency. injectMembers asks each provider for a value in turn and hands it to the matching
 * static setter, which writes the fragment field directly. The setters can also be called alone to
 * set a single field without going through the providers.
 */
package com.fensanix.features.timetables.ui.fragment;

import com.fensanix.api.preference.PromptPreferences;
import com.fensanix.features.timetables.ui.view.presenter.TimetableToolbarPresenter;
import com.fensanix.features.timetables.ui.viewmodel.TimetableViewModel;
import com.fensanix.notifications.api.provider.NotificationListPromptProvider;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class TimetableTableFragment_MembersInjector implements MembersInjector<TimetableTableFragment> {
  /**
   * Each of the four providers is read only inside injectMembers, once per call, and never at
   * construction.
   */
  private final Provider<TimetableViewModel.Factory> viewModelFactoryProvider;

  private final Provider<PromptPreferences> promptPrefsProvider;

  private final Provider<NotificationListPromptProvider> notificationListPromptProvider;

  private final Provider<TimetableToolbarPresenter> toolbarPresenterProvider;

  /**
   * Private, so instances come only through create, which takes the providers in the same order as
   * the fields.
   */
  private TimetableTableFragment_MembersInjector(
      Provider<TimetableViewModel.Factory> viewModelFactoryProvider,
      Provider<PromptPreferences> promptPrefsProvider,
      Provider<NotificationListPromptProvider> notificationListPromptProvider,
      Provider<TimetableToolbarPresenter> toolbarPresenterProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.promptPrefsProvider = promptPrefsProvider;
    this.notificationListPromptProvider = notificationListPromptProvider;
    this.toolbarPresenterProvider = toolbarPresenterProvider;
  }

  @Override
  public void injectMembers(TimetableTableFragment instance) {
    // Fields are set in a fixed order: view-model factory, prompt preferences, prompt provider,
    // toolbar presenter. If one provider throws, the fields after it stay unset.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectPromptPrefs(instance, promptPrefsProvider.get());
    injectNotificationListPromptProvider(instance, notificationListPromptProvider.get());
    injectToolbarPresenter(instance, toolbarPresenterProvider.get());
  }

  public static MembersInjector<TimetableTableFragment> create(
      Provider<TimetableViewModel.Factory> viewModelFactoryProvider,
      Provider<PromptPreferences> promptPrefsProvider,
      Provider<NotificationListPromptProvider> notificationListPromptProvider,
      Provider<TimetableToolbarPresenter> toolbarPresenterProvider) {
    return new TimetableTableFragment_MembersInjector(viewModelFactoryProvider, promptPrefsProvider, notificationListPromptProvider, toolbarPresenterProvider);
  }

  public static void injectViewModelFactory(TimetableTableFragment instance,
      TimetableViewModel.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectPromptPrefs(TimetableTableFragment instance,
      PromptPreferences promptPrefs) {
    instance.promptPrefs = promptPrefs;
  }

  public static void injectNotificationListPromptProvider(TimetableTableFragment instance,
      NotificationListPromptProvider notificationListPromptProvider) {
    instance.notificationListPromptProvider = notificationListPromptProvider;
  }

  /**
   * Like the other setters, it overwrites the field unconditionally, so a second injectMembers
   * call replaces earlier values with fresh ones from the providers.
   */
  public static void injectToolbarPresenter(TimetableTableFragment instance,
      TimetableToolbarPresenter toolbarPresenter) {
    instance.toolbarPresenter = toolbarPresenter;
  }
}
