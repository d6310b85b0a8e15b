/*
 * Dagger factory yielding PicassoDelegate: get fetches a Context from contextProvider, and the
 * static providesPicassoDelegate forwards it to the module.
 */
package com.fensanix.moose.di;

import android.content.Context;

import com.fensanix.core.ui.delegate.PicassoDelegate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class MooseModule_ProvidesPicassoDelegateFactory implements Factory<PicassoDelegate> {
  private final MooseModule module;

  private final Provider<Context> contextProvider;

  /**
   * Private, so create is the only entry point; both arguments are stored as given.
   */
  private MooseModule_ProvidesPicassoDelegateFactory(MooseModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PicassoDelegate get() {
    // Runs the module method on every call; nothing is cached in this factory.
    return providesPicassoDelegate(module, contextProvider.get());
  }

  public static MooseModule_ProvidesPicassoDelegateFactory create(MooseModule module,
      Provider<Context> contextProvider) {
    return new MooseModule_ProvidesPicassoDelegateFactory(module, contextProvider);
  }

  public static PicassoDelegate providesPicassoDelegate(MooseModule instance, Context context) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.providesPicassoDelegate(context));
  }
}
