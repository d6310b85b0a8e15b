/*
 * Builds the dependency graph for the events feature. A builder collects the context and modules,
 * then EventsComponentImpl wires providers for the UI modules, image loading, an HTTP stack ending
 * in one shared Retrofit instance, the API services, helpers and a location repository. Most
 * providers are wrapped in DoubleCheck, so each yields one instance per component. The rewards and
 * attractions subcomponents are created on demand from the parent, read its provider fields
 * directly, and add their own adapter and presenter providers before injecting activities and
 * fragments field by field.
 */
package com.fensanix.events.di;

import android.content.Context;

import com.fensanix.api.di.ApiModule;
import com.fensanix.api.di.ApiModule_ProvidesApiUrlFactory;
import com.fensanix.api.di.ApiModule_ProvidesHalApiOkHttpClientFactory;
import com.fensanix.api.di.ApiModule_ProvidesHalApiRetrofitBuilderFactory;
import com.fensanix.api.di.ApiModule_ProvidesHalApiRetrofitFactory;
import com.fensanix.api.di.ApiModule_ProvidesInterceptorsFactory;
import com.fensanix.api.di.ApiModule_ProvidesOkHttpClientBuilderFactory;
import com.fensanix.api.features.content.AttractionsApiService;
import com.fensanix.api.features.content.RewardsApiService;
import com.fensanix.config.di.ConfigModule;
import com.fensanix.core.ui.delegate.PicassoDelegate;
import com.fensanix.events.util.AdvertHelper;
import com.fensanix.events.util.AdvertHelper_MembersInjector;
import com.fensanix.features.attractions.api.helper.AttractionsHelper;
import com.fensanix.features.attractions.api.helper.AttractionsHelper_Factory;
import com.fensanix.features.attractions.di.AttractionsComponent;
import com.fensanix.features.attractions.di.AttractionsUiModule;
import com.fensanix.features.attractions.ui.activity.AttractionAccessibilityListActivity;
import com.fensanix.features.attractions.ui.activity.AttractionAccessibilityListActivity_MembersInjector;
import com.fensanix.features.attractions.ui.activity.TranslationViewActivity;
import com.fensanix.features.attractions.ui.activity.TranslationViewActivity_MembersInjector;
import com.fensanix.features.attractions.ui.activity.WhatsOnActivity;
import com.fensanix.features.attractions.ui.activity.WhatsOnActivity_MembersInjector;
import com.fensanix.features.attractions.ui.fragment.AttractionsListFragment;
import com.fensanix.features.attractions.ui.fragment.AttractionsListFragment_MembersInjector;
import com.fensanix.features.attractions.ui.fragment.EventsListFragment;
import com.fensanix.features.attractions.ui.fragment.EventsListFragment_MembersInjector;
import com.fensanix.features.attractions.ui.view.presenter.AttractionsCategoriesFilterPresenter;
import com.fensanix.features.attractions.ui.view.presenter.AttractionsCategoriesFilterPresenter_Factory;
import com.fensanix.features.attractions.ui.view.presenter.AttractionsListUiPresenter;
import com.fensanix.features.attractions.ui.view.presenter.AttractionsListUiPresenter_Factory;
import com.fensanix.features.attractions.ui.viewmodel.EventsViewModel;
import com.fensanix.features.common.adapter.WhatsOnAdapter;
import com.fensanix.features.common.adapter.WhatsOnAdapter_Factory;
import com.fensanix.features.rewards.di.RewardsComponent;
import com.fensanix.features.rewards.di.RewardsUiModule;
import com.fensanix.features.rewards.ui.activity.RewardsActivity;
import com.fensanix.features.rewards.ui.activity.RewardsActivity_MembersInjector;
import com.fensanix.features.rewards.ui.viewmodel.RewardsViewModel;
import com.fensanix.features.rewards.ui.viewmodel.RewardsViewModel_Factory_Factory;
import com.fensanix.framework.di.FrameworkModule;
import com.fensanix.framework.di.FrameworkModule_ProvidesAppContextFactory;
import com.fensanix.mapping.api.repository.LocationRepository;
import com.fensanix.mapping.di.MappingModule;
import com.fensanix.mapping.di.MappingModule_ProvidesLocationRepositoryFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.List;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Holds only the builder entry point; the constructor is private, so the graph is reached through
 * builder().
 */
public final class DaggerEventsComponent {
  private DaggerEventsComponent() {
  }

  public static EventsComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Collects the inputs for the component. context and apiModule must be supplied, while
   * FrameworkModule and EventsModule fall back to default instances. Each setter rejects null at
   * once through checkNotNull.
   */
  private static final class Builder implements EventsComponent.Builder {
    private Context context;

    private FrameworkModule frameworkModule;

    private ApiModule apiModule;

