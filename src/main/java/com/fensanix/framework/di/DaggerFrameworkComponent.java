/*
 * Assembles the framework's object graph from a required Android Context and an optional
 * FrameworkModule, then serves each component accessor from it. The builder checks its inputs and
 * hands them to the component implementation, whose constructor wires one provider per binding in
 * initialize. Most accessors read a memoizing provider, so the first call runs the module method
 * and later calls return that same object. appContext, androidDeviceId, navigationItems and
 * entryUiModule instead call the module on every request. Bindings that need the context reach it
 * through one shared provider, so all of them see the Context given to the builder.
 */
package com.fensanix.framework.di;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ShortcutInfo;

import com.fensanix.framework.api.preference.BaseFrameworkPreferences;
import com.fensanix.framework.api.preference.BaseFrameworkPreferences_Factory;
import com.fensanix.framework.ui.navigationdrawer.model.MenuItem;
import com.fensanix.framework.util.feedback.preference.FeedbackPromptPreferences;
import com.fensanix.framework.util.gps.LocationPermissionPreferences;
import com.fensanix.framework.util.gps.LocationPermissionPreferences_Factory;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

public final class DaggerFrameworkComponent {
  /**
   * Private so the class is only reached through builder().
   */
  private DaggerFrameworkComponent() {
  }

  /**
   * Returns a fresh builder on each call; builders share no state, so each build() yields a
   * separate graph with its own cached objects.
   */
  public static FrameworkComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements FrameworkComponent.Builder {
    private Context context;

    private FrameworkModule frameworkModule;

    @Override
    public Builder context(Context context) {
      // Rejects null at once with a NullPointerException rather than failing later in build().
      this.context = Preconditions.checkNotNull(context);
      return this;
    }

    @Override
    public Builder framework(FrameworkModule frameworkModule) {
      this.frameworkModule = Preconditions.checkNotNull(frameworkModule);
      return this;
    }

    @Override
    public FrameworkComponent build() {
      // Throws IllegalStateException if context() was never called; unlike the module, the Context
      // has no default.
      Preconditions.checkBuilderRequirement(context, Context.class);
      // The module is optional: when framework() was not called, a default-constructed
      // FrameworkModule supplies every binding.
      if (frameworkModule == null) {
        this.frameworkModule = new FrameworkModule();
      }
      return new FrameworkComponentImpl(frameworkModule, context);
    }
  }

  private static final class FrameworkComponentImpl implements FrameworkComponent {
    private final FrameworkModule frameworkModule;

    private final FrameworkComponentImpl frameworkComponentImpl = this;

    private Provider<String> providesBuildNameProvider;

    private Provider<Class<? extends Activity>> providesLaunchActivityProvider;

    private Provider<String> providesFeedbackUrlProvider;

    private Provider<Function0<HashMap<String, String>>> providesFeedbackMapProvider;

    private Provider<List<UiModule>> providesUiModulesProvider;

    private Provider<List<ShortcutInfo>> providesAppShortcutsProvider;

    private Provider<Map<Integer, MenuItem>> providesNavigationOverlayProvider;

    private Provider<CoroutineScope> providesSharedAppScopeProvider;

    private Provider<Context> contextProvider;

    private Provider<LocationPermissionPreferences> locationPermissionPreferencesProvider;

    private Provider<BaseFrameworkPreferences> baseFrameworkPreferencesProvider;

    private Provider<FeedbackPromptPreferences> providesFeedbackPromptPreferencesProvider;

