/*
 * Wires the app's object graph with Dagger: a builder collects the Android Context and the
 * modules, and a root component builds shared objects behind lazily created, cached providers. Two
 * network chains come from separate modules: one Retrofit for the config service and one for the
 * main API, whose services feed repositories such as the user, tickets, top-ups and heartbeat
 * ones. Feature subcomponents (tickets, subscriptions, permits, coverage, verification, vouchers,
 * contactless) hold a reference to the root and read its provider fields directly. Each
 * subcomponent also caches its own view-model factories and presenters, which then live as long as
 * that subcomponent instance. Nothing is built until a getter or an inject method first asks for
 * it.
 */
package com.fensanix.puffin.di;

import android.content.Context;

import com.fensanix.api.di.ApiModule;
import com.fensanix.api.di.ApiModule_ProvidesApiUrlFactory;
import com.fensanix.api.di.ApiModule_ProvidesHalApiOkHttpClientFactory;
import com.fensanix.api.di.ApiModule_ProvidesHalApiRetrofitBuilderFactory;
import com.fensanix.api.di.ApiModule_ProvidesHalApiRetrofitFactory;
import com.fensanix.api.di.ApiModule_ProvidesInterceptorsFactory;
import com.fensanix.api.di.ApiModule_ProvidesOkHttpClientBuilderFactory;
import com.fensanix.api.di.ApiModule_ProvidesShapeApiServiceFactory;
import com.fensanix.api.features.geojson.ShapeApiService;
import com.fensanix.api.features.ticketing.contactless.ContactlessApiService;
import com.fensanix.api.features.ticketing.coverage.CoverageApiService;
import com.fensanix.api.features.ticketing.subscriptions.SubscriptionsApiService;
import com.fensanix.api.features.ticketing.tickets.TicketsApiService;
import com.fensanix.api.features.ticketing.tickets.TopupsApiService;
import com.fensanix.api.features.ticketing.verifications.VerificationApiService;
import com.fensanix.api.features.ticketing.vouchers.VoucherApiService;
import com.fensanix.api.features.user.account.AccountApiService;
import com.fensanix.api.features.user.account.LoginApiService;
import com.fensanix.api.preference.HeartbeatPreferences;
import com.fensanix.api.repository.DateTimeRepository;
import com.fensanix.api.repository.DateTimeRepository_Factory;
import com.fensanix.api.repository.HeartbeatRepository;
import com.fensanix.config.api.ConfigApiService;
import com.fensanix.config.api.ConfigFeatureKey;
import com.fensanix.config.api.ConfigLoader;
import com.fensanix.config.api.ConfigRepository;
import com.fensanix.config.di.ConfigModule;
import com.fensanix.config.di.ConfigModule_ProvidesConfigApiFactory;
import com.fensanix.config.di.ConfigModule_ProvidesConfigApiServiceFactory;
import com.fensanix.config.di.ConfigModule_ProvidesConfigFeaturesFactory;
import com.fensanix.config.di.ConfigModule_ProvidesConfigLoaderFactory;
import com.fensanix.config.di.ConfigModule_ProvidesConfigRepositoryFactory;
import com.fensanix.config.di.ConfigModule_ProvidesConfigScopeFactory;
import com.fensanix.config.di.ConfigModule_ProvidesOkHttpClientBuilderFactory;
import com.fensanix.config.di.ConfigModule_ProvidesOkHttpClientFactory;
import com.fensanix.config.di.ConfigModule_ProvidesRetrofitBuilderFactory;
import com.fensanix.config.di.ConfigModule_ProvidesRetrofitFactory;
import com.fensanix.core.data.di.CoreDataModule;
import com.fensanix.core.data.di.CoreDataModule_ProvidesAccountApiServiceFactory;
import com.fensanix.core.data.di.CoreDataModule_ProvidesLoginApiServiceFactory;
import com.fensanix.core.data.di.CoreDataModule_ProvidesOAuthTokenPreferencesFactory;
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
import com.fensanix.core.ui.delegate.PicassoDelegate;
import com.fensanix.features.contactless.api.repository.ContactlessRepository;
import com.fensanix.features.contactless.api.repository.ContactlessRepository_Factory;
import com.fensanix.features.contactless.di.ContactlessComponent;
import com.fensanix.features.contactless.di.ContactlessUiModule;
import com.fensanix.features.contactless.ui.activity.ContactlessActivity;
import com.fensanix.features.contactless.ui.activity.ContactlessActivity_MembersInjector;
import com.fensanix.features.contactless.ui.fragment.ChargesFragment;
import com.fensanix.features.contactless.ui.fragment.ChargesFragment_MembersInjector;
import com.fensanix.features.contactless.ui.fragment.FareCapListDialogFragment;
import com.fensanix.features.contactless.ui.fragment.FareCapListDialogFragment_MembersInjector;
import com.fensanix.features.contactless.ui.fragment.MenuDialogFragment;
import com.fensanix.features.contactless.ui.fragment.MenuDialogFragment_MembersInjector;
import com.fensanix.features.contactless.ui.fragment.SelectSourceDialogFragment;
import com.fensanix.features.contactless.ui.fragment.SelectSourceDialogFragment_MembersInjector;
import com.fensanix.features.contactless.ui.fragment.TokenisedCardListFragment;
import com.fensanix.features.contactless.ui.fragment.TokenisedCardListFragment_MembersInjector;
import com.fensanix.features.contactless.ui.viewmodel.ContactlessViewModel;
import com.fensanix.features.contactless.ui.viewmodel.ContactlessViewModel_Factory_Factory;
import com.fensanix.features.coverage.di.CoverageComponent;
import com.fensanix.features.coverage.di.CoverageUiModule;
import com.fensanix.features.coverage.ui.activity.CoverageActivity;
import com.fensanix.features.coverage.ui.activity.CoverageActivity_MembersInjector;
import com.fensanix.features.coverage.ui.fragment.CoverageMapFragment;
import com.fensanix.features.coverage.ui.fragment.CoverageMapFragment_MembersInjector;
import com.fensanix.features.coverage.ui.overlay.CoverageMapOverlay;
import com.fensanix.features.coverage.ui.overlay.CoverageMapOverlay_Factory;
import com.fensanix.features.coverage.ui.viewmodel.CoverageViewModel;
import com.fensanix.features.permits.di.PermitsComponent;
import com.fensanix.features.permits.di.PermitsUiModule;
import com.fensanix.features.permits.ui.activity.PermitsActivity;
import com.fensanix.features.permits.ui.activity.PermitsActivity_MembersInjector;
import com.fensanix.features.permits.ui.viewmodel.PermitsViewModel;
import com.fensanix.features.permits.ui.viewmodel.PermitsViewModel_Factory_Factory;
import com.fensanix.features.subscriptions.api.repository.SubscriptionsRepository;
import com.fensanix.features.subscriptions.api.repository.SubscriptionsRepository_Factory;
import com.fensanix.features.subscriptions.di.SubscriptionsComponent;
import com.fensanix.features.subscriptions.di.SubscriptionsUiModule;
import com.fensanix.features.subscriptions.ui.activity.SubscriptionsActivity;
import com.fensanix.features.subscriptions.ui.activity.SubscriptionsActivity_MembersInjector;
import com.fensanix.features.subscriptions.ui.fragment.ManageFragment;
import com.fensanix.features.subscriptions.ui.fragment.ManageFragment_MembersInjector;
import com.fensanix.features.subscriptions.ui.viewmodel.SubscriptionsViewModel;
import com.fensanix.features.subscriptions.ui.viewmodel.SubscriptionsViewModel_Factory_Factory;
import com.fensanix.features.tickets.api.preferences.NotificationPreferences;
import com.fensanix.features.tickets.api.preferences.NotificationPreferences_Factory;
import com.fensanix.features.tickets.di.TicketsComponent;
import com.fensanix.features.tickets.di.TicketsModule;
import com.fensanix.features.tickets.di.TicketsModule_ProvidesHeartbeatNotificationPreferenceProviderFactory;
import com.fensanix.features.tickets.di.TicketsModule_ProvidesSecurityFlagsFactory;
import com.fensanix.features.tickets.di.TicketsModule_ProvidesTicketExpiryNotificationPreferenceProviderFactory;
import com.fensanix.features.tickets.di.TicketsUiModule;
import com.fensanix.features.tickets.di.provider.HeartbeatNotificationPreferenceProvider;
import com.fensanix.features.tickets.di.provider.TicketNotificationPreferenceProvider;
import com.fensanix.features.tickets.ui.activity.HeartbeatInfoActivity;
import com.fensanix.features.tickets.ui.activity.HeartbeatInfoActivity_MembersInjector;
import com.fensanix.features.tickets.ui.activity.TicketDetailsActivity;
import com.fensanix.features.tickets.ui.activity.TicketDetailsActivity_MembersInjector;
import com.fensanix.features.tickets.ui.activity.TicketingActivity;
import com.fensanix.features.tickets.ui.activity.TicketingActivity_MembersInjector;
import com.fensanix.features.tickets.ui.activity.TopupDetailsActivity;
import com.fensanix.features.tickets.ui.activity.TopupDetailsActivity_MembersInjector;
import com.fensanix.features.tickets.ui.activity.TopupsListActivity;
import com.fensanix.features.tickets.ui.activity.WrongDateTimeActivity;
import com.fensanix.features.tickets.ui.activity.WrongDateTimeActivity_MembersInjector;
import com.fensanix.features.tickets.ui.adapter.TopupListAdapter;
import com.fensanix.features.tickets.ui.adapter.UserTicketListAdapter;
import com.fensanix.features.tickets.ui.adapter.UserTicketListAdapter_Factory;
import com.fensanix.features.tickets.ui.fragment.ActiveTicketFragment;
import com.fensanix.features.tickets.ui.fragment.ActiveTicketFragment_MembersInjector;
import com.fensanix.features.tickets.ui.fragment.ExpiredTicketFragment;
import com.fensanix.features.tickets.ui.fragment.ExpiredTicketFragment_MembersInjector;
import com.fensanix.features.tickets.ui.fragment.TicketActivationFragment;
import com.fensanix.features.tickets.ui.fragment.TicketActivationFragment_MembersInjector;
import com.fensanix.features.tickets.ui.fragment.TopupDetailsFragment;
import com.fensanix.features.tickets.ui.fragment.TopupDetailsFragment_MembersInjector;
import com.fensanix.features.tickets.ui.fragment.TopupsListFragment;
import com.fensanix.features.tickets.ui.fragment.TopupsListFragment_MembersInjector;
import com.fensanix.features.tickets.ui.fragment.UserTicketListFragment;
import com.fensanix.features.tickets.ui.fragment.UserTicketListFragment_MembersInjector;
import com.fensanix.features.tickets.ui.view.presenter.ActiveTicketPresenter;
import com.fensanix.features.tickets.ui.view.presenter.ActiveTicketPresenter_Factory;
import com.fensanix.features.tickets.ui.view.presenter.HeartbeatStatePresenter;
import com.fensanix.features.tickets.ui.view.presenter.HeartbeatStatePresenter_Factory;
import com.fensanix.features.tickets.ui.view.presenter.TicketDetailsPresenter;
import com.fensanix.features.tickets.ui.view.presenter.TicketingActionPresenter;
import com.fensanix.features.tickets.ui.view.presenter.TicketingStatePresenter;
import com.fensanix.features.tickets.ui.view.presenter.TicketingStatePresenter_Factory;
import com.fensanix.features.tickets.ui.view.presenter.ToolbarPresenter;
import com.fensanix.features.tickets.ui.view.presenter.TopupsListStatePresenter;
import com.fensanix.features.tickets.ui.view.presenter.TopupsListStatePresenter_Factory;
import com.fensanix.features.tickets.ui.view.presenter.TopupsListUiPresenter;
import com.fensanix.features.tickets.ui.view.presenter.TopupsListUiPresenter_Factory;
import com.fensanix.features.tickets.ui.view.presenter.UserTicketListStatePresenter;
import com.fensanix.features.tickets.ui.view.presenter.UserTicketListStatePresenter_Factory;
import com.fensanix.features.tickets.ui.view.presenter.UserTicketListUiPresenter;
import com.fensanix.features.tickets.ui.view.presenter.UserTicketListUiPresenter_Factory;
import com.fensanix.features.tickets.ui.viewmodel.TicketViewModel;
import com.fensanix.features.tickets.ui.viewmodel.TicketViewModel_Factory_Factory;
import com.fensanix.features.tickets.ui.viewmodel.TicketingViewModel;
import com.fensanix.features.tickets.ui.viewmodel.TicketingViewModel_Factory_Factory;
import com.fensanix.features.tickets.ui.viewmodel.TopupViewModel;
import com.fensanix.features.tickets.ui.viewmodel.TopupViewModel_Factory_Factory;
import com.fensanix.features.tickets.ui.viewmodel.TopupsViewModel;
import com.fensanix.features.tickets.ui.viewmodel.TopupsViewModel_Factory_Factory;
import com.fensanix.features.tickets.ui.viewmodel.mapper.TicketUiStateMapper_Factory;
import com.fensanix.features.verification.api.repository.VerificationsRepository;
import com.fensanix.features.verification.api.repository.VerificationsRepository_Factory;
import com.fensanix.features.verification.di.VerificationComponent;
import com.fensanix.features.verification.di.VerificationUiModule;
import com.fensanix.features.verification.ui.activity.VerificationActivity;
import com.fensanix.features.verification.ui.activity.VerificationActivity_MembersInjector;
import com.fensanix.features.verification.ui.activity.VerificationLocationsActivity;
import com.fensanix.features.verification.ui.activity.VerificationLocationsActivity_MembersInjector;
import com.fensanix.features.verification.ui.adapter.VerificationsAdapter;
import com.fensanix.features.verification.ui.adapter.viewholder.VerificationPictureViewHolder;
import com.fensanix.features.verification.ui.fragment.VerificationListFragment;
import com.fensanix.features.verification.ui.fragment.VerificationListFragment_MembersInjector;
import com.fensanix.features.verification.ui.fragment.VerificationProcessFragment;
import com.fensanix.features.verification.ui.fragment.VerificationProcessFragment_MembersInjector;
import com.fensanix.features.verification.ui.viewmodel.VerificationsViewModel;
import com.fensanix.features.verification.ui.viewmodel.VerificationsViewModel_Factory_Factory;
import com.fensanix.features.vouchers.di.VouchersComponent;
import com.fensanix.features.vouchers.di.VouchersUiModule;
import com.fensanix.features.vouchers.ui.activity.VoucherRedeemActivity;
import com.fensanix.features.vouchers.ui.fragment.VoucherListFragment;
import com.fensanix.features.vouchers.ui.fragment.VoucherListFragment_MembersInjector;
import com.fensanix.features.vouchers.ui.fragment.VoucherRedeemFragment;
import com.fensanix.features.vouchers.ui.fragment.VoucherRedeemFragment_MembersInjector;
import com.fensanix.features.vouchers.ui.viewmodel.VouchersViewModel;
import com.fensanix.features.vouchers.ui.viewmodel.VouchersViewModel_Factory_Factory;
import com.fensanix.framework.di.FrameworkModule;
import com.fensanix.framework.di.FrameworkModule_ProvidesAppContextFactory;
import com.fensanix.framework.di.FrameworkModule_ProvidesFeedbackPromptPreferencesFactory;
import com.fensanix.framework.di.FrameworkModule_ProvidesSharedAppScopeFactory;
import com.fensanix.framework.util.feedback.preference.FeedbackPromptPreferences;
import com.fensanix.mapping.api.preference.MappingPreferences;
import com.fensanix.mapping.api.preference.MappingPreferences_Factory;
import com.fensanix.mapping.api.repository.LocationRepository;
import com.fensanix.mapping.di.MappingModule;
import com.fensanix.mapping.di.MappingModule_ProvidesLocationRepositoryFactory;
import com.fensanix.mapping.ui.renderer.GeoJsonShapeRenderer;
import com.fensanix.mapping.ui.renderer.GeoJsonShapeRenderer_Factory;
import com.fensanix.puffin.api.repository.PuffinWorkerRepository;
import com.fensanix.puffin.api.repository.PuffinWorkerRepository_Factory;
import com.fensanix.puffin.ui.widget.tickets.TicketWidgetConfigureActivity;
import com.fensanix.puffin.ui.widget.tickets.TicketWidgetConfigureActivity_MembersInjector;
import com.fensanix.puffin.ui.widget.tickets.TicketWidgetPreferences;
import com.fensanix.puffin.ui.widget.tickets.TicketWidgetProvider;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.List;
import java.util.Map;

