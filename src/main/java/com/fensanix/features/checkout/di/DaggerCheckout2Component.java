/*
 * Assembles the checkout dependency graph with Dagger and supplies view model factories and
 * presenters to checkout activities and fragments. A Builder gathers a Context and modules, and
 * the component wires every provider while it is constructed. Two network chains start from the
 * Context: a config client and Retrofit that feed ConfigRepository, and an API client and Retrofit
 * that feed the login, account, topup, ticket and payment services and the repositories built on
 * them. DoubleCheck providers yield one shared instance per component, while the config maps,
 * device ID, presenters and UI module are produced again on each request.
 */
package com.fensanix.features.checkout.di;

import android.content.Context;

import com.fensanix.api.di.ApiModule;
import com.fensanix.api.di.ApiModule_ProvidesApiUrlFactory;
import com.fensanix.api.di.ApiModule_ProvidesHalApiOkHttpClientFactory;
import com.fensanix.api.di.ApiModule_ProvidesHalApiRetrofitBuilderFactory;
import com.fensanix.api.di.ApiModule_ProvidesHalApiRetrofitFactory;
import com.fensanix.api.di.ApiModule_ProvidesInterceptorsFactory;
import com.fensanix.api.di.ApiModule_ProvidesOkHttpClientBuilderFactory;
import com.fensanix.api.features.ticketing.checkout.PaymentsApiService;
import com.fensanix.api.features.ticketing.tickets.TicketsApiService;
import com.fensanix.api.features.ticketing.tickets.TopupsApiService;
import com.fensanix.api.features.user.account.AccountApiService;
import com.fensanix.api.features.user.account.LoginApiService;
import com.fensanix.config.api.ConfigApiService;
import com.fensanix.config.api.ConfigFeatureKey;
import com.fensanix.config.api.ConfigLoader;
import com.fensanix.config.api.ConfigRepository;
import com.fensanix.config.api.ConfigTokenKey;
import com.fensanix.config.di.ConfigModule;
import com.fensanix.config.di.ConfigModule_ProvidesConfigApiFactory;
import com.fensanix.config.di.ConfigModule_ProvidesConfigApiServiceFactory;
import com.fensanix.config.di.ConfigModule_ProvidesConfigFeaturesFactory;
import com.fensanix.config.di.ConfigModule_ProvidesConfigLoaderFactory;
import com.fensanix.config.di.ConfigModule_ProvidesConfigRepositoryFactory;
import com.fensanix.config.di.ConfigModule_ProvidesConfigScopeFactory;
import com.fensanix.config.di.ConfigModule_ProvidesConfigTokensFactory;
import com.fensanix.config.di.ConfigModule_ProvidesOkHttpClientBuilderFactory;
import com.fensanix.config.di.ConfigModule_ProvidesOkHttpClientFactory;
import com.fensanix.config.di.ConfigModule_ProvidesRetrofitBuilderFactory;
import com.fensanix.config.di.ConfigModule_ProvidesRetrofitFactory;
import com.fensanix.core.data.di.CoreDataModule;
import com.fensanix.core.data.di.CoreDataModule_ProvidesAccountApiServiceFactory;
import com.fensanix.core.data.di.CoreDataModule_ProvidesLoginApiServiceFactory;
import com.fensanix.core.data.di.CoreDataModule_ProvidesOAuthTokenPreferencesFactory;
import com.fensanix.core.data.di.CoreDataModule_ProvidesPaymentsApiServiceFactory;
import com.fensanix.core.data.di.CoreDataModule_ProvidesTicketsApiServiceFactory;
import com.fensanix.core.data.di.CoreDataModule_ProvidesTicketsDataSourceFactory;
import com.fensanix.core.data.di.CoreDataModule_ProvidesTopupsApiServiceFactory;
import com.fensanix.core.data.di.CoreDataModule_ProvidesUserRepositoryFactory;
import com.fensanix.core.data.preferences.OAuthTokenPreference;
import com.fensanix.core.data.repository.TopupsRepository;
import com.fensanix.core.data.repository.TopupsRepository_Factory;
import com.fensanix.core.data.repository.UserRepository;
import com.fensanix.core.data.repository.UserTicketsRepository;
import com.fensanix.core.data.repository.UserTicketsRepository_Factory;
import com.fensanix.core.data.source.TicketsDatabaseSource;
import com.fensanix.features.checkout.ui.activity.Checkout2Activity;
import com.fensanix.features.checkout.ui.activity.Checkout2Activity_MembersInjector;
import com.fensanix.features.checkout.ui.activity.ManageCardsActivity;
import com.fensanix.features.checkout.ui.activity.ManageCardsActivity_MembersInjector;
import com.fensanix.features.checkout.ui.fragment.CheckoutFragment;
import com.fensanix.features.checkout.ui.fragment.CheckoutFragment_MembersInjector;
import com.fensanix.features.checkout.ui.fragment.ManageCardsFragment;
import com.fensanix.features.checkout.ui.fragment.ManageCardsFragment_MembersInjector;
import com.fensanix.features.checkout.ui.fragment.PaymentErrorFragment;
import com.fensanix.features.checkout.ui.fragment.PaymentErrorFragment_MembersInjector;
import com.fensanix.features.checkout.ui.fragment.PaymentResultFragment;
import com.fensanix.features.checkout.ui.fragment.PaymentResultFragment_MembersInjector;
import com.fensanix.features.checkout.ui.view.presenter.CheckoutStatePresenter;
import com.fensanix.features.checkout.ui.view.presenter.CheckoutUiPresenter;
import com.fensanix.features.checkout.ui.view.presenter.SuccessTicketPresenter;
import com.fensanix.features.checkout.ui.view.presenter.SuccessVoucherPresenter;
import com.fensanix.features.checkout.ui.viewmodel.CardsViewModel;
import com.fensanix.features.checkout.ui.viewmodel.CardsViewModel_Factory_Factory;
import com.fensanix.features.checkout.ui.viewmodel.Checkout2ViewModel;
import com.fensanix.features.checkout.ui.viewmodel.Checkout2ViewModel_Factory_Factory;
import com.fensanix.framework.di.FrameworkModule;
import com.fensanix.framework.di.FrameworkModule_ProvidesAndroidDeviceIdFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.List;
import java.util.Map;