    private EventsModule eventsModule;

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
      // The config module is checked for null but not stored, since no provider in this graph
      // takes it.
      Preconditions.checkNotNull(configModule);
      return this;
    }

    @Override
    public Builder events(EventsModule eventsModule) {
      this.eventsModule = Preconditions.checkNotNull(eventsModule);
      return this;
    }

    @Override
    public EventsComponent build() {
      // Throws IllegalStateException if context or apiModule was never set. Only these two are
      // required; the framework and events modules are created here when absent.
      Preconditions.checkBuilderRequirement(context, Context.class);
      if (frameworkModule == null) {
        this.frameworkModule = new FrameworkModule();
      }
      Preconditions.checkBuilderRequirement(apiModule, ApiModule.class);
      if (eventsModule == null) {
        this.eventsModule = new EventsModule();
      }
      // MappingModule has no builder setter, so a fresh default instance is always used.
      return new EventsComponentImpl(apiModule, eventsModule, frameworkModule, new MappingModule(), context);
    }
  }

  /**
   * Root component that owns the providers shared by both subcomponents. Subcomponents reach the
   * package-visible provider fields through the reference passed to them, so a parent-scoped
   * object such as the AttractionsApiService is the same for every subcomponent built from this
   * instance.
   */
  private static final class EventsComponentImpl implements EventsComponent {
    /**
     * Self reference handed to each subcomponent this instance creates.
     */
    private final EventsComponentImpl eventsComponentImpl = this;

    Provider<Context> contextProvider;

    Provider<AttractionsUiModule> providesAttractionsUiModuleProvider;

    Provider<RewardsUiModule> providesRewardsUiModuleProvider;

    Provider<PicassoDelegate> providesPicassoDelegateProvider;

    Provider<String> providesApiUrlProvider;

    Provider<List<Interceptor>> providesInterceptorsProvider;

    Provider<OkHttpClient.Builder> providesOkHttpClientBuilderProvider;

    Provider<OkHttpClient> providesHalApiOkHttpClientProvider;

    Provider<Retrofit.Builder> providesHalApiRetrofitBuilderProvider;

    Provider<Retrofit> providesHalApiRetrofitProvider;

    Provider<AttractionsApiService> providesAttractionsApiServiceProvider;

    Provider<AttractionsHelper> attractionsHelperProvider;

    Provider<RewardsApiService> providesRewardsApiServiceProvider;

    Provider<RewardsViewModel.Factory> factoryProvider;

    Provider<Context> providesAppContextProvider;

    Provider<LocationRepository> providesLocationRepositoryProvider;

    EventsComponentImpl(ApiModule apiModuleParam, EventsModule eventsModuleParam,
        FrameworkModule frameworkModuleParam, MappingModule mappingModuleParam,
        Context contextParam) {

      initialize(apiModuleParam, eventsModuleParam, frameworkModuleParam, mappingModuleParam, contextParam);

    }

    /**
     * Each factory captures the providers it depends on when it is created, so order matters.
     * Every provider is assigned before any factory that takes it; moving a line above its
     * dependencies would pass a null provider.
     */
    private void initialize(final ApiModule apiModuleParam, final EventsModule eventsModuleParam,
        final FrameworkModule frameworkModuleParam, final MappingModule mappingModuleParam,
        final Context contextParam) {

      // Wraps the supplied context as a provider that always returns that same object.
      this.contextProvider = InstanceFactory.create(contextParam);
      this.providesAttractionsUiModuleProvider = DoubleCheck.provider(EventsModule_ProvidesAttractionsUiModuleFactory.create(eventsModuleParam, contextProvider));
      this.providesRewardsUiModuleProvider = DoubleCheck.provider(EventsModule_ProvidesRewardsUiModuleFactory.create(eventsModuleParam, contextProvider));
      this.providesPicassoDelegateProvider = DoubleCheck.provider(EventsModule_ProvidesPicassoDelegateFactory.create(eventsModuleParam, contextProvider));
      this.providesApiUrlProvider = DoubleCheck.provider(ApiModule_ProvidesApiUrlFactory.create(apiModuleParam));
      // The chain runs from the interceptor list to the client builder to the client, and each
      // step is cached, so one OkHttpClient serves every Retrofit consumer in this component.
      this.providesInterceptorsProvider = DoubleCheck.provider(ApiModule_ProvidesInterceptorsFactory.create(apiModuleParam, contextProvider));
      this.providesOkHttpClientBuilderProvider = DoubleCheck.provider(ApiModule_ProvidesOkHttpClientBuilderFactory.create(apiModuleParam, contextProvider, providesInterceptorsProvider));
      this.providesHalApiOkHttpClientProvider = DoubleCheck.provider(ApiModule_ProvidesHalApiOkHttpClientFactory.create(apiModuleParam, providesOkHttpClientBuilderProvider));
      this.providesHalApiRetrofitBuilderProvider = DoubleCheck.provider(ApiModule_ProvidesHalApiRetrofitBuilderFactory.create(apiModuleParam));
      // The Retrofit instance combines the base URL, the client and the builder, and it is the
      // single source for both API services below.
      this.providesHalApiRetrofitProvider = DoubleCheck.provider(ApiModule_ProvidesHalApiRetrofitFactory.create(apiModuleParam, providesApiUrlProvider, providesHalApiOkHttpClientProvider, providesHalApiRetrofitBuilderProvider));
      this.providesAttractionsApiServiceProvider = DoubleCheck.provider(EventsModule_ProvidesAttractionsApiServiceFactory.create(eventsModuleParam, providesHalApiRetrofitProvider));
      // AttractionsHelper is built from the attractions API service and cached, so the advert
      // helper and both attraction activities receive the same helper.
      this.attractionsHelperProvider = DoubleCheck.provider(AttractionsHelper_Factory.create(providesAttractionsApiServiceProvider));
      this.providesRewardsApiServiceProvider = DoubleCheck.provider(EventsModule_ProvidesRewardsApiServiceFactory.create(eventsModuleParam, providesHalApiRetrofitProvider));
      // The rewards view model factory is cached, so every RewardsActivity injected through any
      // rewards subcomponent gets the same factory object.
      this.factoryProvider = DoubleCheck.provider(RewardsViewModel_Factory_Factory.create(providesRewardsApiServiceProvider));
      // This provider is not wrapped in DoubleCheck, so each get asks the framework module again.
      // Its one consumer here is the cached location repository provider, which calls it only
      // once.
      this.providesAppContextProvider = FrameworkModule_ProvidesAppContextFactory.create(frameworkModuleParam, contextProvider);
      this.providesLocationRepositoryProvider = DoubleCheck.provider(MappingModule_ProvidesLocationRepositoryFactory.create(mappingModuleParam, providesAppContextProvider));
    }

    @Override
    public AttractionsUiModule attractionsUiModule() {
      // The first call builds the UI module from the context and caches it; later calls return the
      // same instance.
      return providesAttractionsUiModuleProvider.get();
    }

    @Override
    public RewardsUiModule rewardsUiModule() {
      return providesRewardsUiModuleProvider.get();
    }

    @Override
    public PicassoDelegate picassoDelegate() {
      return providesPicassoDelegateProvider.get();
    }

    @Override
    public void inject(AdvertHelper advertHelper) {
      injectAdvertHelper(advertHelper);
    }

    @Override
    public RewardsComponent rewardsComponent() {
      // Each call makes a new subcomponent with its own cached adapter, while the parent's
      // providers stay shared.
      return new RewardsComponentImpl(eventsComponentImpl);
    }

    @Override
    public AttractionsComponent attractionsComponent() {
      return new AttractionsComponentImpl(eventsComponentImpl);
    }

    private AdvertHelper injectAdvertHelper(AdvertHelper instance) {
      // Performs field injection only; the instance is returned for chaining, but inject ignores
      // the result.
      AdvertHelper_MembersInjector.injectAttractionsHelper(instance, attractionsHelperProvider.get());
      return instance;
    }
  }

  /**
   * Rewards subcomponent that injects RewardsActivity with the parent's view model factory and
   * location repository, plus an adapter cached per subcomponent instance.
   */
  private static final class RewardsComponentImpl implements RewardsComponent {
    private final EventsComponentImpl eventsComponentImpl;

    private final RewardsComponentImpl rewardsComponentImpl = this;

    Provider<WhatsOnAdapter> whatsOnAdapterProvider;

    RewardsComponentImpl(EventsComponentImpl eventsComponentImplParam) {
      this.eventsComponentImpl = eventsComponentImplParam;

      initialize();

    }

    private void initialize() {
      // The adapter is cached per subcomponent, so two activities injected through the same
      // RewardsComponentImpl share one adapter. Every adapter uses the parent's single
      // PicassoDelegate.
      this.whatsOnAdapterProvider = DoubleCheck.provider(WhatsOnAdapter_Factory.create(eventsComponentImpl.providesPicassoDelegateProvider));
    }

    @Override
    public void inject(RewardsActivity rewardsActivity) {
      injectRewardsActivity(rewardsActivity);
    }

    private RewardsActivity injectRewardsActivity(RewardsActivity instance) {
      RewardsActivity_MembersInjector.injectViewModelFactory(instance, eventsComponentImpl.factoryProvider.get());
      RewardsActivity_MembersInjector.injectLocationRepository(instance, eventsComponentImpl.providesLocationRepositoryProvider.get());
      RewardsActivity_MembersInjector.injectAdapter(instance, whatsOnAdapterProvider.get());
      return instance;
    }
  }

  /**
   * Attractions subcomponent that injects the attraction activities and list fragments, combining
   * parent-scoped helpers and repositories with its own cached adapter and presenters.
   */
  private static final class AttractionsComponentImpl implements AttractionsComponent {
    private final EventsComponentImpl eventsComponentImpl;

    private final AttractionsComponentImpl attractionsComponentImpl = this;

    Provider<WhatsOnAdapter> whatsOnAdapterProvider;

    Provider<AttractionsListUiPresenter> attractionsListUiPresenterProvider;

    Provider<AttractionsCategoriesFilterPresenter> attractionsCategoriesFilterPresenterProvider;

    AttractionsComponentImpl(EventsComponentImpl eventsComponentImplParam) {
      this.eventsComponentImpl = eventsComponentImplParam;

      initialize();

    }

    /**
     * Not cached: every call creates a new EventsViewModel.Factory, though each one wraps the same
     * parent-scoped AttractionsApiService.
     */
    EventsViewModel.Factory eventsViewModelFactory() {
      return new EventsViewModel.Factory(eventsComponentImpl.providesAttractionsApiServiceProvider.get());
    }

    private void initialize() {
      this.whatsOnAdapterProvider = DoubleCheck.provider(WhatsOnAdapter_Factory.create(eventsComponentImpl.providesPicassoDelegateProvider));
      // The presenters have no dependencies, and DoubleCheck makes each one a single instance per
      // subcomponent.
      this.attractionsListUiPresenterProvider = DoubleCheck.provider(AttractionsListUiPresenter_Factory.create());
      this.attractionsCategoriesFilterPresenterProvider = DoubleCheck.provider(AttractionsCategoriesFilterPresenter_Factory.create());
    }

    @Override
    public void inject(WhatsOnActivity whatsOnActivity) {
      injectWhatsOnActivity(whatsOnActivity);
    }

    @Override
    public void inject(AttractionAccessibilityListActivity attractionAccessibilityListActivity) {
      injectAttractionAccessibilityListActivity(attractionAccessibilityListActivity);
    }

    @Override
    public void inject(TranslationViewActivity translationViewActivity) {
      injectTranslationViewActivity(translationViewActivity);
    }

    @Override
    public void inject(EventsListFragment eventsListFragment) {
      injectEventsListFragment(eventsListFragment);
    }

    @Override
    public void inject(AttractionsListFragment attractionsListFragment) {
      injectAttractionsListFragment(attractionsListFragment);
    }

    /**
     * This activity receives only a fresh view model factory, with no adapter or repository.
     */
    private WhatsOnActivity injectWhatsOnActivity(WhatsOnActivity instance) {
      WhatsOnActivity_MembersInjector.injectViewModelFactory(instance, eventsViewModelFactory());
      return instance;
    }

    private AttractionAccessibilityListActivity injectAttractionAccessibilityListActivity(
        AttractionAccessibilityListActivity instance) {
      AttractionAccessibilityListActivity_MembersInjector.injectAttractionsHelper(instance, eventsComponentImpl.attractionsHelperProvider.get());
      return instance;
    }

    private TranslationViewActivity injectTranslationViewActivity(TranslationViewActivity instance) {
      TranslationViewActivity_MembersInjector.injectAttractionsHelper(instance, eventsComponentImpl.attractionsHelperProvider.get());
      return instance;
    }

    private EventsListFragment injectEventsListFragment(EventsListFragment instance) {
      EventsListFragment_MembersInjector.injectViewModelFactory(instance, eventsViewModelFactory());
      EventsListFragment_MembersInjector.injectLocationRepository(instance, eventsComponentImpl.providesLocationRepositoryProvider.get());
      // The adapter comes from the subcomponent's cache, so the events and attractions list
      // fragments injected through the same instance receive the same adapter object.
      EventsListFragment_MembersInjector.injectAdapter(instance, whatsOnAdapterProvider.get());
      return instance;
    }

    private AttractionsListFragment injectAttractionsListFragment(AttractionsListFragment instance) {
      AttractionsListFragment_MembersInjector.injectViewModelFactory(instance, eventsViewModelFactory());
      AttractionsListFragment_MembersInjector.injectLocationRepository(instance, eventsComponentImpl.providesLocationRepositoryProvider.get());
      // The presenters are likewise one instance per subcomponent, shared by every
      // AttractionsListFragment it injects.
      AttractionsListFragment_MembersInjector.injectUiPresenter(instance, attractionsListUiPresenterProvider.get());
      AttractionsListFragment_MembersInjector.injectCategoriesPresenter(instance, attractionsCategoriesFilterPresenterProvider.get());
      AttractionsListFragment_MembersInjector.injectAdapter(instance, whatsOnAdapterProvider.get());
      return instance;
    }
  }
}
