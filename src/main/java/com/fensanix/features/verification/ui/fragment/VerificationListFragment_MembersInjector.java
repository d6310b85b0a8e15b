/*
 * Sets the two injectable fields of a VerificationListFragment: its list adapter and its view
 * model factory. create stores one provider for each field. injectMembers asks each provider for a
 * value on every call and hands it to a static setter, adapter first and factory second. The
 * static setters write the fields directly and can also be called on their own when a value is
 * already at hand.
 */
package com.fensanix.features.verification.ui.fragment;

import com.fensanix.features.verification.ui.adapter.VerificationsAdapter;
import com.fensanix.features.verification.ui.viewmodel.VerificationsViewModel;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class VerificationListFragment_MembersInjector implements MembersInjector<VerificationListFragment> {
  /**
   * Queried anew on every injectMembers call, so whether fragments share one adapter is decided by
   * this provider, not here.
   */
  private final Provider<VerificationsAdapter> adapterProvider;

  private final Provider<VerificationsViewModel.Factory> viewModelFactoryProvider;

  private VerificationListFragment_MembersInjector(Provider<VerificationsAdapter> adapterProvider,
      Provider<VerificationsViewModel.Factory> viewModelFactoryProvider) {
    this.adapterProvider = adapterProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<VerificationListFragment> create(
      Provider<VerificationsAdapter> adapterProvider,
      Provider<VerificationsViewModel.Factory> viewModelFactoryProvider) {
    return new VerificationListFragment_MembersInjector(adapterProvider, viewModelFactoryProvider);}

  @Override
  public void injectMembers(VerificationListFragment instance) {
    // Each get() result is stored as is. Injecting the same fragment twice replaces both fields
    // with whatever the providers return the second time.
    injectAdapter(instance, adapterProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());}

  public static void injectAdapter(VerificationListFragment instance,
      VerificationsAdapter adapter) {instance.adapter = adapter;}

  public static void injectViewModelFactory(VerificationListFragment instance,
      VerificationsViewModel.Factory viewModelFactory) {instance.viewModelFactory = viewModelFactory;}
}
