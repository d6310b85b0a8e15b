/*
 * Fills five fields of a StopModalWindowFragment: repositories for stops, disruptions and
 * favourites, the prompt preferences and a StopInfoPresenter. injectMembers asks each provider
 * once per call, in that order, and hands each value to a public static setter. Each setter writes
 * the fragment's field directly, so the fields must be visible from this package. No value is
 * checked for null or read here; only the fragment uses them.
 */
package com.fensanix.features.explore.ui.info;

import com.fensanix.api.preference.PromptPreferences;
import com.fensanix.core.data.repository.DisruptionsRepository;
import com.fensanix.core.data.repository.FavouritesRepository;
import com.fensanix.core.data.repository.StopsRepository;
import com.fensanix.features.explore.ui.view.presenter.StopInfoPresenter;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class StopModalWindowFragment_MembersInjector implements MembersInjector<StopModalWindowFragment> {
  private final Provider<StopsRepository> stopsRepositoryProvider;

  private final Provider<DisruptionsRepository> disruptionsRepositoryProvider;

  private final Provider<FavouritesRepository> favouritesRepositoryProvider;

  private final Provider<PromptPreferences> promptPreferencesProvider;

  /**
   * The presenter provider is queried last, after the three repositories and the preferences.
   */
  private final Provider<StopInfoPresenter> presenterProvider;

  private StopModalWindowFragment_MembersInjector(
      Provider<StopsRepository> stopsRepositoryProvider,
      Provider<DisruptionsRepository> disruptionsRepositoryProvider,
      Provider<FavouritesRepository> favouritesRepositoryProvider,
      Provider<PromptPreferences> promptPreferencesProvider,
      Provider<StopInfoPresenter> presenterProvider) {
    this.stopsRepositoryProvider = stopsRepositoryProvider;
    this.disruptionsRepositoryProvider = disruptionsRepositoryProvider;
    this.favouritesRepositoryProvider = favouritesRepositoryProvider;
    this.promptPreferencesProvider = promptPreferencesProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(StopModalWindowFragment instance) {
    injectStopsRepository(instance, stopsRepositoryProvider.get());
    injectDisruptionsRepository(instance, disruptionsRepositoryProvider.get());
    injectFavouritesRepository(instance, favouritesRepositoryProvider.get());
    injectPromptPreferences(instance, promptPreferencesProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * The argument order matches both the constructor and the order of injection; because each
   * parameter is typed, swapping two providers of different types will not compile.
   */
  public static MembersInjector<StopModalWindowFragment> create(
      Provider<StopsRepository> stopsRepositoryProvider,
      Provider<DisruptionsRepository> disruptionsRepositoryProvider,
      Provider<FavouritesRepository> favouritesRepositoryProvider,
      Provider<PromptPreferences> promptPreferencesProvider,
      Provider<StopInfoPresenter> presenterProvider) {
    return new StopModalWindowFragment_MembersInjector(stopsRepositoryProvider, disruptionsRepositoryProvider, favouritesRepositoryProvider, promptPreferencesProvider, presenterProvider);
  }

  public static void injectStopsRepository(StopModalWindowFragment instance,
      StopsRepository stopsRepository) {
    instance.stopsRepository = stopsRepository;
  }

  public static void injectDisruptionsRepository(StopModalWindowFragment instance,
      DisruptionsRepository disruptionsRepository) {
    instance.disruptionsRepository = disruptionsRepository;
  }

  public static void injectFavouritesRepository(StopModalWindowFragment instance,
      FavouritesRepository favouritesRepository) {
    instance.favouritesRepository = favouritesRepository;
  }

  public static void injectPromptPreferences(StopModalWindowFragment instance,
      PromptPreferences promptPreferences) {
    instance.promptPreferences = promptPreferences;
  }

  public static void injectPresenter(StopModalWindowFragment instance,
      StopInfoPresenter presenter) {
    // This is the last setter run by injectMembers, so the presenter is assigned only after the
    // other four fields are in place.
    instance.presenter = presenter;
  }
}
