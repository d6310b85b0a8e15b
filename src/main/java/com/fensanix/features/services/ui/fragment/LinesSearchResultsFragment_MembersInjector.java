/*
 * Sets the view model factory, adapter and state presenter on a LinesSearchResultsFragment. It
 * follows the same shape as the favourites fragment's injector, but it takes a
 * LineSearchResultsViewStatePresenter and has no notification prompt dependency. create stores
 * three providers, and injectMembers resolves them in order and assigns each field through a
 * static setter.
 */
package com.fensanix.features.services.ui.fragment;

import com.fensanix.features.services.ui.adapter.ServicesAdapter;
import com.fensanix.features.services.ui.view.presenter.LineSearchResultsViewStatePresenter;
import com.fensanix.features.services.ui.viewmodel.LineSearchViewModel;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class LinesSearchResultsFragment_MembersInjector implements MembersInjector<LinesSearchResultsFragment> {
  private final Provider<LineSearchViewModel.Factory> viewModelFactoryProvider;

  private final Provider<ServicesAdapter> adapterProvider;

  /**
   * This presenter type belongs to the results screen and is distinct from the favourites
   * presenter.
   */
  private final Provider<LineSearchResultsViewStatePresenter> statePresenterProvider;

  private LinesSearchResultsFragment_MembersInjector(
      Provider<LineSearchViewModel.Factory> viewModelFactoryProvider,
      Provider<ServicesAdapter> adapterProvider,
      Provider<LineSearchResultsViewStatePresenter> statePresenterProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.adapterProvider = adapterProvider;
    this.statePresenterProvider = statePresenterProvider;
  }

  public static MembersInjector<LinesSearchResultsFragment> create(
      Provider<LineSearchViewModel.Factory> viewModelFactoryProvider,
      Provider<ServicesAdapter> adapterProvider,
      Provider<LineSearchResultsViewStatePresenter> statePresenterProvider) {
    return new LinesSearchResultsFragment_MembersInjector(viewModelFactoryProvider, adapterProvider, statePresenterProvider);
  }

  /**
   * This must run before the fragment reads any of the three fields. Each call fetches new values
   * from the providers and overwrites whatever the fields held.
   */
  @Override
  public void injectMembers(LinesSearchResultsFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectAdapter(instance, adapterProvider.get());
    injectStatePresenter(instance, statePresenterProvider.get());
  }

  public static void injectViewModelFactory(LinesSearchResultsFragment instance,
      LineSearchViewModel.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * Static setters like this one can be called with a ready value, which bypasses the providers
   * entirely.
   */
  public static void injectAdapter(LinesSearchResultsFragment instance, ServicesAdapter adapter) {
    instance.adapter = adapter;
  }

  public static void injectStatePresenter(LinesSearchResultsFragment instance,
      LineSearchResultsViewStatePresenter statePresenter) {
    instance.statePresenter = statePresenter;
  }
}
