/*
 * Supplies VerificationsViewModel.Factory objects built around a VerificationsRepository. get
 * pulls a repository from the provider and passes it to newInstance, which calls the Factory
 * constructor. Callers that already hold a repository can use newInstance directly.
 */
package com.fensanix.features.verification.ui.viewmodel;

import com.fensanix.features.verification.api.repository.VerificationsRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class VerificationsViewModel_Factory_Factory implements Factory<VerificationsViewModel.Factory> {
  private final Provider<VerificationsRepository> verificationRepositoryProvider;

  private VerificationsViewModel_Factory_Factory(
      Provider<VerificationsRepository> verificationRepositoryProvider) {
    this.verificationRepositoryProvider = verificationRepositoryProvider;
  }

  @Override
  public VerificationsViewModel.Factory get() {
    // Nothing is cached, so every call builds a new Factory, even when the provider returns the
    // same repository.
    return newInstance(verificationRepositoryProvider.get());
  }

  public static VerificationsViewModel_Factory_Factory create(
      Provider<VerificationsRepository> verificationRepositoryProvider) {
    return new VerificationsViewModel_Factory_Factory(verificationRepositoryProvider);
  }

  public static VerificationsViewModel.Factory newInstance(
      VerificationsRepository verificationRepository) {
    return new VerificationsViewModel.Factory(verificationRepository);
  }
}
