/*
 * Builds a SubscriptionsUiModule for Dagger from an Android Context and a UserRepository, leaving
 * construction to PuffinModule.providesSubscriptionsUiModule. The two providers are held until get
 * runs and are resolved then, in argument order.
 */
package com.fensanix.puffin.di;

import android.content.Context;

import com.fensanix.core.data.repository.UserRepository;
import com.fensanix.features.subscriptions.di.SubscriptionsUiModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class PuffinModule_ProvidesSubscriptionsUiModuleFactory implements Factory<SubscriptionsUiModule> {
  private final PuffinModule module;

  private final Provider<Context> contextProvider;

  /**
   * Kept as a provider so that building this factory does not also create the UserRepository.
   */
  private final Provider<UserRepository> userRepositoryProvider;

  private PuffinModule_ProvidesSubscriptionsUiModuleFactory(PuffinModule module,
      Provider<Context> contextProvider, Provider<UserRepository> userRepositoryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public SubscriptionsUiModule get() {
    // Context is resolved before UserRepository, since Java evaluates arguments left to right. If
    // resolving the Context throws, the UserRepository is never requested.
    return providesSubscriptionsUiModule(module, contextProvider.get(), userRepositoryProvider.get());
  }

  public static PuffinModule_ProvidesSubscriptionsUiModuleFactory create(PuffinModule module,
      Provider<Context> contextProvider, Provider<UserRepository> userRepositoryProvider) {
    return new PuffinModule_ProvidesSubscriptionsUiModuleFactory(module, contextProvider, userRepositoryProvider);
  }

  public static SubscriptionsUiModule providesSubscriptionsUiModule(PuffinModule instance,
      Context context, UserRepository userRepository) {
    return Preconditions.checkNotNullFromProvides(instance.providesSubscriptionsUiModule(context, userRepository));
  }
}
