/*
 * Fills the viewModelFactory field of a MenuDialogFragment. injectMembers resolves a
 * ContactlessViewModel.Factory from the held provider and assigns it via the static
 * injectViewModelFactory, which callers may also invoke directly.
 */
package com.fensanix.features.contactless.ui.fragment;

import com.fensanix.features.contactless.ui.viewmodel.ContactlessViewModel;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class MenuDialogFragment_MembersInjector implements MembersInjector<MenuDialogFragment> {
  private final Provider<ContactlessViewModel.Factory> viewModelFactoryProvider;

  private MenuDialogFragment_MembersInjector(Provider<ContactlessViewModel.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public void injectMembers(MenuDialogFragment instance) {
    // Each injection performs one provider lookup. Any sharing of the factory comes from the
    // provider, not from this class.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static MembersInjector<MenuDialogFragment> create(
      Provider<ContactlessViewModel.Factory> viewModelFactoryProvider) {
    return new MenuDialogFragment_MembersInjector(viewModelFactoryProvider);
  }

  public static void injectViewModelFactory(MenuDialogFragment instance,
      ContactlessViewModel.Factory viewModelFactory) {
    // Plain assignment with no null check. Repeated injection keeps only the last factory.
    instance.viewModelFactory = viewModelFactory;
  }
}
