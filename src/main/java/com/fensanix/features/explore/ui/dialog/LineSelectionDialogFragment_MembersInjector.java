/*
 * Sets the three injected members of a LineSelectionDialogFragment: the factory for its
 * LineSelectionViewModel, its list adapter and its dialog presenter. injectMembers pulls one value
 * from each provider and routes it through a static setter that assigns the fragment's field
 * directly. The setters are public, so a single member can be set without the others.
 */
package com.fensanix.features.explore.ui.dialog;

import com.fensanix.features.explore.ui.dialog.adapter.LineSelectionAdapter;
import com.fensanix.features.explore.ui.view.presenter.LineDialogPresenter;
import com.fensanix.features.explore.ui.viewmodel.LineSelectionViewModel;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class LineSelectionDialogFragment_MembersInjector implements MembersInjector<LineSelectionDialogFragment> {
  /**
   * Provides the view model's Factory type rather than a LineSelectionViewModel, so the fragment
   * receives a factory object instead of a ready view model.
   */
  private final Provider<LineSelectionViewModel.Factory> viewModelFactoryProvider;

  private final Provider<LineSelectionAdapter> adapterProvider;

  private final Provider<LineDialogPresenter> presenterProvider;

  private LineSelectionDialogFragment_MembersInjector(
      Provider<LineSelectionViewModel.Factory> viewModelFactoryProvider,
      Provider<LineSelectionAdapter> adapterProvider,
      Provider<LineDialogPresenter> presenterProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.adapterProvider = adapterProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(LineSelectionDialogFragment instance) {
    // The order is view model factory, then adapter, then presenter; if a provider throws, the
    // fields after it stay unset.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectAdapter(instance, adapterProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static MembersInjector<LineSelectionDialogFragment> create(
      Provider<LineSelectionViewModel.Factory> viewModelFactoryProvider,
      Provider<LineSelectionAdapter> adapterProvider,
      Provider<LineDialogPresenter> presenterProvider) {
    return new LineSelectionDialogFragment_MembersInjector(viewModelFactoryProvider, adapterProvider, presenterProvider);
  }

  public static void injectViewModelFactory(LineSelectionDialogFragment instance,
      LineSelectionViewModel.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectAdapter(LineSelectionDialogFragment instance,
      LineSelectionAdapter adapter) {
    instance.adapter = adapter;
  }

  public static void injectPresenter(LineSelectionDialogFragment instance,
      LineDialogPresenter presenter) {
    instance.presenter = presenter;
  }
}
