/*
 * Fills the two injected fields of a LineJourneyListFragment from providers. create stores one
 * provider per field. injectMembers then asks each provider for a value and hands it to the
 * matching static setter, which writes straight into the fragment's field. The static setters can
 * also be called on their own to set a single field without going through a provider.
 */
package com.fensanix.features.linejourney.ui.fragment;

import com.fensanix.api.preference.PromptPreferences;
import com.fensanix.features.linejourney.ui.viewmodel.LineJourneyViewModel;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class LineJourneyListFragment_MembersInjector implements MembersInjector<LineJourneyListFragment> {
  private final Provider<PromptPreferences> promptPreferencesProvider;

  private final Provider<LineJourneyViewModel.Factory> viewModelFactoryProvider;

  private LineJourneyListFragment_MembersInjector(
      Provider<PromptPreferences> promptPreferencesProvider,
      Provider<LineJourneyViewModel.Factory> viewModelFactoryProvider) {
    this.promptPreferencesProvider = promptPreferencesProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public void injectMembers(LineJourneyListFragment instance) {
    // get() is called on every injection, so whether the fragment receives a shared or a fresh
    // instance depends on how each provider was bound.
    injectPromptPreferences(instance, promptPreferencesProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static MembersInjector<LineJourneyListFragment> create(
      Provider<PromptPreferences> promptPreferencesProvider,
      Provider<LineJourneyViewModel.Factory> viewModelFactoryProvider) {
    return new LineJourneyListFragment_MembersInjector(promptPreferencesProvider, viewModelFactoryProvider);
  }

  public static void injectPromptPreferences(LineJourneyListFragment instance,
      PromptPreferences promptPreferences) {
    instance.promptPreferences = promptPreferences;
  }

  public static void injectViewModelFactory(LineJourneyListFragment instance,
      LineJourneyViewModel.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
