/*
 * Supplies an AccountUiModule by passing the current Context and UserRepository to
 * UserModule.providesAccountUiModule. get() resolves both providers and calls the module method
 * again on each call. Only a caching wrapper, such as the DoubleCheck in DaggerUserComponent,
 * turns it into a single instance. The static method lets callers bypass the providers.
 */
package com.fensanix.user.di;

import android.content.Context;

import com.fensanix.core.data.repository.UserRepository;
import com.fensanix.features.account.di.AccountUiModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class UserModule_ProvidesAccountUiModuleFactory implements Factory<AccountUiModule> {
  private final UserModule module;

  private final Provider<Context> contextProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  /**
   * Private, so instances come only from create().
   */
  private UserModule_ProvidesAccountUiModuleFactory(UserModule module,
      Provider<Context> contextProvider, Provider<UserRepository> userRepositoryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public AccountUiModule get() {
    return providesAccountUiModule(module, contextProvider.get(), userRepositoryProvider.get());
  }

  public static UserModule_ProvidesAccountUiModuleFactory create(UserModule module,
      Provider<Context> contextProvider, Provider<UserRepository> userRepositoryProvider) {
    return new UserModule_ProvidesAccountUiModuleFactory(module, contextProvider, userRepositoryProvider);
  }

  public static AccountUiModule providesAccountUiModule(UserModule instance, Context context,
      UserRepository userRepository) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so callers
    // never receive null.
    return Preconditions.checkNotNullFromProvides(instance.providesAccountUiModule(context, userRepository));
  }
}
