/*
 * Adapts Checkout2Module's providesCheckout2UiModule method to Dagger's Factory interface. get()
 * pulls a Context from the held provider on every call and passes it, with the module, to the
 * static helper. The component also calls that helper directly, without a factory instance.
 */
package com.fensanix.features.checkout.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class Checkout2Module_ProvidesCheckout2UiModuleFactory implements Factory<Checkout2UiModule> {
  private final Checkout2Module module;

  private final Provider<Context> contextProvider;

  private Checkout2Module_ProvidesCheckout2UiModuleFactory(Checkout2Module module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Checkout2UiModule get() {
    return providesCheckout2UiModule(module, contextProvider.get());
  }

  public static Checkout2Module_ProvidesCheckout2UiModuleFactory create(Checkout2Module module,
      Provider<Context> contextProvider) {
    return new Checkout2Module_ProvidesCheckout2UiModuleFactory(module, contextProvider);
  }

  public static Checkout2UiModule providesCheckout2UiModule(Checkout2Module instance,
      Context context) {
    // checkNotNullFromProvides throws if the module method returns null, so callers never receive
    // a null Checkout2UiModule.
    return Preconditions.checkNotNullFromProvides(instance.providesCheckout2UiModule(context));
  }
}
