/*
 * Assembles a CommonComponent. The Builder collects a required Context and optional modules, and
 * build fills in default FrameworkModule and CommonModule instances when none were given.
 * CommonComponentImpl wires its providers once in its constructor. The CommonUiModule and
 * PicassoDelegate bindings are wrapped in DoubleCheck, so each is made at most once per component
 * and then shared. An OperatorDetailsPresenter is built fresh for every injection.
 */
package com.fensanix.features.common.di;

import android.content.Context;

import com.fensanix.api.di.ApiModule;
import com.fensanix.config.di.ConfigModule;
import com.fensanix.core.data.di.CoreDataModule;
import com.fensanix.core.ui.delegate.PicassoDelegate;
import com.fensanix.features.common.operator.ui.activity.OperatorDetailsActivity;
import com.fensanix.features.common.operator.ui.activity.OperatorDetailsActivity_MembersInjector;
import com.fensanix.features.common.operator.ui.presenter.OperatorDetailsPresenter;
import com.fensanix.framework.di.FrameworkModule;
import com.fensanix.framework.di.FrameworkModule_ProvidesAppContextFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DaggerCommonComponent {
  private DaggerCommonComponent() {
  }

  public static CommonComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements CommonComponent.Builder {
    private CommonModule commonModule;

    private Context context;

    private FrameworkModule frameworkModule;

    @Override
    public Builder context(Context context) {
      // A null Context fails here with a NullPointerException, not later in build.
      this.context = Preconditions.checkNotNull(context);
      return this;
    }

    @Override
    public Builder api(ApiModule apiModule) {
      // The ApiModule, ConfigModule and CoreDataModule setters only check for null and do not
      // store the module. The built component therefore holds no reference to what is passed here.
      Preconditions.checkNotNull(apiModule);
      return this;
    }

    @Override
    public Builder config(ConfigModule configModule) {
      Preconditions.checkNotNull(configModule);
      return this;
    }

    @Override
    public Builder framework(FrameworkModule frameworkModule) {
      this.frameworkModule = Preconditions.checkNotNull(frameworkModule);
      return this;
    }

    @Override
    public Builder coreData(CoreDataModule coreDataModule) {
      Preconditions.checkNotNull(coreDataModule);
      return this;
    }

    @Override
    public Builder common(CommonModule commonModule) {
      this.commonModule = Preconditions.checkNotNull(commonModule);
      return this;
    }

    @Override
    public CommonComponent build() {
      // Context is the one mandatory input. If context was never called, this throws
      // IllegalStateException naming Context.class. Missing modules are replaced by new default
      // instances below.
      Preconditions.checkBuilderRequirement(context, Context.class);
      if (frameworkModule == null) {
        this.frameworkModule = new FrameworkModule();
      }
      if (commonModule == null) {
        this.commonModule = new CommonModule();
      }
      return new CommonComponentImpl(frameworkModule, commonModule, context);
    }
  }

  private static final class CommonComponentImpl implements CommonComponent {
    private final CommonComponentImpl commonComponentImpl = this;

    Provider<Context> contextProvider;

    /**
     * Holds the Context returned by FrameworkModule's providesAppContext. Only the CommonUiModule
     * binding reads it, while the PicassoDelegate binding gets the Context passed to the builder.
     */
    Provider<Context> providesAppContextProvider;

    Provider<CommonUiModule> providesCommonUiModuleProvider;

    Provider<PicassoDelegate> providesPicassoDelegateProvider;

    CommonComponentImpl(FrameworkModule frameworkModuleParam, CommonModule commonModuleParam,
        Context contextParam) {

      initialize(frameworkModuleParam, commonModuleParam, contextParam);
    }

    /**
     * Not memoized: each call makes a new presenter. Every presenter still receives the same
     * PicassoDelegate, because that provider is DoubleCheck-wrapped.
     */
    OperatorDetailsPresenter operatorDetailsPresenter() {
      return new OperatorDetailsPresenter(providesPicassoDelegateProvider.get());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final FrameworkModule frameworkModuleParam,
        final CommonModule commonModuleParam, final Context contextParam) {
      // The order is required. Each create call captures the current value of an earlier provider
      // field, so moving a line above the field it reads would capture null.
      this.contextProvider = InstanceFactory.create(contextParam);
      this.providesAppContextProvider = FrameworkModule_ProvidesAppContextFactory.create(frameworkModuleParam, contextProvider);
      // DoubleCheck caches the first result under double-checked locking. Every commonUiModule
      // call on this component then returns that same instance.
      this.providesCommonUiModuleProvider = DoubleCheck.provider(CommonModule_ProvidesCommonUiModuleFactory.create(commonModuleParam, providesAppContextProvider));
      this.providesPicassoDelegateProvider = DoubleCheck.provider(CommonModule_ProvidesPicassoDelegateFactory.create(commonModuleParam, contextProvider));
    }

    @Override
    public CommonUiModule commonUiModule() {
      return providesCommonUiModuleProvider.get();
    }

    @Override
    public void inject(OperatorDetailsActivity activity) {
      injectOperatorDetailsActivity(activity);
    }

    private OperatorDetailsActivity injectOperatorDetailsActivity(
        OperatorDetailsActivity instance) {
      // Writes the presenter straight into the activity's field. The activity must call inject
      // before it reads presenter, or the field is still unset.
      OperatorDetailsActivity_MembersInjector.injectPresenter(instance, operatorDetailsPresenter());
      return instance;
    }
  }
}
