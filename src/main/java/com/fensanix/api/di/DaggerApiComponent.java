/*
 * Assembles an ApiComponent from an ApiModule and an Android Context. Callers get a Builder from
 * builder(), set both values and call build, which creates ApiComponentImpl. That class wires the
 * URL and interceptor factories into providers. It exposes only apiUrl and interceptors, and each
 * is computed at most once per component and then shared.
 */
package com.fensanix.api.di;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.List;

import okhttp3.Interceptor;

public final class DaggerApiComponent {
  private DaggerApiComponent() {
  }

  public static ApiComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements ApiComponent.Builder {
    private ApiModule apiModule;

    private Context context;

    @Override
    public Builder context(Context context) {
      // A null context throws at once here, so build never sees a set-but-null value.
      this.context = Preconditions.checkNotNull(context);
      return this;
    }

    @Override
    public Builder api(ApiModule apiModule) {
      // A null module throws at once here, in the same way as context.
      this.apiModule = Preconditions.checkNotNull(apiModule);
      return this;
    }

    @Override
    public ApiComponent build() {
      // Both setters must have been called; a missing context or module makes build throw
      // IllegalStateException before any provider is made.
      Preconditions.checkBuilderRequirement(context, Context.class);
      Preconditions.checkBuilderRequirement(apiModule, ApiModule.class);
      return new ApiComponentImpl(apiModule, context);
    }
  }

  private static final class ApiComponentImpl implements ApiComponent {
    private final ApiComponentImpl apiComponentImpl = this;

    Provider<String> providesApiUrlProvider;

    Provider<Context> contextProvider;

    Provider<List<Interceptor>> providesInterceptorsProvider;

    ApiComponentImpl(ApiModule apiModuleParam, Context contextParam) {

      initialize(apiModuleParam, contextParam);

    }

    private void initialize(final ApiModule apiModuleParam, final Context contextParam) {
      // DoubleCheck caches the first result, so ApiModule.providesApiUrl runs once per component
      // and later apiUrl calls return the same string.
      this.providesApiUrlProvider = DoubleCheck.provider(ApiModule_ProvidesApiUrlFactory.create(apiModuleParam));
      // The context is wrapped as a fixed-value provider so it can be handed to factories that
      // expect a Provider.
      this.contextProvider = InstanceFactory.create(contextParam);
      // This must come after contextProvider is assigned, because create captures the field's
      // current value and would otherwise hold null; DoubleCheck then keeps the list so the module
      // builds it only once.
      this.providesInterceptorsProvider = DoubleCheck.provider(ApiModule_ProvidesInterceptorsFactory.create(apiModuleParam, contextProvider));
    }

    @Override
    public String apiUrl() {
      return providesApiUrlProvider.get();
    }

    @Override
    public List<Interceptor> interceptors() {
      return providesInterceptorsProvider.get();
    }
  }
}
