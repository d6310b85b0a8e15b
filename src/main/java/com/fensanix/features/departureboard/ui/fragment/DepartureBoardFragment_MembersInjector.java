/*
 * Fills five fields of a departure board fragment that already exists: the list adapter, prompt
 * preferences, the notification list prompt provider, the view-model factory and the state
 * presenter. Each field has its own provider, which is stored at creation and read only when
 * injectMembers runs. injectMembers resolves the providers one after another and passes each value
 * to a matching static setter. Those setters can also be called on their own to set a single
 * field.
 */
package com.fensanix.features.departureboard.ui.fragment;

import com.fensanix.api.preference.PromptPreferences;
import com.fensanix.features.departureboard.ui.adapter.DepartureBoardAdapter;
import com.fensanix.features.departureboard.ui.view.presenter.DepartureBoardStatePresenter;
import com.fensanix.features.departureboard.ui.viewmodel.DepartureViewModel;
import com.fensanix.notifications.api.provider.NotificationListPromptProvider;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class DepartureBoardFragment_MembersInjector implements MembersInjector<DepartureBoardFragment> {
  private final Provider<DepartureBoardAdapter> adapterProvider;

  private final Provider<PromptPreferences> promptsPreferencesProvider;

  private final Provider<NotificationListPromptProvider> notificationListPromptProvider;

  private final Provider<DepartureViewModel.Factory> viewModelFactoryProvider;

  private final Provider<DepartureBoardStatePresenter> statePresenterProvider;

  /**
   * The constructor is private, so instances come only through create, which takes the providers
   * in the same order as the fields above.
   */
  private DepartureBoardFragment_MembersInjector(Provider<DepartureBoardAdapter> adapterProvider,
      Provider<PromptPreferences> promptsPreferencesProvider,
      Provider<NotificationListPromptProvider> notificationListPromptProvider,
      Provider<DepartureViewModel.Factory> viewModelFactoryProvider,
      Provider<DepartureBoardStatePresenter> statePresenterProvider) {
    this.adapterProvider = adapterProvider;
    this.promptsPreferencesProvider = promptsPreferencesProvider;
    this.notificationListPromptProvider = notificationListPromptProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.statePresenterProvider = statePresenterProvider;
  }

  public static MembersInjector<DepartureBoardFragment> create(
      Provider<DepartureBoardAdapter> adapterProvider,
      Provider<PromptPreferences> promptsPreferencesProvider,
      Provider<NotificationListPromptProvider> notificationListPromptProvider,
      Provider<DepartureViewModel.Factory> viewModelFactoryProvider,
      Provider<DepartureBoardStatePresenter> statePresenterProvider) {
    return new DepartureBoardFragment_MembersInjector(adapterProvider, promptsPreferencesProvider, notificationListPromptProvider, viewModelFactoryProvider, statePresenterProvider);
  }

  @Override
  public void injectMembers(DepartureBoardFragment instance) {
    // Fields are set in this order: adapter, prompt preferences, notification prompt provider,
    // view-model factory, state presenter. Each provider is asked once per call. If one get()
    // throws, the fields already set stay set and the later ones keep their previous values.
    injectAdapter(instance, adapterProvider.get());
    injectPromptsPreferences(instance, promptsPreferencesProvider.get());
    injectNotificationListPromptProvider(instance, notificationListPromptProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectStatePresenter(instance, statePresenterProvider.get());
  }

  /**
   * Each of these static setters assigns its field directly, with no null check, so passing null
   * leaves that field null on the fragment.
   */
  public static void injectAdapter(DepartureBoardFragment instance,
      DepartureBoardAdapter adapter) {
    instance.adapter = adapter;
  }

  public static void injectPromptsPreferences(DepartureBoardFragment instance,
      PromptPreferences promptsPreferences) {
    instance.promptsPreferences = promptsPreferences;
  }

  public static void injectNotificationListPromptProvider(DepartureBoardFragment instance,
      NotificationListPromptProvider notificationListPromptProvider) {
    instance.notificationListPromptProvider = notificationListPromptProvider;
  }

  public static void injectViewModelFactory(DepartureBoardFragment instance,
      DepartureViewModel.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectStatePresenter(DepartureBoardFragment instance,
      DepartureBoardStatePresenter statePresenter) {
    instance.statePresenter = statePresenter;
  }
}
