/*
 * Fills the dependency fields of a FavouritesFragment after it has been built. create captures six
 * Dagger providers. injectMembers then takes one value from each provider and passes it to the
 * matching static setter, which writes straight into the fragment's field. Only providers are
 * stored, so nothing is resolved until injectMembers runs. Each run asks the providers again, so
 * whether two fragments share an object depends on how each binding is scoped.
 */
package com.fensanix.features.favourites.ui.fragment;

import com.fensanix.api.preference.PromptPreferences;
import com.fensanix.features.favourites.ui.adapter.FavouritesAdapter;
import com.fensanix.features.favourites.ui.view.presenter.FavouritesListStatePresenter;
import com.fensanix.features.favourites.ui.view.presenter.FavouritesListUiPresenter;
import com.fensanix.features.favourites.ui.viewmodel.FavouritesViewModel;
import com.fensanix.notifications.api.provider.NotificationListPromptProvider;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class FavouritesFragment_MembersInjector implements MembersInjector<FavouritesFragment> {
  /**
   * Each field holds a provider rather than the value itself; this keeps building the injector
   * cheap and defers any failure in a dependency until injection time.
   */
  private final Provider<FavouritesViewModel.Factory> viewModelFactoryProvider;

  private final Provider<NotificationListPromptProvider> notificationListPromptProvider;

  private final Provider<FavouritesListUiPresenter> uiPresenterProvider;

  private final Provider<FavouritesListStatePresenter> statePresenterProvider;

  private final Provider<FavouritesAdapter> adapterProvider;

  private final Provider<PromptPreferences> promptsPreferencesProvider;

  /**
   * Private, so instances come only from create; the constructor stores the six providers without
   * calling any of them.
   */
  private FavouritesFragment_MembersInjector(
      Provider<FavouritesViewModel.Factory> viewModelFactoryProvider,
      Provider<NotificationListPromptProvider> notificationListPromptProvider,
      Provider<FavouritesListUiPresenter> uiPresenterProvider,
      Provider<FavouritesListStatePresenter> statePresenterProvider,
      Provider<FavouritesAdapter> adapterProvider,
      Provider<PromptPreferences> promptsPreferencesProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.notificationListPromptProvider = notificationListPromptProvider;
    this.uiPresenterProvider = uiPresenterProvider;
    this.statePresenterProvider = statePresenterProvider;
    this.adapterProvider = adapterProvider;
    this.promptsPreferencesProvider = promptsPreferencesProvider;
  }

  public static MembersInjector<FavouritesFragment> create(
      Provider<FavouritesViewModel.Factory> viewModelFactoryProvider,
      Provider<NotificationListPromptProvider> notificationListPromptProvider,
      Provider<FavouritesListUiPresenter> uiPresenterProvider,
      Provider<FavouritesListStatePresenter> statePresenterProvider,
      Provider<FavouritesAdapter> adapterProvider,
      Provider<PromptPreferences> promptsPreferencesProvider) {
    return new FavouritesFragment_MembersInjector(viewModelFactoryProvider, notificationListPromptProvider, uiPresenterProvider, statePresenterProvider, adapterProvider, promptsPreferencesProvider);
  }

  /**
   * Fields are set in a fixed order, from the view model factory to the prompt preferences. If a
   * provider's get throws, the fields already written stay set and the later ones keep their
   * earlier values. The fragment must not read these fields before this method has returned.
   */
  @Override
  public void injectMembers(FavouritesFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectNotificationListPromptProvider(instance, notificationListPromptProvider.get());
    injectUiPresenter(instance, uiPresenterProvider.get());
    injectStatePresenter(instance, statePresenterProvider.get());
    injectAdapter(instance, adapterProvider.get());
    injectPromptsPreferences(instance, promptsPreferencesProvider.get());
  }

  /**
   * Each static setter assigns the field directly, so the fragment's fields must be reachable from
   * this package. A caller that already holds a value can use these setters to set one field
   * without going through a provider.
   */
  public static void injectViewModelFactory(FavouritesFragment instance,
      FavouritesViewModel.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectNotificationListPromptProvider(FavouritesFragment instance,
      NotificationListPromptProvider notificationListPromptProvider) {
    instance.notificationListPromptProvider = notificationListPromptProvider;
  }

  public static void injectUiPresenter(FavouritesFragment instance,
      FavouritesListUiPresenter uiPresenter) {
    instance.uiPresenter = uiPresenter;
  }

  public static void injectStatePresenter(FavouritesFragment instance,
      FavouritesListStatePresenter statePresenter) {
    instance.statePresenter = statePresenter;
  }

  public static void injectAdapter(FavouritesFragment instance, FavouritesAdapter adapter) {
    instance.adapter = adapter;
  }

  public static void injectPromptsPreferences(FavouritesFragment instance,
      PromptPreferences promptsPreferences) {
    instance.promptsPreferences = promptsPreferences;
  }
}