import kotlinx.coroutines.CoroutineScope;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * builder() is the only entry point, since the private constructor keeps this outer class from
 * being instantiated.
 */
public final class DaggerCheckout2Component {
  private DaggerCheckout2Component() {
  }

  /**
   * Each call returns a new Builder, so separate callers never share partly filled builder state.
   */
  public static Checkout2Component.Builder builder() {
    return new Builder();
  }

  /**
   * Every setter rejects null at once through checkNotNull and returns this for chaining; setting
   * the same part twice keeps the last value.
   */
  private static final class Builder implements Checkout2Component.Builder {
    private Context context;

    private FrameworkModule frameworkModule;

    private ApiModule apiModule;

    private ConfigModule configModule;

    private CoreDataModule coreDataModule;

    private Checkout2Module checkout2Module;

    @Override
    public Builder context(Context context) {
      this.context = Preconditions.checkNotNull(context);
      return this;
    }

    @Override
    public Builder framework(FrameworkModule frameworkModule) {
      this.frameworkModule = Preconditions.checkNotNull(frameworkModule);
      return this;
    }

    @Override
    public Builder api(ApiModule apiModule) {
      this.apiModule = Preconditions.checkNotNull(apiModule);
      return this;
    }

    @Override
    public Builder config(ConfigModule configModule) {
      this.configModule = Preconditions.checkNotNull(configModule);
      return this;
    }

    @Override
    public Builder coreData(CoreDataModule coreDataModule) {
      this.coreDataModule = Preconditions.checkNotNull(coreDataModule);
      return this;
    }

    @Override
    public Builder checkout(Checkout2Module checkout2Module) {
      this.checkout2Module = Preconditions.checkNotNull(checkout2Module);
      return this;
    }

    @Override
    public Checkout2Component build() {
      // Context and ApiModule have no default: build() throws IllegalStateException naming the
      // missing class if either setter was skipped, whereas the other four modules fall back to
      // instances made with their no-argument constructors.
      Preconditions.checkBuilderRequirement(context, Context.class);
      if (frameworkModule == null) {
        this.frameworkModule = new FrameworkModule();
      }
      Preconditions.checkBuilderRequirement(apiModule, ApiModule.class);
      if (configModule == null) {
        this.configModule = new ConfigModule();
      }
      if (coreDataModule == null) {
        this.coreDataModule = new CoreDataModule();
      }
      if (checkout2Module == null) {
        this.checkout2Module = new Checkout2Module();
      }
      // Defaults are stored back into the builder fields, so calling build() twice passes the same
      // module instances to both components, yet each component still gets its own DoubleCheck
      // caches and thus its own clients and repositories.
      return new Checkout2ComponentImpl(apiModule, frameworkModule, configModule, coreDataModule, checkout2Module, context);
    }
  }

