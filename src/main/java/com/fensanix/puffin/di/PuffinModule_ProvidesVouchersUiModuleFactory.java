/*
 * Builds a VouchersUiModule for Dagger from an Android Context and a UserRepository, with
 * PuffinModule.providesVouchersUiModule doing the construction. create captures the module and
 * both providers, and get resolves them and delegates to the static method. That method rejects a
 * null result with a NullPointerException.
 */
package com.fensanix.puffin.di;

import android.content.Context;

import com.fensanix.core.data.repository.UserRepository;
import com.fensanix.features.vouchers.di.VouchersUiModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class PuffinModule_ProvidesVouchersUiModuleFactory implements Factory<VouchersUiModule> {
  private final PuffinModule module;

  private final Provider<Context> contextProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private PuffinModule_ProvidesVouchersUiModuleFactory(PuffinModule module,
      Provider<Context> contextProvider, Provider<UserRepository> userRepositoryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public VouchersUiModule get() {
    // Context is fetched before UserRepository, and both are requested again on every call because
    // the factory keeps no result of its own.
    return providesVouchersUiModule(module, contextProvider.get(), userRepositoryProvider.get());
  }

  public static PuffinModule_ProvidesVouchersUiModuleFactory create(PuffinModule module,
      Provider<Context> contextProvider, Provider<UserRepository> userRepositoryProvider) {
    return new PuffinModule_ProvidesVouchersUiModuleFactory(module, contextProvider, userRepositoryProvider);
  }

  public static VouchersUiModule providesVouchersUiModule(PuffinModule instance, Context context,
      UserRepository userRepository) {
    return Preconditions.checkNotNullFromProvides(instance.providesVouchersUiModule(context, userRepository));
  }
}
