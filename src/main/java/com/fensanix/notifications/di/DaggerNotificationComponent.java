/*
 * Builds the notification feature's dependency graph with Dagger. The builder collects a context
 * and modules, and the component wires providers so that callers of the NotificationComponent
 * interface get repositories, preference stores and the settings screen's dependencies. Most
 * bindings are wrapped in DoubleCheck, so each resolves once per component and is then shared. For
 * example, one Retrofit instance backs the notification, user preference, login and account API
 * services, and one NotificationPreferenceRepository backs both the server preference provider and
 * every opt-in provider. initialize creates the providers in dependency order, and inject fills an
 * activity's fields from the same graph.
 */
package com.fensanix.notifications.di;

import android.content.Context;

import com.fensanix.api.di.ApiModule;
import com.fensanix.api.di.ApiModule_ProvidesApiUrlFactory;
import com.fensanix.api.di.ApiModule_ProvidesHalApiOkHttpClientFactory;
import com.fensanix.api.di.ApiModule_ProvidesHalApiRetrofitBuilderFactory;
import com.fensanix.api.di.ApiModule_ProvidesHalApiRetrofitFactory;
import com.fensanix.api.di.ApiModule_ProvidesInterceptorsFactory;
import com.fensanix.api.di.ApiModule_ProvidesOkHttpClientBuilderFactory;
import com.fensanix.api.features.user.account.AccountApiService;
import com.fensanix.api.features.user.account.LoginApiService;
import com.fensanix.api.features.user.notifications.NotificationsApiService;
import com.fensanix.api.features.user.terms.UserPreferenceApiService;
import com.fensanix.config.di.ConfigModule;
import com.fensanix.core.data.di.CoreDataModule;
import com.fensanix.core.data.di.CoreDataModule_ProvidesAccountApiServiceFactory;
import com.fensanix.core.data.di.CoreDataModule_ProvidesLoginApiServiceFactory;
import com.fensanix.core.data.di.CoreDataModule_ProvidesOAuthTokenPreferencesFactory;
import com.fensanix.core.data.di.CoreDataModule_ProvidesUserPreferenceApiServiceFactory;
import com.fensanix.core.data.di.CoreDataModule_ProvidesUserRepositoryFactory;
import com.fensanix.core.data.preferences.OAuthTokenPreference;
import com.fensanix.core.data.repository.UserRepository;
import com.fensanix.framework.di.FrameworkModule;
import com.fensanix.framework.di.FrameworkModule_ProvidesAppContextFactory;
import com.fensanix.framework.di.FrameworkModule_ProvidesSharedAppScopeFactory;
import com.fensanix.notifications.api.delegate.FirebaseMessagingDelegate;
import com.fensanix.notifications.api.preference.PushNotificationPreferences;
import com.fensanix.notifications.api.preference.PushNotificationPreferences_Factory;
import com.fensanix.notifications.api.provider.OptInPreferenceProvider;
import com.fensanix.notifications.api.provider.ServerNotificationPreferenceProvider;
import com.fensanix.notifications.api.provider.ServerNotificationPreferenceProvider_Factory;
import com.fensanix.notifications.api.repository.NotificationPreferenceRepository;
import com.fensanix.notifications.api.repository.NotificationPreferenceRepository_Factory;
import com.fensanix.notifications.ui.activity.NotificationSettingsActivity;
import com.fensanix.notifications.ui.activity.NotificationSettingsActivity_MembersInjector;
import com.fensanix.notifications.ui.view.presenter.NotificationStatePresenter;
import com.fensanix.notifications.ui.viewmodel.NotificationSettingsViewModel;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dev.shreyaspatil.permissionFlow.PermissionFlow;

import java.util.List;

