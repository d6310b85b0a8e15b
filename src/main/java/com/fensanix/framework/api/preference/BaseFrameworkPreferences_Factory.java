/*
 * Creates BaseFrameworkPreferences objects from an Android Context. get takes a context from the
 * provider on every call and passes it to newInstance, so each call builds a new preferences
 * object. newInstance serves callers that already hold a Context.
 */
package com.fensanix.framework.api.preference;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BaseFrameworkPreferences_Factory implements Factory<BaseFrameworkPreferences> {
    private final Provider<Context> contextProvider;

    private BaseFrameworkPreferences_Factory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public BaseFrameworkPreferences get() {
        // No caching, so two calls yield two separate preferences objects over whatever context
        // each get() returns.
        return newInstance(contextProvider.get());
    }

    public static BaseFrameworkPreferences_Factory create(Provider<Context> contextProvider) {
        return new BaseFrameworkPreferences_Factory(contextProvider);
    }

    public static BaseFrameworkPreferences newInstance(Context context) {
        return new BaseFrameworkPreferences(context);
    }
}
