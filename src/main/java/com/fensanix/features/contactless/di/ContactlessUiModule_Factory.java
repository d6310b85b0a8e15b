/*
 * Creates a ContactlessUiModule from a Context taken from the held provider, making a new module
 * on every get. newInstance is the static path for callers that already have a Context.
 */
package com.fensanix.features.contactless.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ContactlessUiModule_Factory implements Factory<ContactlessUiModule> {
  private final Provider<Context> contextProvider;

  private ContactlessUiModule_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ContactlessUiModule get() {
    // A new module and a fresh provider lookup happen on each call.
    return newInstance(contextProvider.get());
  }

  public static ContactlessUiModule_Factory create(Provider<Context> contextProvider) {
    return new ContactlessUiModule_Factory(contextProvider);
  }

  public static ContactlessUiModule newInstance(Context context) {
    return new ContactlessUiModule(context);
  }
}
