/*
 * Builds ContactlessViewModel.Factory instances for Dagger from three providers: a contactless
 * repository, a user repository and a map of feature flags keyed by ConfigFeatureKey. create
 * stores the providers without resolving them. Each get call asks every provider for a value and
 * passes the three to newInstance, which calls the Factory constructor.
 */
package com.fensanix.features.contactless.ui.viewmodel;

import com.fensanix.config.api.ConfigFeatureKey;
import com.fensanix.core.data.repository.UserRepository;
import com.fensanix.features.contactless.api.repository.ContactlessRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import java.util.Map;

public final class ContactlessViewModel_Factory_Factory implements Factory<ContactlessViewModel.Factory> {
  private final Provider<ContactlessRepository> contactlessRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  /**
   * Supplies the feature-flag map that reaches the view model factory as its config argument.
   */
  private final Provider<Map<ConfigFeatureKey, Boolean>> configProvider;

  private ContactlessViewModel_Factory_Factory(
      Provider<ContactlessRepository> contactlessRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<Map<ConfigFeatureKey, Boolean>> configProvider) {
    this.contactlessRepositoryProvider = contactlessRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.configProvider = configProvider;
  }

  @Override
  public ContactlessViewModel.Factory get() {
    // The providers are read in constructor order on every call and nothing is cached here, so
    // whether instances are shared depends only on how each provider is bound.
    return newInstance(contactlessRepositoryProvider.get(), userRepositoryProvider.get(), configProvider.get());
  }

  public static ContactlessViewModel_Factory_Factory create(
      Provider<ContactlessRepository> contactlessRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<Map<ConfigFeatureKey, Boolean>> configProvider) {
    return new ContactlessViewModel_Factory_Factory(contactlessRepositoryProvider, userRepositoryProvider, configProvider);
  }

  /**
   * Static, so code that already holds the three values can build a factory without providers; the
   * argument order must match the Factory constructor.
   */
  public static ContactlessViewModel.Factory newInstance(
      ContactlessRepository contactlessRepository, UserRepository userRepository,
      Map<ConfigFeatureKey, Boolean> config) {
    return new ContactlessViewModel.Factory(contactlessRepository, userRepository, config);
  }
}