  /**
   * Owns every provider field for one graph; a cached instance lives as long as this object, so
   * discarding the component discards its HTTP clients and repositories.
   */
  private static final class Checkout2ComponentImpl implements Checkout2Component {
    /**
     * Only these three inputs are kept as fields, because checkoutUiModule and
     * configMapOfConfigFeatureKeyAndBoolean use them after construction; the other modules are
     * needed only while the providers are wired.
     */
    private final ConfigModule configModule;

    private final Checkout2Module checkout2Module;

    private final Context context;

    private final Checkout2ComponentImpl checkout2ComponentImpl = this;

    /**
     * Wraps the builder's Context so factories that take Provider<Context> always receive that
     * same instance.
     */
    private Provider<Context> contextProvider;

    private Provider<Retrofit.Builder> providesRetrofitBuilderProvider;

    /**
     * String handed to the config Retrofit factory alongside the config client and Retrofit
     * builder.
     */
    private Provider<String> providesConfigApiProvider;

    /**
     * Config-side builder made from the Context alone; a separate binding from
     * providesOkHttpClientBuilderProvider2, which ApiModule builds with the interceptor list.
     */
    private Provider<OkHttpClient.Builder> providesOkHttpClientBuilderProvider;

    private Provider<OkHttpClient> providesOkHttpClientProvider;

    private Provider<Retrofit> providesRetrofitProvider;

    private Provider<ConfigApiService> providesConfigApiServiceProvider;

    private Provider<ConfigLoader> providesConfigLoaderProvider;

    private Provider<CoroutineScope> providesConfigScopeProvider;

    private Provider<Map<ConfigTokenKey, String>> providesConfigTokensProvider;

    private Provider<ConfigRepository> providesConfigRepositoryProvider;

    private Provider<Map<ConfigFeatureKey, Boolean>> providesConfigFeaturesProvider;

    private Provider<OAuthTokenPreference> providesOAuthTokenPreferencesProvider;

    /**
     * URL string from ApiModule that, with the API client and Retrofit builder, makes the Retrofit
     * shared by every API service below.
     */
    private Provider<String> providesApiUrlProvider;

    private Provider<List<Interceptor>> providesInterceptorsProvider;

    private Provider<OkHttpClient.Builder> providesOkHttpClientBuilderProvider2;

    private Provider<OkHttpClient> providesHalApiOkHttpClientProvider;

    private Provider<Retrofit.Builder> providesHalApiRetrofitBuilderProvider;

    private Provider<Retrofit> providesHalApiRetrofitProvider;

    private Provider<LoginApiService> providesLoginApiServiceProvider;

    private Provider<AccountApiService> providesAccountApiServiceProvider;

    private Provider<UserRepository> providesUserRepositoryProvider;

    private Provider<TopupsApiService> providesTopupsApiServiceProvider;

    private Provider<TopupsRepository> topupsRepositoryProvider;

    private Provider<TicketsDatabaseSource> providesTicketsDataSourceProvider;

    private Provider<TicketsApiService> providesTicketsApiServiceProvider;

    private Provider<UserTicketsRepository> userTicketsRepositoryProvider;

    private Provider<PaymentsApiService> providesPaymentsApiServiceProvider;

    /**
     * Not cached: each get() runs the FrameworkModule method against the Context again.
     */
    private Provider<String> providesAndroidDeviceIdProvider;

    /**
     * Cached Checkout2ViewModel.Factory used by Checkout2Activity, CheckoutFragment,
     * PaymentResultFragment and PaymentErrorFragment, so all four receive the same factory
     * instance.
     */
    private Provider<Checkout2ViewModel.Factory> factoryProvider;

    /**
     * Cached CardsViewModel.Factory used by both ManageCardsActivity and ManageCardsFragment.
     */
    private Provider<CardsViewModel.Factory> factoryProvider2;

