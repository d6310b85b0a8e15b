package com.fensanix.user.di;

import android.content.Context;

import com.fensanix.features.terms.di.TermsUiModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Supplies TermsUiModule from UserModule. This factory does no caching itself: each get() resolves
 * Context again and calls the module method again. Reuse depends on the DoubleCheck wrapper applied
 * by the component.
 */
public final class UserModule_ProvidesTermsUiModuleFactory implements Factory<TermsUiModule> {
  private final UserModule module;

  private final Provider<Context> contextProvider;

  private UserModule_ProvidesTermsUiModuleFactory(UserModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public TermsUiModule get() {
    return providesTermsUiModule(module, contextProvider.get());
  }

  public static UserModule_ProvidesTermsUiModuleFactory create(UserModule module,
      Provider<Context> contextProvider) {
    return new UserModule_ProvidesTermsUiModuleFactory(module, contextProvider);
  }

  public static TermsUiModule providesTermsUiModule(UserModule instance, Context context) {
    // A null module from the module method fails immediately with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesTermsUiModule(context));
  }
}
