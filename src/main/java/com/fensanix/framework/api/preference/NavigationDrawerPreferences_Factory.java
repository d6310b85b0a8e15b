/*
 * Creates NavigationDrawerPreferences objects from an Android Context. get reads a context from
 * the provider on each call and hands it to newInstance, which constructs the preferences.
 * Repeated calls therefore produce distinct instances.
 */
package com.fensanix.framework.api.preference;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class NavigationDrawerPreferences_Factory implements Factory<NavigationDrawerPreferences> {
    private final Provider<Context> contextProvider;

    private NavigationDrawerPreferences_Factory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public NavigationDrawerPreferences get() {
        // The context is fetched per call, so the provider decides which Context each instance
        // holds.
        return newInstance(contextProvider.get());
    }

    public static NavigationDrawerPreferences_Factory create(Provider<Context> contextProvider) {
        return new NavigationDrawerPreferences_Factory(contextProvider);
    }

    public static NavigationDrawerPreferences newInstance(Context context) {
        return new NavigationDrawerPreferences(context);
    }
}