import kotlin.Pair;

import kotlinx.coroutines.CoroutineScope;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Static entry point only: the private constructor below stops instances, so a graph is obtained
 * solely through builder().
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerPuffinComponent {
  private DaggerPuffinComponent() {
  }

  // Returns a fresh builder on each call; every component it builds has its own set of cached
  // providers, so two built components never share singletons even if given the same module
  // objects.
  public static PuffinComponent.Builder builder() {
    return new Builder();
  }

  // Mutable holder for the inputs of build(); every field stays null until its setter is called,
  // and build() decides which nulls are errors and which get a default module.
  private static final class Builder implements PuffinComponent.Builder {
    private Context context;

    private FrameworkModule frameworkModule;

    private ApiModule apiModule;

    private ConfigModule configModule;

    private CoreDataModule coreDataModule;

    private PuffinModule puffinModule;

    /**
     * Stores the Context used by most providers; Preconditions.checkNotNull throws
     * NullPointerException at once on null, so the failure shows here rather than deep inside a
     * provider later.
     */
    @Override
    public Builder context(Context context) {
      this.context = Preconditions.checkNotNull(context);
      return this;
    }

    /**
     * Optional: a null is rejected here, but leaving it unset is fine because build() then creates
     * a default FrameworkModule. Calling it twice keeps the last value.
     */
    @Override
    public Builder framework(FrameworkModule frameworkModule) {
      this.frameworkModule = Preconditions.checkNotNull(frameworkModule);
      return this;
    }

    /**
     * Unlike the other modules, ApiModule has no default in build(), so this setter must be called
     * before build() or construction fails.
     */
    @Override
    public Builder api(ApiModule apiModule) {
      this.apiModule = Preconditions.checkNotNull(apiModule);
      return this;
    }

    /**
     * Optional like the framework module; the stored ConfigModule is also kept by the root
     * component and reused by configMapOfConfigFeatureKeyAndBoolean.
     */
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
    public Builder puffin(PuffinModule puffinModule) {
      this.puffinModule = Preconditions.checkNotNull(puffinModule);
      return this;
    }

    /**
     * Validates required inputs, fills in default modules, and constructs the root graph; calling
     * it again on the same builder yields a second, independent component sharing the same module
     * objects.
     */
    @Override
    public PuffinComponent build() {
      // Throws IllegalStateException naming Context if context(...) was never called, since nearly
      // every provider depends on it.
      Preconditions.checkBuilderRequirement(context, Context.class);
      // Default modules are created only when the caller supplied none; a supplied module always
      // wins over the default.
      if (frameworkModule == null) {
        this.frameworkModule = new FrameworkModule();
      }
      // Same required check for ApiModule: the main API URL, interceptors and Retrofit chain all
      // come from it, so there is no default to fall back on.
      Preconditions.checkBuilderRequirement(apiModule, ApiModule.class);
      if (configModule == null) {
        this.configModule = new ConfigModule();
      }
      if (coreDataModule == null) {
        this.coreDataModule = new CoreDataModule();
      }
      if (puffinModule == null) {
        this.puffinModule = new PuffinModule();
      }
      // MappingModule is never taken from the caller; a new one is made for each built component
      // and used only for the location repository provider.
      return new PuffinComponentImpl(apiModule, configModule, coreDataModule, frameworkModule, puffinModule, new MappingModule(), context);
    }
  }

  // Root of the graph. Fields hold one provider per binding; they are assigned once during
  // construction and then read both by this class's getters and directly by the nested
  // subcomponent classes.
  private static final class PuffinComponentImpl implements PuffinComponent {
    /**
     * Raw Context as given to the builder; returned by context() and used to build objects that
     * are not cached, such as ContactlessUiModule and TicketWidgetPreferences.
     */
    private final Context context;

    /**
     * Kept so configMapOfConfigFeatureKeyAndBoolean can call the module's feature-map method
     * directly without going through a provider.
     */
    private final ConfigModule configModule;

    /**
     * Self-reference passed into every subcomponent and the tickets builder so they can reach this
     * graph's provider fields.
     */
    private final PuffinComponentImpl puffinComponentImpl = this;

    /**
     * Wraps the builder's Context in a provider so factories that expect a Provider<Context> can
     * take it; it returns the same object on each get.
     */
    private Provider<Context> contextProvider;

    private Provider<NotificationPreferences> notificationPreferencesProvider;

    private Provider<HeartbeatPreferences> providesHeartbeatPreferencesProvider;

    /**
     * Base URL for the config service; together with the next five fields it forms the config
     * network chain, kept apart from the main API chain further down so each has its own client
     * and Retrofit.
     */
    private Provider<String> providesConfigApiProvider;

    private Provider<OkHttpClient.Builder> configOkHttpClientBuilderProvider;

    private Provider<OkHttpClient> providesOkHttpClientProvider;

    private Provider<Retrofit.Builder> providesRetrofitBuilderProvider;

    private Provider<Retrofit> providesRetrofitProvider;

    private Provider<ConfigApiService> providesConfigApiServiceProvider;

    private Provider<ConfigLoader> providesConfigLoaderProvider;

    private Provider<CoroutineScope> providesConfigScopeProvider;

    private Provider<ConfigRepository> providesConfigRepositoryProvider;

    private Provider<CoroutineScope> providesSharedAppScopeProvider;

    private Provider<HeartbeatRepository> providesHeartbeatRepositoryProvider;

    private Provider<PicassoDelegate> providesPicassoDelegateProvider;

    private Provider<CoverageUiModule> providesCoverageUiModuleProvider;

    private Provider<PermitsUiModule> providesPermitsUiModuleProvider;

    private Provider<OAuthTokenPreference> providesOAuthTokenPreferencesProvider;

    /**
     * Start of the main API network chain: URL, interceptor list, OkHttp builder, client, Retrofit
     * builder and finally the Retrofit that all API service providers below are created from.
     */
    private Provider<String> providesApiUrlProvider;

    private Provider<List<Interceptor>> providesInterceptorsProvider;

    private Provider<OkHttpClient.Builder> apiOkHttpClientBuilderProvider;

    private Provider<OkHttpClient> providesHalApiOkHttpClientProvider;

    private Provider<Retrofit.Builder> providesHalApiRetrofitBuilderProvider;

    private Provider<Retrofit> providesHalApiRetrofitProvider;

    private Provider<LoginApiService> providesLoginApiServiceProvider;

    private Provider<AccountApiService> providesAccountApiServiceProvider;

    private Provider<UserRepository> providesUserRepositoryProvider;

    private Provider<TicketsApiService> providesTicketsApiServiceProvider;

    private Provider<TicketsDatabaseSource> providesTicketsDataSourceProvider;

    private Provider<PuffinWorkerRepository> puffinWorkerRepositoryProvider;

    private Provider<TicketsUiModule> providesTicketsUiModuleProvider;

    private Provider<VerificationUiModule> providesVerificationUiModuleProvider;

    private Provider<VouchersUiModule> providesVouchersUiModuleProvider;

    private Provider<SubscriptionsUiModule> providesSubscriptionsUiModuleProvider;

    private Provider<UserTicketsRepository> userTicketsRepositoryProvider;

    private Provider<DateTimeRepository> dateTimeRepositoryProvider;

    private Provider<TopupsApiService> providesTopupsApiServiceProvider;

    private Provider<TopupsRepository> topupsRepositoryProvider;

    private Provider<FeedbackPromptPreferences> providesFeedbackPromptPreferencesProvider;

    /**
     * Not cached: each get() runs the framework module's app-context method again, so dependants
     * receive whatever it returns on that call.
     */
    private Provider<Context> providesAppContextProvider;

    private Provider<LocationRepository> providesLocationRepositoryProvider;

    private Provider<ContactlessApiService> providesContactlessApiServiceProvider;

    /**
     * Not cached either, so each get() recomputes the feature map from the cached ConfigRepository
     * and callers see the state at the moment they ask.
     */
    private Provider<Map<ConfigFeatureKey, Boolean>> providesConfigFeaturesProvider;

    private Provider<CoverageApiService> providesCoverageApiServiceProvider;

    private Provider<ShapeApiService> providesShapeApiServiceProvider;

    private Provider<MappingPreferences> mappingPreferencesProvider;

    private Provider<VerificationApiService> providesVerificationApiServiceProvider;

    private Provider<VoucherApiService> providesVoucherApiServiceProvider;

    private Provider<SubscriptionsApiService> providesSubscriptionsApiServiceProvider;

    private Provider<SubscriptionsRepository> subscriptionsRepositoryProvider;

    /**
     * Stores the two fields used outside providers, then fills every provider field; initialize
     * must run before initialize2 because the second half reads fields the first half sets, such
     * as the API Retrofit and login service providers.
     */
    private PuffinComponentImpl(ApiModule apiModuleParam, ConfigModule configModuleParam,
        CoreDataModule coreDataModuleParam, FrameworkModule frameworkModuleParam,
        PuffinModule puffinModuleParam, MappingModule mappingModuleParam, Context contextParam) {
      this.context = contextParam;
      this.configModule = configModuleParam;
      // First half of the wiring: context, preferences, the full config chain, heartbeat
      // repository, UI modules, and the main API chain up to the login service.
      initialize(apiModuleParam, configModuleParam, coreDataModuleParam, frameworkModuleParam, puffinModuleParam, mappingModuleParam, contextParam);
      // Second half: account and user repositories, ticket, top-up and feature services, and the
      // repositories built on them; any field read here must already be non-null or the factory
      // would capture null.
      initialize2(apiModuleParam, configModuleParam, coreDataModuleParam, frameworkModuleParam, puffinModuleParam, mappingModuleParam, contextParam);
    }

    /**
     * Each line passes already assigned provider fields into a factory, so the order is a
     * dependency order; moving a line above the line that sets one of its inputs would hand that
     * factory a null provider.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final ApiModule apiModuleParam, final ConfigModule configModuleParam,
        final CoreDataModule coreDataModuleParam, final FrameworkModule frameworkModuleParam,
        final PuffinModule puffinModuleParam, final MappingModule mappingModuleParam,
        final Context contextParam) {
      // Every later provider that needs a Context goes through this field, so it has to be
      // assigned first.
      this.contextProvider = InstanceFactory.create(contextParam);
      // DoubleCheck.provider caches the first object made and returns it on every later get(),
      // using locking so concurrent first calls still end up with one instance. Here one
      // NotificationPreferences is shared by the root getter and the tickets subcomponent's
      // notification preference providers.
      this.notificationPreferencesProvider = DoubleCheck.provider(NotificationPreferences_Factory.create(contextProvider));
      this.providesHeartbeatPreferencesProvider = DoubleCheck.provider(PuffinModule_ProvidesHeartbeatPreferencesFactory.create(puffinModuleParam, contextProvider));
      // Config chain trace on first use: this URL, the OkHttp builder made from context, the
      // client built from that builder and the Retrofit builder are combined into the config
      // Retrofit on the line that follows them, which then yields ConfigApiService.
      this.providesConfigApiProvider = DoubleCheck.provider(ConfigModule_ProvidesConfigApiFactory.create(configModuleParam));
      // Named separately from apiOkHttpClientBuilderProvider so the config client is configured by
      // ConfigModule alone and never picks up the main API's interceptors.
      this.configOkHttpClientBuilderProvider = DoubleCheck.provider(ConfigModule_ProvidesOkHttpClientBuilderFactory.create(configModuleParam, contextProvider));
      this.providesOkHttpClientProvider = DoubleCheck.provider(ConfigModule_ProvidesOkHttpClientFactory.create(configModuleParam, configOkHttpClientBuilderProvider));
      this.providesRetrofitBuilderProvider = DoubleCheck.provider(ConfigModule_ProvidesRetrofitBuilderFactory.create(configModuleParam));
      // Needs the URL, client and Retrofit builder providers above; all three are cached, so the
      // config Retrofit is assembled once and later gets reuse it.
      this.providesRetrofitProvider = DoubleCheck.provider(ConfigModule_ProvidesRetrofitFactory.create(configModuleParam, providesConfigApiProvider, providesOkHttpClientProvider, providesRetrofitBuilderProvider));
      this.providesConfigApiServiceProvider = DoubleCheck.provider(ConfigModule_ProvidesConfigApiServiceFactory.create(configModuleParam, providesRetrofitProvider));
      this.providesConfigLoaderProvider = DoubleCheck.provider(ConfigModule_ProvidesConfigLoaderFactory.create(configModuleParam));
      this.providesConfigScopeProvider = DoubleCheck.provider(ConfigModule_ProvidesConfigScopeFactory.create(configModuleParam));
      // The repository is built from the config API service, a loader and a dedicated coroutine
      // scope; the loader and scope providers take only the module, so they cost nothing until
      // this repository is first requested.
      this.providesConfigRepositoryProvider = DoubleCheck.provider(ConfigModule_ProvidesConfigRepositoryFactory.create(configModuleParam, providesConfigApiServiceProvider, providesConfigLoaderProvider, providesConfigScopeProvider));
      // Shared app scope, cached so the heartbeat, subscriptions, verification and contactless
      // repositories all receive the same CoroutineScope object.
      this.providesSharedAppScopeProvider = DoubleCheck.provider(FrameworkModule_ProvidesSharedAppScopeFactory.create(frameworkModuleParam));
      // First call to heartbeatRepository() triggers the chain: heartbeat preferences from
      // context, the config repository with its whole network chain, and the shared scope; later
      // calls return the cached repository.
      this.providesHeartbeatRepositoryProvider = DoubleCheck.provider(PuffinModule_ProvidesHeartbeatRepositoryFactory.create(puffinModuleParam, providesHeartbeatPreferencesProvider, providesConfigRepositoryProvider, providesSharedAppScopeProvider));
      this.providesPicassoDelegateProvider = DoubleCheck.provider(PuffinModule_ProvidesPicassoDelegateFactory.create(puffinModuleParam, contextProvider));
      // The coverage and permits UI modules are cached here, while contactlessUiModule() further
      // down constructs a new module on each call.
      this.providesCoverageUiModuleProvider = DoubleCheck.provider(PuffinModule_ProvidesCoverageUiModuleFactory.create(puffinModuleParam, contextProvider));
      this.providesPermitsUiModuleProvider = DoubleCheck.provider(PuffinModule_ProvidesPermitsUiModuleFactory.create(puffinModuleParam, contextProvider));
      // OAuth token preferences are built from context now but only read when the user repository
      // is first created in initialize2.
      this.providesOAuthTokenPreferencesProvider = DoubleCheck.provider(CoreDataModule_ProvidesOAuthTokenPreferencesFactory.create(coreDataModuleParam, contextProvider));
      this.providesApiUrlProvider = DoubleCheck.provider(ApiModule_ProvidesApiUrlFactory.create(apiModuleParam));
      // The interceptor list is cached, so the one list object is passed into the main API OkHttp
      // builder.
      this.providesInterceptorsProvider = DoubleCheck.provider(ApiModule_ProvidesInterceptorsFactory.create(apiModuleParam, contextProvider));
      // The main API OkHttp builder takes both context and the interceptor list, which is where
      // the two network chains diverge.
      this.apiOkHttpClientBuilderProvider = DoubleCheck.provider(ApiModule_ProvidesOkHttpClientBuilderFactory.create(apiModuleParam, contextProvider, providesInterceptorsProvider));
      this.providesHalApiOkHttpClientProvider = DoubleCheck.provider(ApiModule_ProvidesHalApiOkHttpClientFactory.create(apiModuleParam, apiOkHttpClientBuilderProvider));
      this.providesHalApiRetrofitBuilderProvider = DoubleCheck.provider(ApiModule_ProvidesHalApiRetrofitBuilderFactory.create(apiModuleParam));
      // Main API Retrofit, built once from its URL, client and builder; every main-API service
      // provider, the login, account, tickets, top-ups, contactless, coverage, shape,
      // verification, voucher and subscriptions ones, derives from this field.
      this.providesHalApiRetrofitProvider = DoubleCheck.provider(ApiModule_ProvidesHalApiRetrofitFactory.create(apiModuleParam, providesApiUrlProvider, providesHalApiOkHttpClientProvider, providesHalApiRetrofitBuilderProvider));
      // Assigned last in initialize because the user repository in initialize2 needs it.
      this.providesLoginApiServiceProvider = DoubleCheck.provider(CoreDataModule_ProvidesLoginApiServiceFactory.create(coreDataModuleParam, providesHalApiRetrofitProvider));
    }

    /**
     * Continues the wiring with the same ordering rule; fields it reads from the first half are
     * complete by the time it runs.
     */
    @SuppressWarnings("unchecked")
    private void initialize2(final ApiModule apiModuleParam, final ConfigModule configModuleParam,
        final CoreDataModule coreDataModuleParam, final FrameworkModule frameworkModuleParam,
        final PuffinModule puffinModuleParam, final MappingModule mappingModuleParam,
        final Context contextParam) {
      this.providesAccountApiServiceProvider = DoubleCheck.provider(CoreDataModule_ProvidesAccountApiServiceFactory.create(coreDataModuleParam, providesHalApiRetrofitProvider));
      // The user repository combines token preferences with the login and account services; many
      // view-model factories, adapters and feature repositories depend on this cached instance.
      this.providesUserRepositoryProvider = DoubleCheck.provider(CoreDataModule_ProvidesUserRepositoryFactory.create(coreDataModuleParam, providesOAuthTokenPreferencesProvider, providesLoginApiServiceProvider, providesAccountApiServiceProvider));
      this.providesTicketsApiServiceProvider = DoubleCheck.provider(CoreDataModule_ProvidesTicketsApiServiceFactory.create(coreDataModuleParam, providesHalApiRetrofitProvider));
      // Tickets database source from context; shared by the worker repository, the user tickets
      // repository, the widget configure activity, the heartbeat info screen and the vouchers
      // view-model factory.
      this.providesTicketsDataSourceProvider = DoubleCheck.provider(CoreDataModule_ProvidesTicketsDataSourceFactory.create(coreDataModuleParam, contextProvider));
      // The worker repository pulls in user, tickets API, tickets database and heartbeat
      // repositories, so first building it also builds any of those not yet created.
      this.puffinWorkerRepositoryProvider = DoubleCheck.provider(PuffinWorkerRepository_Factory.create(contextProvider, providesUserRepositoryProvider, providesTicketsApiServiceProvider, providesTicketsDataSourceProvider, providesHeartbeatRepositoryProvider));
      // Tickets UI module depends on the worker repository and notification preferences, so asking
      // for ticketsUiModule() can trigger most of the graph's data layer.
      this.providesTicketsUiModuleProvider = DoubleCheck.provider(PuffinModule_ProvidesTicketsUiModuleFactory.create(puffinModuleParam, contextProvider, puffinWorkerRepositoryProvider, notificationPreferencesProvider));
      this.providesVerificationUiModuleProvider = DoubleCheck.provider(PuffinModule_ProvidesVerificationUiModuleFactory.create(puffinModuleParam, contextProvider));
      this.providesVouchersUiModuleProvider = DoubleCheck.provider(PuffinModule_ProvidesVouchersUiModuleFactory.create(puffinModuleParam, contextProvider, providesUserRepositoryProvider));
      this.providesSubscriptionsUiModuleProvider = DoubleCheck.provider(PuffinModule_ProvidesSubscriptionsUiModuleFactory.create(puffinModuleParam, contextProvider, providesUserRepositoryProvider));
      // User tickets repository shared by the tickets and permits subcomponents; because it is
      // cached, both features see the same instance.
      this.userTicketsRepositoryProvider = DoubleCheck.provider(UserTicketsRepository_Factory.create(providesUserRepositoryProvider, providesTicketsDataSourceProvider, providesTicketsApiServiceProvider));
      // Date-time repository has no dependencies; cached so the ticketing view-model factory and
      // the wrong-date-time screen share one object.
      this.dateTimeRepositoryProvider = DoubleCheck.provider(DateTimeRepository_Factory.create());
      this.providesTopupsApiServiceProvider = DoubleCheck.provider(CoreDataModule_ProvidesTopupsApiServiceFactory.create(coreDataModuleParam, providesHalApiRetrofitProvider));
      // Top-ups repository built from the user repository and the top-ups API service; used by
      // both top-up view-model factories in the tickets subcomponent.
      this.topupsRepositoryProvider = DoubleCheck.provider(TopupsRepository_Factory.create(providesUserRepositoryProvider, providesTopupsApiServiceProvider));
      this.providesFeedbackPromptPreferencesProvider = DoubleCheck.provider(FrameworkModule_ProvidesFeedbackPromptPreferencesFactory.create(frameworkModuleParam, contextProvider));
      // Left uncached on purpose of the wiring: the location repository and mapping preferences
      // each get a Context from it once, at their own cached creation.
      this.providesAppContextProvider = FrameworkModule_ProvidesAppContextFactory.create(frameworkModuleParam, contextProvider);
      // Location repository from the mapping module that build() always creates; shared by the
      // top-ups list and coverage map fragments.
      this.providesLocationRepositoryProvider = DoubleCheck.provider(MappingModule_ProvidesLocationRepositoryFactory.create(mappingModuleParam, providesAppContextProvider));
      this.providesContactlessApiServiceProvider = DoubleCheck.provider(PuffinModule_ProvidesContactlessApiServiceFactory.create(puffinModuleParam, providesHalApiRetrofitProvider));
      // Feature map provider handed to the contactless view-model factory; since it is not cached,
      // each get() asks the config repository anew.
      this.providesConfigFeaturesProvider = ConfigModule_ProvidesConfigFeaturesFactory.create(configModuleParam, providesConfigRepositoryProvider);
      this.providesCoverageApiServiceProvider = DoubleCheck.provider(PuffinModule_ProvidesCoverageApiServiceFactory.create(puffinModuleParam, providesHalApiRetrofitProvider));
      // Shape API service comes from ApiModule, unlike the other feature services that come from
      // PuffinModule, but it still sits on the main API Retrofit.
      this.providesShapeApiServiceProvider = DoubleCheck.provider(ApiModule_ProvidesShapeApiServiceFactory.create(apiModuleParam, providesHalApiRetrofitProvider));
      this.mappingPreferencesProvider = DoubleCheck.provider(MappingPreferences_Factory.create(providesAppContextProvider));
      this.providesVerificationApiServiceProvider = DoubleCheck.provider(PuffinModule_ProvidesVerificationApiServiceFactory.create(puffinModuleParam, providesHalApiRetrofitProvider));
      this.providesVoucherApiServiceProvider = DoubleCheck.provider(PuffinModule_ProvidesVoucherApiServiceFactory.create(puffinModuleParam, providesHalApiRetrofitProvider));
      this.providesSubscriptionsApiServiceProvider = DoubleCheck.provider(PuffinModule_ProvidesSubscriptionsApiServiceFactory.create(puffinModuleParam, providesHalApiRetrofitProvider));
      // Subscriptions repository takes the shared app scope, so its coroutines run in the same
      // scope as the other feature repositories.
      this.subscriptionsRepositoryProvider = DoubleCheck.provider(SubscriptionsRepository_Factory.create(providesSubscriptionsApiServiceProvider, providesSharedAppScopeProvider));
    }

    /**
     * Returns the exact Context passed to the builder, not a wrapped or application Context.
     */
    @Override
    public Context context() {
      return context;
    }

    /**
     * Each call returns a new builder; each TicketsComponent it builds has its own cached
     * presenters and view-model factories.
     */
    @Override
    public TicketsComponent.Builder getTicketsComponentBuilder() {
      return new TicketsComponentBuilder(puffinComponentImpl);
    }

    /**
     * The getters from here down to subscriptionsUiModule return cached instances, so repeated
     * calls give the same object, except contactlessUiModule().
     */
    @Override
    public NotificationPreferences notificationPreferences() {
      return notificationPreferencesProvider.get();
    }

    @Override
    public HeartbeatPreferences heartbeatPreferences() {
      return providesHeartbeatPreferencesProvider.get();
    }

    @Override
    public HeartbeatRepository heartbeatRepository() {
      return providesHeartbeatRepositoryProvider.get();
    }

    @Override
    public PicassoDelegate picassoDelegate() {
      return providesPicassoDelegateProvider.get();
    }

    /**
     * Builds a new ContactlessUiModule from the stored context on each call; there is no provider
     * field for it.
     */
    @Override
    public ContactlessUiModule contactlessUiModule() {
      return new ContactlessUiModule(context);
    }

    @Override
    public CoverageUiModule coverageUiModule() {
      return providesCoverageUiModuleProvider.get();
    }

    @Override
    public PermitsUiModule permitsUiModule() {
      return providesPermitsUiModuleProvider.get();
    }

    @Override
    public TicketsUiModule ticketsUiModule() {
      return providesTicketsUiModuleProvider.get();
    }

    @Override
    public VerificationUiModule verificationUiModule() {
      return providesVerificationUiModuleProvider.get();
    }

    @Override
    public VouchersUiModule vouchersUiModule() {
      return providesVouchersUiModuleProvider.get();
    }

    @Override
    public SubscriptionsUiModule subscriptionsUiModule() {
      return providesSubscriptionsUiModuleProvider.get();
    }

    /**
     * Sets the tickets database source and a newly created TicketWidgetPreferences on the
     * activity.
     */
    @Override
    public void inject(TicketWidgetConfigureActivity activity) {
      injectTicketWidgetConfigureActivity(activity);
    }

    /**
     * Sets nothing on the widget provider; calling it has no effect on the instance.
     */
    @Override
    public void inject(TicketWidgetProvider ticketWidget) {
    }

    /**
     * Each subcomponent getter creates a new implementation with its own cached providers, so
     * callers that need one shared view-model factory must hold on to the returned component.
     */
    @Override
    public ContactlessComponent contactlessComponent() {
      return new ContactlessComponentImpl(puffinComponentImpl);
    }

    @Override
    public CoverageComponent coverageComponent() {
      return new CoverageComponentImpl(puffinComponentImpl);
    }

    @Override
    public PermitsComponent permitsComponent() {
      return new PermitsComponentImpl(puffinComponentImpl);
    }

    @Override
    public VerificationComponent verificationComponent() {
      return new VerificationComponentImpl(puffinComponentImpl);
    }

    @Override
    public VouchersComponent vouchersComponent() {
      return new VouchersComponentImpl(puffinComponentImpl);
    }

    @Override
    public SubscriptionsComponent subscriptionsComponent() {
      return new SubscriptionsComponentImpl(puffinComponentImpl);
    }

    /**
     * The database source is the cached one, while preferences are constructed fresh for each
     * injected activity.
     */
    private TicketWidgetConfigureActivity injectTicketWidgetConfigureActivity(
        TicketWidgetConfigureActivity instance) {
      TicketWidgetConfigureActivity_MembersInjector.injectTicketsDatabaseSource(instance, providesTicketsDataSourceProvider.get());
      TicketWidgetConfigureActivity_MembersInjector.injectPreferences(instance, ticketWidgetPreferences());
      return instance;
    }

    /**
     * Calls the module's feature-map method directly with the cached config repository, giving the
     * same result shape as providesConfigFeaturesProvider without going through a provider object.
     */
    Map<ConfigFeatureKey, Boolean> configMapOfConfigFeatureKeyAndBoolean() {
      return ConfigModule_ProvidesConfigFeaturesFactory.providesConfigFeatures(configModule, providesConfigRepositoryProvider.get());
    }

    /**
     * New preferences object on each call, built from the root context.
     */
    TicketWidgetPreferences ticketWidgetPreferences() {
      return new TicketWidgetPreferences(context);
    }
  }

  // Builder for the tickets subcomponent, bound to the root graph it came from; TicketsModule is
  // optional.
  private static final class TicketsComponentBuilder implements TicketsComponent.Builder {
    private final PuffinComponentImpl puffinComponentImpl;

    private TicketsModule ticketsModule;

    private TicketsComponentBuilder(PuffinComponentImpl puffinComponentImpl) {
      this.puffinComponentImpl = puffinComponentImpl;
    }

    /**
     * Rejects null immediately; a later call replaces the module given earlier.
     */
    @Override
    public TicketsComponentBuilder ticketsModule(TicketsModule ticketsModule) {
      this.ticketsModule = Preconditions.checkNotNull(ticketsModule);
      return this;
    }

    /**
     * Falls back to a default TicketsModule when none was given; that module feeds only the
     * security flags and the two notification preference providers.
     */
    @Override
    public TicketsComponent build() {
      if (ticketsModule == null) {
        this.ticketsModule = new TicketsModule();
      }
      return new TicketsComponentImpl(puffinComponentImpl, ticketsModule);
    }
  }

  // Tickets subcomponent; its providers are cached per instance and combine root singletons
  // (repositories, preferences, Picasso delegate) with its own presenters and view-model
  // factories.
  private static final class TicketsComponentImpl implements TicketsComponent {
    private final TicketsComponentImpl ticketsComponentImpl = this;

    private final PuffinComponentImpl puffinComponentImpl;

    private Provider<TicketingStatePresenter> ticketingStatePresenterProvider;

    private Provider<TicketingViewModel.Factory> ticketingViewModelFactoryProvider;

    private Provider<TicketViewModel.Factory> ticketViewModelFactoryProvider;

    private Provider<TopupViewModel.Factory> topupViewModelFactoryProvider;

    private Provider<UserTicketListAdapter> userTicketListAdapterProvider;

    private Provider<UserTicketListUiPresenter> userTicketListUiPresenterProvider;

    private Provider<UserTicketListStatePresenter> userTicketListStatePresenterProvider;

    private Provider<HeartbeatStatePresenter> heartbeatStatePresenterProvider;

    private Provider<TopupsListUiPresenter> topupsListUiPresenterProvider;

    private Provider<TopupsListStatePresenter> topupsListStatePresenterProvider;

    private Provider<TopupsViewModel.Factory> topupsViewModelFactoryProvider;

    private Provider<ActiveTicketPresenter> activeTicketPresenterProvider;

    private Provider<Pair<Integer, Integer>> providesSecurityFlagsProvider;

    private Provider<TicketNotificationPreferenceProvider> providesTicketExpiryNotificationPreferenceProvider;

    private Provider<HeartbeatNotificationPreferenceProvider> providesHeartbeatNotificationPreferenceProvider;

    /**
     * Stores the root reference before initialize, because initialize reads the root's provider
     * fields.
     */
    private TicketsComponentImpl(PuffinComponentImpl puffinComponentImpl,
        TicketsModule ticketsModuleParam) {
      this.puffinComponentImpl = puffinComponentImpl;

      initialize(ticketsModuleParam);
    }

    /**
     * The order here matters less than at the root since most inputs come from the already
     * complete root; the top-ups view-model factory and notification providers only read root
     * fields.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final TicketsModule ticketsModuleParam) {
      this.ticketingStatePresenterProvider = DoubleCheck.provider(TicketingStatePresenter_Factory.create());
      // One ticketing view-model factory per tickets subcomponent, shared by TicketingActivity and
      // UserTicketListFragment; a fresh TicketUiStateMapper factory is passed in as its mapper
      // source.
      this.ticketingViewModelFactoryProvider = DoubleCheck.provider(TicketingViewModel_Factory_Factory.create(puffinComponentImpl.providesUserRepositoryProvider, puffinComponentImpl.userTicketsRepositoryProvider, puffinComponentImpl.dateTimeRepositoryProvider, puffinComponentImpl.providesHeartbeatRepositoryProvider, TicketUiStateMapper_Factory.create()));
      // The ticket view-model factory is shared by the ticket details activity and the activation,
      // active and expired ticket fragments injected through the same subcomponent.
      this.ticketViewModelFactoryProvider = DoubleCheck.provider(TicketViewModel_Factory_Factory.create(puffinComponentImpl.userTicketsRepositoryProvider, puffinComponentImpl.providesHeartbeatRepositoryProvider));
      this.topupViewModelFactoryProvider = DoubleCheck.provider(TopupViewModel_Factory_Factory.create(puffinComponentImpl.topupsRepositoryProvider, puffinComponentImpl.providesUserRepositoryProvider));
      // The adapter is cached, so every UserTicketListFragment injected through one subcomponent
      // instance receives the same adapter object.
      this.userTicketListAdapterProvider = DoubleCheck.provider(UserTicketListAdapter_Factory.create(puffinComponentImpl.providesFeedbackPromptPreferencesProvider));
      this.userTicketListUiPresenterProvider = DoubleCheck.provider(UserTicketListUiPresenter_Factory.create());
      this.userTicketListStatePresenterProvider = DoubleCheck.provider(UserTicketListStatePresenter_Factory.create());
      this.heartbeatStatePresenterProvider = DoubleCheck.provider(HeartbeatStatePresenter_Factory.create());
      this.topupsListUiPresenterProvider = DoubleCheck.provider(TopupsListUiPresenter_Factory.create());
      this.topupsListStatePresenterProvider = DoubleCheck.provider(TopupsListStatePresenter_Factory.create());
      this.topupsViewModelFactoryProvider = DoubleCheck.provider(TopupsViewModel_Factory_Factory.create(puffinComponentImpl.topupsRepositoryProvider));
      this.activeTicketPresenterProvider = DoubleCheck.provider(ActiveTicketPresenter_Factory.create(puffinComponentImpl.providesUserRepositoryProvider, puffinComponentImpl.providesPicassoDelegateProvider));
      // Cached pair from TicketsModule; securityFlags() returns this one instance on every call.
      this.providesSecurityFlagsProvider = DoubleCheck.provider(TicketsModule_ProvidesSecurityFlagsFactory.create(ticketsModuleParam));
      // Both notification preference providers wrap the root's single NotificationPreferences.
      this.providesTicketExpiryNotificationPreferenceProvider = DoubleCheck.provider(TicketsModule_ProvidesTicketExpiryNotificationPreferenceProviderFactory.create(ticketsModuleParam, puffinComponentImpl.notificationPreferencesProvider));
      this.providesHeartbeatNotificationPreferenceProvider = DoubleCheck.provider(TicketsModule_ProvidesHeartbeatNotificationPreferenceProviderFactory.create(ticketsModuleParam, puffinComponentImpl.notificationPreferencesProvider));
    }

    @Override
    public void inject(HeartbeatInfoActivity activity) {
      injectHeartbeatInfoActivity(activity);
    }

    @Override
    public void inject(TicketingActivity activity) {
      injectTicketingActivity(activity);
    }

    @Override
    public void inject(TicketDetailsActivity activity) {
      injectTicketDetailsActivity(activity);
    }

    @Override
    public void inject(TopupDetailsActivity activity) {
      injectTopupDetailsActivity(activity);
    }

    /**
     * Sets nothing on the activity; calling it has no effect on the instance.
     */
    @Override
    public void inject(TopupsListActivity activity) {
    }

    @Override
    public void inject(WrongDateTimeActivity activity) {
      injectWrongDateTimeActivity(activity);
    }

    @Override
    public void inject(UserTicketListFragment fragment) {
      injectUserTicketListFragment(fragment);
    }

    @Override
    public void inject(TopupsListFragment fragment) {
      injectTopupsListFragment(fragment);
    }

    @Override
    public void inject(TopupDetailsFragment fragment) {
      injectTopupDetailsFragment(fragment);
    }

    @Override
    public void inject(TicketActivationFragment fragment) {
      injectTicketActivationFragment(fragment);
    }

    @Override
    public void inject(ActiveTicketFragment fragment) {
      injectActiveTicketFragment(fragment);
    }

    @Override
    public void inject(ExpiredTicketFragment fragment) {
      injectExpiredTicketFragment(fragment);
    }

    /**
     * Sets nothing on the view holder; calling it has no effect.
     */
    @Override
    public void inject(VerificationPictureViewHolder vh) {
    }

    @Override
    public Pair<Integer, Integer> securityFlags() {
      return providesSecurityFlagsProvider.get();
    }

    /**
     * Returns the ticket expiry provider from TicketsModule.
     */
    @Override
    public TicketNotificationPreferenceProvider ticketNotificationPreferenceProvider() {
      return providesTicketExpiryNotificationPreferenceProvider.get();
    }

    @Override
    public HeartbeatNotificationPreferenceProvider heartbeatNotificationPreferenceProvider() {
      return providesHeartbeatNotificationPreferenceProvider.get();
    }

    /**
     * All four values come from root singletons, so this screen shares them with the rest of the
     * app.
     */
    private HeartbeatInfoActivity injectHeartbeatInfoActivity(HeartbeatInfoActivity instance) {
      HeartbeatInfoActivity_MembersInjector.injectHeartbeatPreferences(instance, puffinComponentImpl.providesHeartbeatPreferencesProvider.get());
      HeartbeatInfoActivity_MembersInjector.injectHeartbeatRepository(instance, puffinComponentImpl.providesHeartbeatRepositoryProvider.get());
      HeartbeatInfoActivity_MembersInjector.injectTicketsDatabase(instance, puffinComponentImpl.providesTicketsDataSourceProvider.get());
      HeartbeatInfoActivity_MembersInjector.injectTicketsService(instance, puffinComponentImpl.providesTicketsApiServiceProvider.get());
      return instance;
    }

    /**
     * The state presenter and view-model factory are cached per subcomponent, but
     * TicketingActionPresenter is constructed new for each injected activity.
     */
    private TicketingActivity injectTicketingActivity(TicketingActivity instance) {
      TicketingActivity_MembersInjector.injectStatePresenter(instance, ticketingStatePresenterProvider.get());
      TicketingActivity_MembersInjector.injectTicketingActionPresenter(instance, new TicketingActionPresenter());
      TicketingActivity_MembersInjector.injectViewModelFactory(instance, ticketingViewModelFactoryProvider.get());
      return instance;
    }

    private TicketDetailsActivity injectTicketDetailsActivity(TicketDetailsActivity instance) {
      TicketDetailsActivity_MembersInjector.injectViewModelFactory(instance, ticketViewModelFactoryProvider.get());
      return instance;
    }

    private TopupDetailsActivity injectTopupDetailsActivity(TopupDetailsActivity instance) {
      TopupDetailsActivity_MembersInjector.injectViewModelFactory(instance, topupViewModelFactoryProvider.get());
      return instance;
    }

    private WrongDateTimeActivity injectWrongDateTimeActivity(WrongDateTimeActivity instance) {
      WrongDateTimeActivity_MembersInjector.injectDateTimeRepository(instance, puffinComponentImpl.dateTimeRepositoryProvider.get());
      return instance;
    }

    /**
     * Adapter, presenters and factory are all cached per subcomponent; the factory is the same one
     * TicketingActivity receives.
     */
    private UserTicketListFragment injectUserTicketListFragment(UserTicketListFragment instance) {
      UserTicketListFragment_MembersInjector.injectAdapter(instance, userTicketListAdapterProvider.get());
      UserTicketListFragment_MembersInjector.injectUiPresenter(instance, userTicketListUiPresenterProvider.get());
      UserTicketListFragment_MembersInjector.injectStatePresenter(instance, userTicketListStatePresenterProvider.get());
      UserTicketListFragment_MembersInjector.injectHeartbeatPresenter(instance, heartbeatStatePresenterProvider.get());
      UserTicketListFragment_MembersInjector.injectViewModelFactory(instance, ticketingViewModelFactoryProvider.get());
      return instance;
    }

    /**
     * Unlike the user ticket list, the top-ups adapter is built new for each injected fragment.
     */
    private TopupsListFragment injectTopupsListFragment(TopupsListFragment instance) {
      TopupsListFragment_MembersInjector.injectAdapter(instance, topupListAdapter());
      TopupsListFragment_MembersInjector.injectUiPresenter(instance, topupsListUiPresenterProvider.get());
      TopupsListFragment_MembersInjector.injectStatePresenter(instance, topupsListStatePresenterProvider.get());
      TopupsListFragment_MembersInjector.injectLocationRepository(instance, puffinComponentImpl.providesLocationRepositoryProvider.get());
      TopupsListFragment_MembersInjector.injectViewModelFactory(instance, topupsViewModelFactoryProvider.get());
      return instance;
    }

    private TopupDetailsFragment injectTopupDetailsFragment(TopupDetailsFragment instance) {
      TopupDetailsFragment_MembersInjector.injectViewModelFactory(instance, topupViewModelFactoryProvider.get());
      return instance;
    }

    private TicketActivationFragment injectTicketActivationFragment(
        TicketActivationFragment instance) {
      // TicketDetailsPresenter is created new per injection while the factory is shared.
      TicketActivationFragment_MembersInjector.injectViewPresenter(instance, new TicketDetailsPresenter());
      TicketActivationFragment_MembersInjector.injectViewModelFactory(instance, ticketViewModelFactoryProvider.get());
      return instance;
    }

    private ActiveTicketFragment injectActiveTicketFragment(ActiveTicketFragment instance) {
      ActiveTicketFragment_MembersInjector.injectViewPresenter(instance, activeTicketPresenterProvider.get());
      // ToolbarPresenter is created new per injection; the active ticket presenter is cached.
      ActiveTicketFragment_MembersInjector.injectToolbarPresenter(instance, new ToolbarPresenter());
      ActiveTicketFragment_MembersInjector.injectViewModelFactory(instance, ticketViewModelFactoryProvider.get());
      return instance;
    }

    private ExpiredTicketFragment injectExpiredTicketFragment(ExpiredTicketFragment instance) {
      ExpiredTicketFragment_MembersInjector.injectViewModelFactory(instance, ticketViewModelFactoryProvider.get());
      return instance;
    }

    /**
     * Needs three inputs: the cached Picasso delegate, the cached user repository, and the feature
     * map computed at injection time, so a fragment injected later can see a different map.
     */
    TopupListAdapter topupListAdapter() {
      return new TopupListAdapter(puffinComponentImpl.providesPicassoDelegateProvider.get(), puffinComponentImpl.providesUserRepositoryProvider.get(), puffinComponentImpl.configMapOfConfigFeatureKeyAndBoolean());
    }
  }

  // Subscriptions subcomponent with one cached view-model factory shared by the activity and
  // ManageFragment injected through the same instance.
  private static final class SubscriptionsComponentImpl implements SubscriptionsComponent {
    private final SubscriptionsComponentImpl subscriptionsComponentImpl = this;

    private final PuffinComponentImpl puffinComponentImpl;

    private Provider<SubscriptionsViewModel.Factory> factoryProvider;

    private SubscriptionsComponentImpl(PuffinComponentImpl puffinComponentImpl) {
      this.puffinComponentImpl = puffinComponentImpl;

      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // Built from the root's user and subscriptions repositories; created on first injection, not
      // at construction.
      this.factoryProvider = DoubleCheck.provider(SubscriptionsViewModel_Factory_Factory.create(puffinComponentImpl.providesUserRepositoryProvider, puffinComponentImpl.subscriptionsRepositoryProvider));
    }

    @Override
    public void inject(SubscriptionsActivity activity) {
      injectSubscriptionsActivity(activity);
    }

    @Override
    public void inject(ManageFragment fragment) {
      injectManageFragment(fragment);
    }

    private SubscriptionsActivity injectSubscriptionsActivity(SubscriptionsActivity instance) {
      SubscriptionsActivity_MembersInjector.injectViewModelFactory(instance, factoryProvider.get());
      return instance;
    }

    private ManageFragment injectManageFragment(ManageFragment instance) {
      ManageFragment_MembersInjector.injectViewModelFactory(instance, factoryProvider.get());
      return instance;
    }
  }

  // Permits subcomponent; its only cached object is the view-model factory built from the root's
  // user tickets and user repositories.
  private static final class PermitsComponentImpl implements PermitsComponent {
    private final PermitsComponentImpl permitsComponentImpl = this;

    private final PuffinComponentImpl puffinComponentImpl;

    private Provider<PermitsViewModel.Factory> factoryProvider;

    private PermitsComponentImpl(PuffinComponentImpl puffinComponentImpl) {
      this.puffinComponentImpl = puffinComponentImpl;

      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      this.factoryProvider = DoubleCheck.provider(PermitsViewModel_Factory_Factory.create(puffinComponentImpl.userTicketsRepositoryProvider, puffinComponentImpl.providesUserRepositoryProvider));
    }

    @Override
    public void inject(PermitsActivity activity) {
      injectPermitsActivity(activity);
    }

    private PermitsActivity injectPermitsActivity(PermitsActivity instance) {
      PermitsActivity_MembersInjector.injectViewModelFactory(instance, factoryProvider.get());
      return instance;
    }
  }

  // Coverage subcomponent: the map overlay and its renderer are cached per instance, while the
  // coverage view-model factory is rebuilt for each injection.
  private static final class CoverageComponentImpl implements CoverageComponent {
    private final CoverageComponentImpl coverageComponentImpl = this;

    private final PuffinComponentImpl puffinComponentImpl;

    private Provider<GeoJsonShapeRenderer> geoJsonShapeRendererProvider;

    private Provider<CoverageMapOverlay> coverageMapOverlayProvider;

    private CoverageComponentImpl(PuffinComponentImpl puffinComponentImpl) {
      this.puffinComponentImpl = puffinComponentImpl;

      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // The renderer has no inputs; it must be assigned before the overlay provider, which
      // captures this field.
      this.geoJsonShapeRendererProvider = DoubleCheck.provider(GeoJsonShapeRenderer_Factory.create());
      // Overlay combines this subcomponent's renderer with the root's shape API service.
      this.coverageMapOverlayProvider = DoubleCheck.provider(CoverageMapOverlay_Factory.create(geoJsonShapeRendererProvider, puffinComponentImpl.providesShapeApiServiceProvider));
    }

    @Override
    public void inject(CoverageActivity activity) {
      injectCoverageActivity(activity);
    }

    @Override
    public void inject(CoverageMapFragment fragment) {
      injectCoverageMapFragment(fragment);
    }

    private CoverageActivity injectCoverageActivity(CoverageActivity instance) {
      // Activity and fragment receive different CoverageViewModel.Factory objects, since
      // coverageViewModelFactory() constructs a new one per call.
      CoverageActivity_MembersInjector.injectViewModelFactory(instance, coverageViewModelFactory());
      return instance;
    }

    /**
     * The location repository and mapping preferences come from root singletons; the overlay is
     * cached per subcomponent.
     */
    private CoverageMapFragment injectCoverageMapFragment(CoverageMapFragment instance) {
      CoverageMapFragment_MembersInjector.injectViewModelFactory(instance, coverageViewModelFactory());
      CoverageMapFragment_MembersInjector.injectLocationRepository(instance, puffinComponentImpl.providesLocationRepositoryProvider.get());
      CoverageMapFragment_MembersInjector.injectCoverageMapOverlay(instance, coverageMapOverlayProvider.get());
      CoverageMapFragment_MembersInjector.injectMappingPreferences(instance, puffinComponentImpl.mappingPreferencesProvider.get());
      return instance;
    }

    /**
     * New factory per call, around the cached coverage API service.
     */
    CoverageViewModel.Factory coverageViewModelFactory() {
      return new CoverageViewModel.Factory(puffinComponentImpl.providesCoverageApiServiceProvider.get());
    }
  }

  // Verification subcomponent; its repository and view-model factory are cached per instance, so
  // one subcomponent gives all its screens the same repository.
  private static final class VerificationComponentImpl implements VerificationComponent {
    private final VerificationComponentImpl verificationComponentImpl = this;

    private final PuffinComponentImpl puffinComponentImpl;

    private Provider<VerificationsRepository> verificationsRepositoryProvider;

    private Provider<VerificationsViewModel.Factory> factoryProvider;

    private VerificationComponentImpl(PuffinComponentImpl puffinComponentImpl) {
      this.puffinComponentImpl = puffinComponentImpl;

      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // Repository assigned first because the factory on the next line captures this field.
      this.verificationsRepositoryProvider = DoubleCheck.provider(VerificationsRepository_Factory.create(puffinComponentImpl.providesVerificationApiServiceProvider, puffinComponentImpl.providesUserRepositoryProvider, puffinComponentImpl.providesSharedAppScopeProvider));
      this.factoryProvider = DoubleCheck.provider(VerificationsViewModel_Factory_Factory.create(verificationsRepositoryProvider));
    }

    @Override
    public void inject(VerificationListFragment fragment) {
      injectVerificationListFragment(fragment);
    }

    @Override
    public void inject(VerificationProcessFragment fragment) {
      injectVerificationProcessFragment(fragment);
    }

    @Override
    public void inject(VerificationActivity activity) {
      injectVerificationActivity(activity);
    }

    @Override
    public void inject(VerificationLocationsActivity activity) {
      injectVerificationLocationsActivity(activity);
    }

    private VerificationListFragment injectVerificationListFragment(
        VerificationListFragment instance) {
      // A new adapter is built per list fragment, while the view-model factory is the shared
      // cached one.
      VerificationListFragment_MembersInjector.injectAdapter(instance, verificationsAdapter());
      VerificationListFragment_MembersInjector.injectViewModelFactory(instance, factoryProvider.get());
      return instance;
    }

    private VerificationProcessFragment injectVerificationProcessFragment(
        VerificationProcessFragment instance) {
      VerificationProcessFragment_MembersInjector.injectViewModelFactory(instance, factoryProvider.get());
      return instance;
    }

    private VerificationActivity injectVerificationActivity(VerificationActivity instance) {
      VerificationActivity_MembersInjector.injectViewModelFactory(instance, factoryProvider.get());
      return instance;
    }

    private VerificationLocationsActivity injectVerificationLocationsActivity(
        VerificationLocationsActivity instance) {
      // This activity receives only the root's shape API service, not the view-model factory.
      VerificationLocationsActivity_MembersInjector.injectApi(instance, puffinComponentImpl.providesShapeApiServiceProvider.get());
      return instance;
    }

    /**
     * Adapter from the cached Picasso delegate and user repository; a new adapter on each call.
     */
    VerificationsAdapter verificationsAdapter() {
      return new VerificationsAdapter(puffinComponentImpl.providesPicassoDelegateProvider.get(), puffinComponentImpl.providesUserRepositoryProvider.get());
    }
  }

  // Vouchers subcomponent with a single cached view-model factory for the list and redeem
  // fragments.
  private static final class VouchersComponentImpl implements VouchersComponent {
    private final VouchersComponentImpl vouchersComponentImpl = this;

    private final PuffinComponentImpl puffinComponentImpl;

    private Provider<VouchersViewModel.Factory> factoryProvider;

    private VouchersComponentImpl(PuffinComponentImpl puffinComponentImpl) {
      this.puffinComponentImpl = puffinComponentImpl;

      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // Factory needs voucher and tickets services, the tickets database source and the user
      // repository, all root singletons.
      this.factoryProvider = DoubleCheck.provider(VouchersViewModel_Factory_Factory.create(puffinComponentImpl.providesVoucherApiServiceProvider, puffinComponentImpl.providesTicketsApiServiceProvider, puffinComponentImpl.providesTicketsDataSourceProvider, puffinComponentImpl.providesUserRepositoryProvider));
    }

    @Override
    public void inject(VoucherListFragment fragment) {
      injectVoucherListFragment(fragment);
    }

    @Override
    public void inject(VoucherRedeemFragment fragment) {
      injectVoucherRedeemFragment(fragment);
    }

    /**
     * Sets nothing on the activity; calling it has no effect on the instance.
     */
    @Override
    public void inject(VoucherRedeemActivity activity) {
    }

    private VoucherListFragment injectVoucherListFragment(VoucherListFragment instance) {
      VoucherListFragment_MembersInjector.injectViewModelFactory(instance, factoryProvider.get());
      return instance;
    }

    private VoucherRedeemFragment injectVoucherRedeemFragment(VoucherRedeemFragment instance) {
      VoucherRedeemFragment_MembersInjector.injectViewModelFactory(instance, factoryProvider.get());
      return instance;
    }
  }

  // Contactless subcomponent; the repository and view-model factory are cached per instance and
  // shared by the activity and all five fragments injected through it.
  private static final class ContactlessComponentImpl implements ContactlessComponent {
    private final ContactlessComponentImpl contactlessComponentImpl = this;

    private final PuffinComponentImpl puffinComponentImpl;

    private Provider<ContactlessRepository> contactlessRepositoryProvider;

    private Provider<ContactlessViewModel.Factory> factoryProvider;

    private ContactlessComponentImpl(PuffinComponentImpl puffinComponentImpl) {
      this.puffinComponentImpl = puffinComponentImpl;

      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // Repository from the root's contactless API service and shared app scope; assigned before
      // the factory captures it.
      this.contactlessRepositoryProvider = DoubleCheck.provider(ContactlessRepository_Factory.create(puffinComponentImpl.providesContactlessApiServiceProvider, puffinComponentImpl.providesSharedAppScopeProvider));
      // The feature map provider passed here is uncached, so the factory can read current feature
      // flags each time it asks, while the repository and user repository stay fixed.
      this.factoryProvider = DoubleCheck.provider(ContactlessViewModel_Factory_Factory.create(contactlessRepositoryProvider, puffinComponentImpl.providesUserRepositoryProvider, puffinComponentImpl.providesConfigFeaturesProvider));
    }

    @Override
    public void inject(ContactlessActivity activity) {
      injectContactlessActivity(activity);
    }

    @Override
    public void inject(TokenisedCardListFragment fragment) {
      injectTokenisedCardListFragment(fragment);
    }

    @Override
    public void inject(ChargesFragment fragment) {
      injectChargesFragment(fragment);
    }

    @Override
    public void inject(MenuDialogFragment fragment) {
      injectMenuDialogFragment(fragment);
    }

    @Override
    public void inject(SelectSourceDialogFragment fragment) {
      injectSelectSourceDialogFragment(fragment);
    }

    @Override
    public void inject(FareCapListDialogFragment fragment) {
      injectFareCapListDialogFragment(fragment);
    }

    /**
     * Each inject method below sets only the cached view-model factory, so every screen injected
     * through this subcomponent shares one factory.
     */
    private ContactlessActivity injectContactlessActivity(ContactlessActivity instance) {
      ContactlessActivity_MembersInjector.injectViewModelFactory(instance, factoryProvider.get());
      return instance;
    }

    private TokenisedCardListFragment injectTokenisedCardListFragment(
        TokenisedCardListFragment instance) {
      TokenisedCardListFragment_MembersInjector.injectViewModelFactory(instance, factoryProvider.get());
      return instance;
    }

    private ChargesFragment injectChargesFragment(ChargesFragment instance) {
      ChargesFragment_MembersInjector.injectViewModelFactory(instance, factoryProvider.get());
      return instance;
    }

    private MenuDialogFragment injectMenuDialogFragment(MenuDialogFragment instance) {
      MenuDialogFragment_MembersInjector.injectViewModelFactory(instance, factoryProvider.get());
      return instance;
    }

    private SelectSourceDialogFragment injectSelectSourceDialogFragment(
        SelectSourceDialogFragment instance) {
      SelectSourceDialogFragment_MembersInjector.injectViewModelFactory(instance, factoryProvider.get());
      return instance;
    }

    private FareCapListDialogFragment injectFareCapListDialogFragment(
        FareCapListDialogFragment instance) {
      FareCapListDialogFragment_MembersInjector.injectViewModelFactory(instance, factoryProvider.get());
      return instance;
    }
  }
}