    FrameworkComponentImpl(FrameworkModule frameworkModuleParam, Context contextParam) {
      this.frameworkModule = frameworkModuleParam;

      initialize(frameworkModuleParam, contextParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final FrameworkModule frameworkModuleParam,
        final Context contextParam) {
      // Each module binding is wrapped in DoubleCheck, which runs the underlying factory once on
      // the first get() under a lock and returns the stored result afterwards, so for example
      // sharedScope() hands every caller the same CoroutineScope.
      this.providesBuildNameProvider = DoubleCheck.provider(FrameworkModule_ProvidesBuildNameFactory.create(frameworkModuleParam));
      this.providesLaunchActivityProvider = DoubleCheck.provider(FrameworkModule_ProvidesLaunchActivityFactory.create(frameworkModuleParam));
      this.providesFeedbackUrlProvider = DoubleCheck.provider(FrameworkModule_ProvidesFeedbackUrlFactory.create(frameworkModuleParam));
      this.providesFeedbackMapProvider = DoubleCheck.provider(FrameworkModule_ProvidesFeedbackMapFactory.create(frameworkModuleParam));
      this.providesUiModulesProvider = DoubleCheck.provider(FrameworkModule_ProvidesUiModulesFactory.create(frameworkModuleParam));
      this.providesAppShortcutsProvider = DoubleCheck.provider(FrameworkModule_ProvidesAppShortcutsFactory.create(frameworkModuleParam));
      this.providesNavigationOverlayProvider = DoubleCheck.provider(FrameworkModule_ProvidesNavigationOverlayFactory.create(frameworkModuleParam));
      this.providesSharedAppScopeProvider = DoubleCheck.provider(FrameworkModule_ProvidesSharedAppScopeFactory.create(frameworkModuleParam));
      // Must be assigned before the three lines below, because their factories capture this
      // provider reference when they are created; if it were assigned later, they would capture
      // null and fail on their first get().
      this.contextProvider = InstanceFactory.create(contextParam);
      this.locationPermissionPreferencesProvider = DoubleCheck.provider(LocationPermissionPreferences_Factory.create(contextProvider));
      this.baseFrameworkPreferencesProvider = DoubleCheck.provider(BaseFrameworkPreferences_Factory.create(contextProvider));
      // Feedback prompt preferences need both the module and the context, and like the two
      // preference classes above they are built once and reused.
      this.providesFeedbackPromptPreferencesProvider = DoubleCheck.provider(FrameworkModule_ProvidesFeedbackPromptPreferencesFactory.create(frameworkModuleParam, contextProvider));
    }

    @Override
    public String buildName() {
      return providesBuildNameProvider.get();
    }

    @Override
    public Class<? extends Activity> launchActivity() {
      return providesLaunchActivityProvider.get();
    }

    @Override
    public String feedbackUrl() {
      return providesFeedbackUrlProvider.get();
    }

    @Override
    public Function0<HashMap<String, String>> feedbackMap() {
      return providesFeedbackMapProvider.get();
    }

    @Override
    public Context appContext() {
      // Not cached: each call passes the stored Context back through the module method and its
      // null check.
      return FrameworkModule_ProvidesAppContextFactory.providesAppContext(frameworkModule, contextProvider.get());
    }

    @Override
    public List<UiModule> uiModules() {
      return providesUiModulesProvider.get();
    }

    @Override
    public List<ShortcutInfo> appShortcuts() {
      return providesAppShortcutsProvider.get();
    }

    @Override
    public Map<Integer, MenuItem> navigationItems() {
      // Recomputed on every call, but from the cached UI module list and overlay map, so the
      // module sees the same input objects each time.
      return FrameworkModule_ProvidesNavigationItemsFactory.providesNavigationItems(frameworkModule, providesUiModulesProvider.get(), providesNavigationOverlayProvider.get());
    }

    @Override
    public Map<Integer, MenuItem> navigationOverlay() {
      return providesNavigationOverlayProvider.get();
    }

    @Override
    public CoroutineScope sharedScope() {
      return providesSharedAppScopeProvider.get();
    }

    @Override
    public String androidDeviceId() {
      // Also uncached, so the module method runs again on each call with the builder's Context.
      return FrameworkModule_ProvidesAndroidDeviceIdFactory.providesAndroidDeviceId(frameworkModule, contextProvider.get());
    }

    @Override
    public UiModule entryUiModule() {
      // Calls the module directly with no null check, so whatever the module returns, including
      // null, reaches the caller unchanged.
      return frameworkModule.providesEntryUiModule(providesUiModulesProvider.get());
    }

    @Override
    public LocationPermissionPreferences locationPrefs() {
      return locationPermissionPreferencesProvider.get();
    }

    @Override
    public BaseFrameworkPreferences frameworkPrefs() {
      return baseFrameworkPreferencesProvider.get();
    }

    @Override
    public FeedbackPromptPreferences feedbackPrefs() {
      return providesFeedbackPromptPreferencesProvider.get();
    }
  }
}
