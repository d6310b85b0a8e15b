/*
 * Supplies a PicassoDelegate to Dagger by passing an Android Context into
 * PuffinModule.providesPicassoDelegate. The factory keeps no instance between calls, so whether
 * one delegate is shared depends on the module method or on any scoping applied around this
 * factory.
 */
package com.fensanix.puffin.di;

import android.content.Context;

import com.fensanix.core.ui.delegate.PicassoDelegate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class PuffinModule_ProvidesPicassoDelegateFactory implements Factory<PicassoDelegate> {
  private final PuffinModule module;

  private final Provider<Context> contextProvider;

  private PuffinModule_ProvidesPicassoDelegateFactory(PuffinModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PicassoDelegate get() {
    return providesPicassoDelegate(module, contextProvider.get());
  }

  public static PuffinModule_ProvidesPicassoDelegateFactory create(PuffinModule module,
      Provider<Context> contextProvider) {
    return new PuffinModule_ProvidesPicassoDelegateFactory(module, contextProvider);
  }

  public static PicassoDelegate providesPicassoDelegate(PuffinModule instance, Context context) {
    // A null from the module raises a NullPointerException here rather than later at the injection
    // site.
    return Preconditions.checkNotNullFromProvides(instance.providesPicassoDelegate(context));
  }
}
