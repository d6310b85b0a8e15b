/*
 * Fills four injectable fields of a LinesSearchFavouritesFragment: a LineSearchViewModel.Factory,
 * a ServicesAdapter, a LineSearchFavouritesViewStatePresenter and a
 * NotificationListPromptProvider. create keeps one provider per field, and injectMembers resolves
 * each provider and passes the value to a static setter that assigns the field directly. The
 * NotificationListPromptProvider type is also a dependency of ServicesAdapter_Factory, so both the
 * fragment and its adapter receive one.
 */
package com.fensanix.features.services.ui.fragment;

import com.fensanix.features.services.ui.adapter.ServicesAdapter;
import com.fensanix.features.services.ui.view.presenter.LineSearchFavouritesViewStatePresenter;
import com.fensanix.features.services.ui.viewmodel.LineSearchViewModel;
import com.fensanix.notifications.api.provider.NotificationListPromptProvider;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class LinesSearchFavouritesFragment_MembersInjector implements MembersInjector<LinesSearchFavouritesFragment> {
  private final Provider<LineSearchViewModel.Factory> viewModelFactoryProvider;

  private final Provider<ServicesAdapter> adapterProvider;

  private final Provider<LineSearchFavouritesViewStatePresenter> statePresenterProvider;

  /**
   * This is a Dagger Provider of a NotificationListPromptProvider. Its name has no extra
   * "Provider" suffix because the injected type's name already ends in Provider.
   */
  private final Provider<NotificationListPromptProvider> notificationListPromptProvider;

  private LinesSearchFavouritesFragment_MembersInjector(
      Provider<LineSearchViewModel.Factory> viewModelFactoryProvider,
      Provider<ServicesAdapter> adapterProvider,
      Provider<LineSearchFavouritesViewStatePresenter> statePresenterProvider,
      Provider<NotificationListPromptProvider> notificationListPromptProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.adapterProvider = adapterProvider;
    this.statePresenterProvider = statePresenterProvider;
    this.notificationListPromptProvider = notificationListPromptProvider;
  }

  public static MembersInjector<LinesSearchFavouritesFragment> create(
      Provider<LineSearchViewModel.Factory> viewModelFactoryProvider,
      Provider<ServicesAdapter> adapterProvider,
      Provider<LineSearchFavouritesViewStatePresenter> statePresenterProvider,
      Provider<NotificationListPromptProvider> notificationListPromptProvider) {
    return new LinesSearchFavouritesFragment_MembersInjector(viewModelFactoryProvider, adapterProvider, statePresenterProvider, notificationListPromptProvider);
  }

  @Override
  public void injectMembers(LinesSearchFavouritesFragment instance) {
    // Fields are set in this order: factory, adapter, presenter, then prompt provider. If a
    // provider throws, the fields after it stay unset.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    // The adapter comes from its own provider. Whether it is the same ServicesAdapter that another
    // fragment holds depends on that binding, not on this class.
    injectAdapter(instance, adapterProvider.get());
    injectStatePresenter(instance, statePresenterProvider.get());
    injectNotificationListPromptProvider(instance, notificationListPromptProvider.get());
  }

  public static void injectViewModelFactory(LinesSearchFavouritesFragment instance,
      LineSearchViewModel.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectAdapter(LinesSearchFavouritesFragment instance, ServicesAdapter adapter) {
    instance.adapter = adapter;
  }

  public static void injectStatePresenter(LinesSearchFavouritesFragment instance,
      LineSearchFavouritesViewStatePresenter statePresenter) {
    instance.statePresenter = statePresenter;
  }

  public static void injectNotificationListPromptProvider(LinesSearchFavouritesFragment instance,
      NotificationListPromptProvider notificationListPromptProvider) {
    instance.notificationListPromptProvider = notificationListPromptProvider;
  }
}
