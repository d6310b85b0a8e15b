/*
 * Provides a VerificationUiModule to Dagger by passing an Android Context into
 * PuffinModule.providesVerificationUiModule. The Context is resolved only when get is called.
 */
package com.fensanix.puffin.di;

import android.content.Context;

import com.fensanix.features.verification.di.VerificationUiModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class PuffinModule_ProvidesVerificationUiModuleFactory implements Factory<VerificationUiModule> {
  private final PuffinModule module;

  /**
   * Storing the provider instead of a Context puts off creating the Context dependency until get
   * is called.
   */
  private final Provider<Context> contextProvider;

  private PuffinModule_ProvidesVerificationUiModuleFactory(PuffinModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public VerificationUiModule get() {
    return providesVerificationUiModule(module, contextProvider.get());
  }

  public static PuffinModule_ProvidesVerificationUiModuleFactory create(PuffinModule module,
      Provider<Context> contextProvider) {
    return new PuffinModule_ProvidesVerificationUiModuleFactory(module, contextProvider);
  }

  public static VerificationUiModule providesVerificationUiModule(PuffinModule instance,
      Context context) {
    // A null result from the module throws a NullPointerException rather than being injected.
    return Preconditions.checkNotNullFromProvides(instance.providesVerificationUiModule(context));
  }
}
