/*
 * Supplies a PicassoDelegate by taking a Context from the held provider and passing it to the
 * CommonModule's providesPicassoDelegate method. A null result is rejected.
 */
package com.fensanix.features.common.di;

import android.content.Context;

import com.fensanix.core.ui.delegate.PicassoDelegate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class CommonModule_ProvidesPicassoDelegateFactory implements Factory<PicassoDelegate> {
  private final CommonModule module;

  private final Provider<Context> contextProvider;

  private CommonModule_ProvidesPicassoDelegateFactory(CommonModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PicassoDelegate get() {
    // Nothing is cached here. Each get resolves a new Context and calls the module method again,
    // and single-instance behaviour comes only from a wrapping provider.
    return providesPicassoDelegate(module, contextProvider.get());
  }

  public static CommonModule_ProvidesPicassoDelegateFactory create(CommonModule module,
      Provider<Context> contextProvider) {
    return new CommonModule_ProvidesPicassoDelegateFactory(module, contextProvider);
  }

  public static PicassoDelegate providesPicassoDelegate(CommonModule instance, Context context) {
    // Throws a NullPointerException if the module returns null instead of a delegate.
    return Preconditions.checkNotNullFromProvides(instance.providesPicassoDelegate(context));
  }
}