import kotlinx.coroutines.CoroutineScope;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerNotificationComponent {
  private DaggerNotificationComponent() {
  }

  // Each call returns a fresh builder; components built from separate builders share no instances.
  public static NotificationComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements NotificationComponent.Builder {
    private Context context;

    private ApiModule apiModule;

    private CoreDataModule coreDataModule;

    private NotificationModule notificationModule;

    @Override
    public Builder context(Context context) {
      // checkNotNull throws NullPointerException at once for a null argument, so a bad value fails
      // at the setter rather than later in build.
      this.context = Preconditions.checkNotNull(context);
      return this;
    }

    @Override
    public Builder api(ApiModule apiModule) {
      this.apiModule = Preconditions.checkNotNull(apiModule);
      return this;
    }

    @Override
    public Builder config(ConfigModule configModule) {
      Preconditions.checkNotNull(configModule);
      return this;
    }

    @Override
    public Builder coreData(CoreDataModule coreDataModule) {
      this.coreDataModule = Preconditions.checkNotNull(coreDataModule);
      return this;
    }

    @Override
    public Builder notifications(NotificationModule notificationModule) {
      this.notificationModule = Preconditions.checkNotNull(notificationModule);
      return this;
    }

    @Override
    public NotificationComponent build() {
      // A context and an ApiModule have no default. build throws IllegalStateException if either
      // setter was never called.
      Preconditions.checkBuilderRequirement(context, Context.class);
      Preconditions.checkBuilderRequirement(apiModule, ApiModule.class);
      // The core data and notification modules are optional and fall back to default instances
      // when not supplied.
      if (coreDataModule == null) {
        this.coreDataModule = new CoreDataModule();
      }
      if (notificationModule == null) {
        this.notificationModule = new NotificationModule();
      }
      // The framework module is always created here, so callers cannot replace it through this
      // builder.
      return new NotificationComponentImpl(apiModule, coreDataModule, new FrameworkModule(), notificationModule, context);
    }
  }

  private static final class NotificationComponentImpl implements NotificationComponent {
    private final NotificationComponentImpl notificationComponentImpl = this;

    private final FrameworkModule frameworkModule;

    private final Context context;

    private final NotificationModule notificationModule;

    /**
     * These provider fields are not final because initialize assigns them after construction. The
     * constructor fills every one of them before it returns.
     */
    Provider<Context> contextProvider;

    Provider<Context> providesAppContextProvider;

    Provider<UserRepository> providesUserRepositoryProvider;

    Provider<PermissionFlow> providesPermissionFlowProvider;

    Provider<NotificationsApiService> providesServerNotificationPreferenceApiProvider;

    Provider<NotificationPreferenceRepository> notificationPreferenceRepositoryProvider;

    Provider<NotificationUiModule> providesNotificationUiModuleProvider;

    Provider<String> providesApiUrlProvider;

    Provider<List<Interceptor>> providesInterceptorsProvider;

    Provider<OkHttpClient.Builder> providesOkHttpClientBuilderProvider;

    Provider<OkHttpClient> providesHalApiOkHttpClientProvider;

    Provider<Retrofit.Builder> providesHalApiRetrofitBuilderProvider;

    Provider<Retrofit> providesHalApiRetrofitProvider;

    Provider<UserPreferenceApiService> providesUserPreferenceApiServiceProvider;

    Provider<OAuthTokenPreference> providesOAuthTokenPreferencesProvider;

    Provider<LoginApiService> providesLoginApiServiceProvider;

    Provider<AccountApiService> providesAccountApiServiceProvider;

    Provider<FirebaseMessagingDelegate> providesFirebaseMessagingDelegateProvider;

    Provider<PushNotificationPreferences> pushNotificationPreferencesProvider;

    Provider<CoroutineScope> providesSharedAppScopeProvider;

    Provider<ServerNotificationPreferenceProvider> serverNotificationPreferenceProvider;

    NotificationComponentImpl(ApiModule apiModuleParam, CoreDataModule coreDataModuleParam,
        FrameworkModule frameworkModuleParam, NotificationModule notificationModuleParam,
        Context contextParam) {
      this.frameworkModule = frameworkModuleParam;
      this.context = contextParam;
      this.notificationModule = notificationModuleParam;

      // This call must come after the module fields are set, since it creates every provider
      // field. The component is usable only once the constructor returns.
      initialize(apiModuleParam, coreDataModuleParam, frameworkModuleParam, notificationModuleParam, contextParam);

    }

    /**
     * Calls the framework module directly rather than through a provider, so every call asks the
     * module again, with no caching.
     */
    Context appContextContext() {
      return FrameworkModule_ProvidesAppContextFactory.providesAppContext(frameworkModule, context);
    }

    /**
     * Builds a new view model factory on each call. The user repository, permission flow and push
     * preferences come from scoped providers and are shared. The preference provider list comes
     * straight from the module each time, with no caching.
     */
    NotificationSettingsViewModel.Factory notificationSettingsViewModelFactory() {
      return new NotificationSettingsViewModel.Factory(appContextContext(), providesUserRepositoryProvider.get(), providesPermissionFlowProvider.get(), NotificationModule_ProvidesPreferenceProvidersFactory.providesPreferenceProviders(notificationModule), pushNotificationPreferencesProvider.get());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ApiModule apiModuleParam,
        final CoreDataModule coreDataModuleParam, final FrameworkModule frameworkModuleParam,
        final NotificationModule notificationModuleParam, final Context contextParam) {
      // Wraps the supplied context so it can be passed wherever a Provider is expected; get always
      // returns that same object.
      this.contextProvider = InstanceFactory.create(contextParam);
      // This provider is not wrapped in DoubleCheck, so each get asks the framework module for the
      // app context again.
      this.providesAppContextProvider = FrameworkModule_ProvidesAppContextFactory.create(frameworkModuleParam, contextProvider);
      // Each provider is created only after the providers it takes as arguments, because the
      // factories keep the references they are given. Moving a line above its dependency would
      // hand a factory a field that is still null.
      this.providesNotificationUiModuleProvider = DoubleCheck.provider(NotificationModule_ProvidesNotificationUiModuleFactory.create(notificationModuleParam, providesAppContextProvider));
      this.providesApiUrlProvider = DoubleCheck.provider(ApiModule_ProvidesApiUrlFactory.create(apiModuleParam));
      // The network chain builds up in stages: the interceptors use the context, the OkHttp
      // builder takes those interceptors, the client is made from that builder, and Retrofit
      // combines the API URL, the client and the Retrofit builder.
      this.providesInterceptorsProvider = DoubleCheck.provider(ApiModule_ProvidesInterceptorsFactory.create(apiModuleParam, contextProvider));
      this.providesOkHttpClientBuilderProvider = DoubleCheck.provider(ApiModule_ProvidesOkHttpClientBuilderFactory.create(apiModuleParam, contextProvider, providesInterceptorsProvider));
      this.providesHalApiOkHttpClientProvider = DoubleCheck.provider(ApiModule_ProvidesHalApiOkHttpClientFactory.create(apiModuleParam, providesOkHttpClientBuilderProvider));
      this.providesHalApiRetrofitBuilderProvider = DoubleCheck.provider(ApiModule_ProvidesHalApiRetrofitBuilderFactory.create(apiModuleParam));
      this.providesHalApiRetrofitProvider = DoubleCheck.provider(ApiModule_ProvidesHalApiRetrofitFactory.create(apiModuleParam, providesApiUrlProvider, providesHalApiOkHttpClientProvider, providesHalApiRetrofitBuilderProvider));
      // Every API service below gets the same scoped Retrofit, so they share one HTTP client and
      // one base URL.
      this.providesServerNotificationPreferenceApiProvider = DoubleCheck.provider(NotificationModule_ProvidesServerNotificationPreferenceApiFactory.create(notificationModuleParam, providesHalApiRetrofitProvider));
      this.providesUserPreferenceApiServiceProvider = DoubleCheck.provider(CoreDataModule_ProvidesUserPreferenceApiServiceFactory.create(coreDataModuleParam, providesHalApiRetrofitProvider));
      this.providesOAuthTokenPreferencesProvider = DoubleCheck.provider(CoreDataModule_ProvidesOAuthTokenPreferencesFactory.create(coreDataModuleParam, contextProvider));
      this.providesLoginApiServiceProvider = DoubleCheck.provider(CoreDataModule_ProvidesLoginApiServiceFactory.create(coreDataModuleParam, providesHalApiRetrofitProvider));
      this.providesAccountApiServiceProvider = DoubleCheck.provider(CoreDataModule_ProvidesAccountApiServiceFactory.create(coreDataModuleParam, providesHalApiRetrofitProvider));
      // The user repository depends on the token preferences and on both the login and account
      // services, so all three must be set up before this line.
      this.providesUserRepositoryProvider = DoubleCheck.provider(CoreDataModule_ProvidesUserRepositoryFactory.create(coreDataModuleParam, providesOAuthTokenPreferencesProvider, providesLoginApiServiceProvider, providesAccountApiServiceProvider));
      this.providesFirebaseMessagingDelegateProvider = DoubleCheck.provider(NotificationModule_ProvidesFirebaseMessagingDelegateFactory.create(notificationModuleParam));
      this.pushNotificationPreferencesProvider = DoubleCheck.provider(PushNotificationPreferences_Factory.create(contextProvider));
      this.providesSharedAppScopeProvider = DoubleCheck.provider(FrameworkModule_ProvidesSharedAppScopeFactory.create(frameworkModuleParam));
      // The repository draws on seven providers: the app context, both preference APIs, the user
      // repository, the messaging delegate, the local push preferences and the shared app scope.
      // It is scoped, so every accessor and provider that needs it gets the same instance.
      this.notificationPreferenceRepositoryProvider = DoubleCheck.provider(NotificationPreferenceRepository_Factory.create(providesAppContextProvider, providesServerNotificationPreferenceApiProvider, providesUserPreferenceApiServiceProvider, providesUserRepositoryProvider, providesFirebaseMessagingDelegateProvider, pushNotificationPreferencesProvider, providesSharedAppScopeProvider));
      this.serverNotificationPreferenceProvider = DoubleCheck.provider(ServerNotificationPreferenceProvider_Factory.create(notificationPreferenceRepositoryProvider));
      // The permission flow is scoped too, so every view model factory receives the same instance.
      this.providesPermissionFlowProvider = DoubleCheck.provider(NotificationModule_ProvidesPermissionFlowFactory.create(notificationModuleParam));
    }

    @Override
    public NotificationUiModule notificationUiModule() {
      return providesNotificationUiModuleProvider.get();
    }

    @Override
    public ServerNotificationPreferenceProvider serverNotificationPreference() {
      return serverNotificationPreferenceProvider.get();
    }

    @Override
    public OptInPreferenceProvider optInPreferenceProvider() {
      // Returns a new wrapper on each call, but every wrapper holds the one scoped repository.
      return new OptInPreferenceProvider(notificationPreferenceRepositoryProvider.get());
    }

    @Override
    public PushNotificationPreferences pushNotificationPreferences() {
      return pushNotificationPreferencesProvider.get();
    }

    @Override
    public NotificationPreferenceRepository notificationPreferenceRepository() {
      return notificationPreferenceRepositoryProvider.get();
    }

    @Override
    public void inject(NotificationSettingsActivity activity) {
      injectNotificationSettingsActivity(activity);
    }

    /**
     * Sets both injected fields: a fresh presenter on each injection and a newly built view model
     * factory. Neither is cached by the component.
     */
    private NotificationSettingsActivity injectNotificationSettingsActivity(
        NotificationSettingsActivity instance) {
      NotificationSettingsActivity_MembersInjector.injectPrefPresenter(instance, new NotificationStatePresenter());
      NotificationSettingsActivity_MembersInjector.injectViewModelFactory(instance, notificationSettingsViewModelFactory());
      return instance;
    }
  }
}
