/*
 * Supplies a SelectSourceDialogFragment with its ContactlessViewModel.Factory. injectMembers takes
 * a factory from the held provider and stores it through the static injectViewModelFactory, which
 * can be called directly with an existing factory.
 */
package com.fensanix.features.contactless.ui.fragment;

import com.fensanix.features.contactless.ui.viewmodel.ContactlessViewModel;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class SelectSourceDialogFragment_MembersInjector implements MembersInjector<SelectSourceDialogFragment> {
  private final Provider<ContactlessViewModel.Factory> viewModelFactoryProvider;

  private SelectSourceDialogFragment_MembersInjector(
      Provider<ContactlessViewModel.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public void injectMembers(SelectSourceDialogFragment instance) {
    // Resolves the provider on every injection. Instance sharing therefore depends entirely on how
    // that provider was built.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static MembersInjector<SelectSourceDialogFragment> create(
      Provider<ContactlessViewModel.Factory> viewModelFactoryProvider) {
    return new SelectSourceDialogFragment_MembersInjector(viewModelFactoryProvider);
  }

  public static void injectViewModelFactory(SelectSourceDialogFragment instance,
      ContactlessViewModel.Factory viewModelFactory) {
    // Writes the field directly with no null check. A later call replaces the earlier factory.
    instance.viewModelFactory = viewModelFactory;
  }
}