    private Checkout2ComponentImpl(ApiModule apiModuleParam,
        FrameworkModule frameworkModuleParam, ConfigModule configModuleParam,
        CoreDataModule coreDataModuleParam, Checkout2Module checkout2ModuleParam,
        Context contextParam) {

      this.checkout2Module = checkout2ModuleParam;
      this.context = contextParam;
      this.configModule = configModuleParam;
      // The order matters: initialize2 passes fields such as providesHalApiRetrofitProvider,
      // providesUserRepositoryProvider and providesConfigTokensProvider into create calls, and
      // running it first would hand those factories null providers.
      initialize(apiModuleParam, frameworkModuleParam, configModuleParam, coreDataModuleParam, checkout2ModuleParam, contextParam);
      initialize2(apiModuleParam, frameworkModuleParam, configModuleParam, coreDataModuleParam, checkout2ModuleParam, contextParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final ApiModule apiModuleParam,
        final FrameworkModule frameworkModuleParam, final ConfigModule configModuleParam,
        final CoreDataModule coreDataModuleParam, final Checkout2Module checkout2ModuleParam,
        final Context contextParam) {
      this.contextProvider = InstanceFactory.create(contextParam);
      // DoubleCheck builds the value on the first get() and returns that same instance afterwards,
      // locking so that concurrent first calls still create one; nothing in these chains is built
      // until something asks for it.
      this.providesRetrofitBuilderProvider = DoubleCheck.provider(ConfigModule_ProvidesRetrofitBuilderFactory.create(configModuleParam));
      this.providesConfigApiProvider = DoubleCheck.provider(ConfigModule_ProvidesConfigApiFactory.create(configModuleParam));
      // Config network chain: the Context gives the client builder, the builder gives the client,
      // and the Retrofit combines the config API string, that client and the Retrofit builder.
      this.providesOkHttpClientBuilderProvider = DoubleCheck.provider(ConfigModule_ProvidesOkHttpClientBuilderFactory.create(configModuleParam, contextProvider));
      this.providesOkHttpClientProvider = DoubleCheck.provider(ConfigModule_ProvidesOkHttpClientFactory.create(configModuleParam, providesOkHttpClientBuilderProvider));
      this.providesRetrofitProvider = DoubleCheck.provider(ConfigModule_ProvidesRetrofitFactory.create(configModuleParam, providesConfigApiProvider, providesOkHttpClientProvider, providesRetrofitBuilderProvider));
      this.providesConfigApiServiceProvider = DoubleCheck.provider(ConfigModule_ProvidesConfigApiServiceFactory.create(configModuleParam, providesRetrofitProvider));
      this.providesConfigLoaderProvider = DoubleCheck.provider(ConfigModule_ProvidesConfigLoaderFactory.create(configModuleParam));
      this.providesConfigScopeProvider = DoubleCheck.provider(ConfigModule_ProvidesConfigScopeFactory.create(configModuleParam));
      // ConfigRepository depends on the cached config API service, loader and coroutine scope, and
      // is cached itself, so the whole component shares one repository.
      this.providesConfigRepositoryProvider = DoubleCheck.provider(ConfigModule_ProvidesConfigRepositoryFactory.create(configModuleParam, providesConfigApiServiceProvider, providesConfigLoaderProvider, providesConfigScopeProvider));
      // No DoubleCheck on this line or the next: each get() calls the ConfigModule method again
      // with the one cached repository instead of reusing a first result.
      this.providesConfigTokensProvider = ConfigModule_ProvidesConfigTokensFactory.create(configModuleParam, providesConfigRepositoryProvider);
      this.providesConfigFeaturesProvider = ConfigModule_ProvidesConfigFeaturesFactory.create(configModuleParam, providesConfigRepositoryProvider);
      // Token preferences are built from the Context and reach the rest of the graph through
      // UserRepository.
      this.providesOAuthTokenPreferencesProvider = DoubleCheck.provider(CoreDataModule_ProvidesOAuthTokenPreferencesFactory.create(coreDataModuleParam, contextProvider));
      this.providesApiUrlProvider = DoubleCheck.provider(ApiModule_ProvidesApiUrlFactory.create(apiModuleParam));
      // API network chain: interceptors from the Context feed the client builder, that builder
      // gives the API client, and the API Retrofit joins the URL, client and its own Retrofit
      // builder.
      this.providesInterceptorsProvider = DoubleCheck.provider(ApiModule_ProvidesInterceptorsFactory.create(apiModuleParam, contextProvider));
      this.providesOkHttpClientBuilderProvider2 = DoubleCheck.provider(ApiModule_ProvidesOkHttpClientBuilderFactory.create(apiModuleParam, contextProvider, providesInterceptorsProvider));
      this.providesHalApiOkHttpClientProvider = DoubleCheck.provider(ApiModule_ProvidesHalApiOkHttpClientFactory.create(apiModuleParam, providesOkHttpClientBuilderProvider2));
      this.providesHalApiRetrofitBuilderProvider = DoubleCheck.provider(ApiModule_ProvidesHalApiRetrofitBuilderFactory.create(apiModuleParam));
      this.providesHalApiRetrofitProvider = DoubleCheck.provider(ApiModule_ProvidesHalApiRetrofitFactory.create(apiModuleParam, providesApiUrlProvider, providesHalApiOkHttpClientProvider, providesHalApiRetrofitBuilderProvider));
      // Login, account, topup, ticket and payment services all take the same cached API Retrofit,
      // so they share one client and interceptor list.
      this.providesLoginApiServiceProvider = DoubleCheck.provider(CoreDataModule_ProvidesLoginApiServiceFactory.create(coreDataModuleParam, providesHalApiRetrofitProvider));
      this.providesAccountApiServiceProvider = DoubleCheck.provider(CoreDataModule_ProvidesAccountApiServiceFactory.create(coreDataModuleParam, providesHalApiRetrofitProvider));
      // UserRepository combines token preferences with the login and account services; the topup
      // and ticket repositories and both view model factories all receive this one instance.
      this.providesUserRepositoryProvider = DoubleCheck.provider(CoreDataModule_ProvidesUserRepositoryFactory.create(coreDataModuleParam, providesOAuthTokenPreferencesProvider, providesLoginApiServiceProvider, providesAccountApiServiceProvider));
      this.providesTopupsApiServiceProvider = DoubleCheck.provider(CoreDataModule_ProvidesTopupsApiServiceFactory.create(coreDataModuleParam, providesHalApiRetrofitProvider));
      // TopupsRepository has no module method, so its own factory builds it from the user
      // repository and topup service.
      this.topupsRepositoryProvider = DoubleCheck.provider(TopupsRepository_Factory.create(providesUserRepositoryProvider, providesTopupsApiServiceProvider));
      // The ticket data source comes from the Context rather than from either network chain.
      this.providesTicketsDataSourceProvider = DoubleCheck.provider(CoreDataModule_ProvidesTicketsDataSourceFactory.create(coreDataModuleParam, contextProvider));
    }

    @SuppressWarnings("unchecked")
    private void initialize2(final ApiModule apiModuleParam,
        final FrameworkModule frameworkModuleParam, final ConfigModule configModuleParam,
        final CoreDataModule coreDataModuleParam, final Checkout2Module checkout2ModuleParam,
        final Context contextParam) {
      this.providesTicketsApiServiceProvider = DoubleCheck.provider(CoreDataModule_ProvidesTicketsApiServiceFactory.create(coreDataModuleParam, providesHalApiRetrofitProvider));
      // UserTicketsRepository joins the shared user repository, the Context-based ticket data
      // source and the ticket service.
      this.userTicketsRepositoryProvider = DoubleCheck.provider(UserTicketsRepository_Factory.create(providesUserRepositoryProvider, providesTicketsDataSourceProvider, providesTicketsApiServiceProvider));
      this.providesPaymentsApiServiceProvider = DoubleCheck.provider(CoreDataModule_ProvidesPaymentsApiServiceFactory.create(coreDataModuleParam, providesHalApiRetrofitProvider));
      this.providesAndroidDeviceIdProvider = FrameworkModule_ProvidesAndroidDeviceIdFactory.create(frameworkModuleParam, contextProvider);
      // Seven inputs feed Checkout2ViewModel.Factory: config tokens and features, the topup,
      // ticket and user repositories, the payment service and the device ID.
      this.factoryProvider = DoubleCheck.provider(Checkout2ViewModel_Factory_Factory.create(providesConfigTokensProvider, providesConfigFeaturesProvider, topupsRepositoryProvider, userTicketsRepositoryProvider, providesUserRepositoryProvider, providesPaymentsApiServiceProvider, providesAndroidDeviceIdProvider));
      // CardsViewModel.Factory needs only the user repository and the payment service.
      this.factoryProvider2 = DoubleCheck.provider(CardsViewModel_Factory_Factory.create(providesUserRepositoryProvider, providesPaymentsApiServiceProvider));
    }

    /**
     * Calls the module method with the stored Context on every call, without caching, so each
     * caller gets whatever the module returns at that moment.
     */
    @Override
    public Checkout2UiModule checkoutUiModule() {
      return Checkout2Module_ProvidesCheckout2UiModuleFactory.providesCheckout2UiModule(checkout2Module, context);
    }

    /**
     * Each inject overload forwards to a private helper that sets the target's fields; the
     * helper's returned instance is ignored.
     */
    @Override
    public void inject(Checkout2Activity activity) {
      injectCheckout2Activity(activity);
    }

    @Override
    public void inject(ManageCardsActivity activity) {
      injectManageCardsActivity(activity);
    }

    @Override
    public void inject(CheckoutFragment fragment) {
      injectCheckoutFragment(fragment);
    }

    @Override
    public void inject(PaymentResultFragment fragment) {
      injectPaymentResultFragment(fragment);
    }

    @Override
    public void inject(PaymentErrorFragment fragment) {
      injectPaymentErrorFragment(fragment);
    }

    @Override
    public void inject(ManageCardsFragment fragment) {
      injectManageCardsFragment(fragment);
    }

    private Checkout2Activity injectCheckout2Activity(Checkout2Activity instance) {
      Checkout2Activity_MembersInjector.injectViewModelFactory(instance, factoryProvider.get());
      return instance;
    }

    private ManageCardsActivity injectManageCardsActivity(ManageCardsActivity instance) {
      ManageCardsActivity_MembersInjector.injectViewModelFactory(instance, factoryProvider2.get());
      return instance;
    }

    /**
     * CheckoutFragment gets the shared factory plus two new presenters; each presenter makes its
     * own features lookup, so one injection reads the config features map twice.
     */
    private CheckoutFragment injectCheckoutFragment(CheckoutFragment instance) {
      CheckoutFragment_MembersInjector.injectViewModelFactory(instance, factoryProvider.get());
      CheckoutFragment_MembersInjector.injectUiPresenter(instance, checkoutUiPresenter());
      CheckoutFragment_MembersInjector.injectStatePresenter(instance, checkoutStatePresenter());
      return instance;
    }

    /**
     * Same pattern as CheckoutFragment: the ticket and voucher presenters are new on each
     * injection, and each gets its own features map.
     */
    private PaymentResultFragment injectPaymentResultFragment(PaymentResultFragment instance) {
      PaymentResultFragment_MembersInjector.injectViewModelFactory(instance, factoryProvider.get());
      PaymentResultFragment_MembersInjector.injectTicketPresenter(instance, successTicketPresenter());
      PaymentResultFragment_MembersInjector.injectVoucherPresenter(instance, successVoucherPresenter());
      return instance;
    }

    private PaymentErrorFragment injectPaymentErrorFragment(PaymentErrorFragment instance) {
      PaymentErrorFragment_MembersInjector.injectViewModelFactory(instance, factoryProvider.get());
      return instance;
    }

    private ManageCardsFragment injectManageCardsFragment(ManageCardsFragment instance) {
      ManageCardsFragment_MembersInjector.injectViewModelFactory(instance, factoryProvider2.get());
      return instance;
    }

    /**
     * Calls the ConfigModule method directly with the cached repository instead of going through
     * providesConfigFeaturesProvider; both routes reach the same method, and neither caches the
     * map.
     */
    private Map<ConfigFeatureKey, Boolean> configMapOfConfigFeatureKeyAndBoolean() {
      return ConfigModule_ProvidesConfigFeaturesFactory.providesConfigFeatures(configModule, providesConfigRepositoryProvider.get());
    }

    /**
     * Presenters are unscoped: every injection constructs new ones, so they are never shared
     * between fragments or between two injections of one fragment.
     */
    private CheckoutUiPresenter checkoutUiPresenter() {
      return new CheckoutUiPresenter(configMapOfConfigFeatureKeyAndBoolean());
    }

    private CheckoutStatePresenter checkoutStatePresenter() {
      return new CheckoutStatePresenter(configMapOfConfigFeatureKeyAndBoolean());
    }

    private SuccessTicketPresenter successTicketPresenter() {
      return new SuccessTicketPresenter(configMapOfConfigFeatureKeyAndBoolean());
    }

    private SuccessVoucherPresenter successVoucherPresenter() {
      return new SuccessVoucherPresenter(configMapOfConfigFeatureKeyAndBoolean());
    }
  }
}
