/*
 * Sets the viewModelFactory field of a ContactlessActivity. injectMembers takes one
 * ContactlessViewModel.Factory from the held provider and passes it to the static
 * injectViewModelFactory, which a component may also call directly.
 */
package com.fensanix.features.contactless.ui.activity;

import com.fensanix.features.contactless.ui.viewmodel.ContactlessViewModel;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class ContactlessActivity_MembersInjector implements MembersInjector<ContactlessActivity> {
  private final Provider<ContactlessViewModel.Factory> viewModelFactoryProvider;

  private ContactlessActivity_MembersInjector(Provider<ContactlessViewModel.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public void injectMembers(ContactlessActivity instance) {
    // The provider is queried once for each injection. Whether screens share one factory depends
    // on that provider.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static MembersInjector<ContactlessActivity> create(
      Provider<ContactlessViewModel.Factory> viewModelFactoryProvider) {
    return new ContactlessActivity_MembersInjector(viewModelFactoryProvider);
  }

  public static void injectViewModelFactory(ContactlessActivity instance,
      ContactlessViewModel.Factory viewModelFactory) {
    // Plain field write with no null check. A second injection overwrites the earlier factory.
    instance.viewModelFactory = viewModelFactory;
  }
}
