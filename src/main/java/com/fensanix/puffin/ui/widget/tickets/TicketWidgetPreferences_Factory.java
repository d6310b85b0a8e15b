/*
 * Dagger factory that builds a TicketWidgetPreferences from a provided Context; create wraps the
 * provider, and get reads it on each call.
 */
package com.fensanix.puffin.ui.widget.tickets;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TicketWidgetPreferences_Factory implements Factory<TicketWidgetPreferences> {
  private final Provider<Context> contextProvider;

  private TicketWidgetPreferences_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public TicketWidgetPreferences get() {
    // No caching: every get fetches the context again and constructs a new preferences object.
    return newInstance(contextProvider.get());
  }

  public static TicketWidgetPreferences_Factory create(Provider<Context> contextProvider) {
    return new TicketWidgetPreferences_Factory(contextProvider);
  }

  public static TicketWidgetPreferences newInstance(Context context) {
    return new TicketWidgetPreferences(context);
  }
}
