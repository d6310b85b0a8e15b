/*
 * Builds the app's object graph with Dagger. A builder collects a Context and module objects and
 * creates one root component. On request, the root creates per-feature child components. The root
 * sets up every provider once, in three ordered initialize passes, because each factory stores the
 * provider fields it is given at creation time. Providers wrapped in DoubleCheck return one cached
 * instance per component instance. Unwrapped factories and the plain helper methods build a new
 * object on every call. Child components keep a reference to the root and read its provider fields
 * directly, so they share its network stacks, repositories and preferences while caching their own
 * adapters, renderers and overlays.
 */
package com.fensanix.moose.di;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.fensanix.api.di.ApiModule;
import com.fensanix.api.di.ApiModule_ProvidesApiUrlFactory;
import com.fensanix.api.di.ApiModule_ProvidesHalApiOkHttpClientFactory;
import com.fensanix.api.di.ApiModule_ProvidesHalApiRetrofitBuilderFactory;
import com.fensanix.api.di.ApiModule_ProvidesHalApiRetrofitFactory;
import com.fensanix.api.di.ApiModule_ProvidesInterceptorsFactory;
import com.fensanix.api.di.ApiModule_ProvidesJsonApiOkHttpClientFactory;
import com.fensanix.api.di.ApiModule_ProvidesJsonApiRetrofitBuilderFactory;
import com.fensanix.api.di.ApiModule_ProvidesJsonApiRetrofitFactory;
import com.fensanix.api.di.ApiModule_ProvidesOkHttpClientBuilderFactory;
import com.fensanix.api.di.ApiModule_ProvidesShapeApiServiceFactory;
import com.fensanix.api.features.favourites.FavouritesApiService;
import com.fensanix.api.features.geojson.ShapeApiService;
import com.fensanix.api.features.network.departures.DeparturesApiService;
import com.fensanix.api.features.network.disruptions.DisruptionsApiService;
import com.fensanix.api.features.network.journeyplanner.PlanApiService;
import com.fensanix.api.features.network.linejourney.JourneyApiService;
import com.fensanix.api.features.network.lines.LinesApiService;
import com.fensanix.api.features.network.services.ServicesApiService;
import com.fensanix.api.features.network.stops.StopsApiService;
import com.fensanix.api.features.network.vehicles.BikeShareApiService;
import com.fensanix.api.features.network.vehicles.VehiclesApiService;
import com.fensanix.api.features.search.SearchApiService;
import com.fensanix.api.features.user.account.AccountApiService;
import com.fensanix.api.features.user.account.LoginApiService;
import com.fensanix.api.features.user.notifications.NotificationsApiService;
import com.fensanix.api.features.user.terms.UserPreferenceApiService;
import com.fensanix.api.preference.MapPreferences;
import com.fensanix.api.preference.PromptPreferences;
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
import com.fensanix.core.data.di.CoreDataModule_ProvideFavouritesPreferencesFactory;
import com.fensanix.core.data.di.CoreDataModule_ProvidesAccountApiServiceFactory;
import com.fensanix.core.data.di.CoreDataModule_ProvidesDeparturesApiServiceFactory;
import com.fensanix.core.data.di.CoreDataModule_ProvidesDisruptionsApiDataSourceFactory;
import com.fensanix.core.data.di.CoreDataModule_ProvidesFavouriteSharedPreferencesFactory;
import com.fensanix.core.data.di.CoreDataModule_ProvidesFavouritesApiServiceFactory;
import com.fensanix.core.data.di.CoreDataModule_ProvidesFavouritesRepositoryFactory;
import com.fensanix.core.data.di.CoreDataModule_ProvidesJourneyPlannerPrefsFactory;
import com.fensanix.core.data.di.CoreDataModule_ProvidesLoginApiServiceFactory;
import com.fensanix.core.data.di.CoreDataModule_ProvidesOAuthTokenPreferencesFactory;
import com.fensanix.core.data.di.CoreDataModule_ProvidesSearchApiServiceFactory;
import com.fensanix.core.data.di.CoreDataModule_ProvidesUserPreferenceApiServiceFactory;
import com.fensanix.core.data.di.CoreDataModule_ProvidesUserRepositoryFactory;
import com.fensanix.core.data.preferences.FavouritesPreference;
import com.fensanix.core.data.preferences.OAuthTokenPreference;
import com.fensanix.core.data.repository.DisruptionsRepository;
import com.fensanix.core.data.repository.DisruptionsRepository_Factory;
import com.fensanix.core.data.repository.FavouritesRepository;
import com.fensanix.core.data.repository.LinesRepository;
import com.fensanix.core.data.repository.LinesRepository_Factory;
import com.fensanix.core.data.repository.StopsRepository;
import com.fensanix.core.data.repository.StopsRepository_Factory;
import com.fensanix.core.data.repository.UserRepository;
import com.fensanix.core.feature.ISearchUiModule;
import com.fensanix.core.feature.ITimetablesUiModule;
import com.fensanix.core.ui.delegate.PicassoDelegate;
import com.fensanix.features.departureboard.di.DeparturesComponent;
import com.fensanix.features.departureboard.di.DeparturesModule;
import com.fensanix.features.departureboard.di.DeparturesModule_ProvidesDepartureBoardAdapterFactory;
import com.fensanix.features.departureboard.di.DeparturesUiModule;
import com.fensanix.features.departureboard.ui.activity.DepartureBoardActivity;
import com.fensanix.features.departureboard.ui.activity.DepartureBoardActivity_MembersInjector;
import com.fensanix.features.departureboard.ui.adapter.DepartureBoardAdapter;
import com.fensanix.features.departureboard.ui.fragment.DepartureBoardFragment;
import com.fensanix.features.departureboard.ui.fragment.DepartureBoardFragment_MembersInjector;
import com.fensanix.features.departureboard.ui.view.presenter.DepartureBoardStatePresenter;
import com.fensanix.features.departureboard.ui.viewmodel.DepartureViewModel;
import com.fensanix.features.departureboard.ui.viewmodel.DepartureViewModel_Factory_Factory;
import com.fensanix.features.disruptions.di.DisruptionsComponent;
import com.fensanix.features.disruptions.di.DisruptionsUiModule;
import com.fensanix.features.disruptions.ui.adapter.DisruptionsAdapter;
import com.fensanix.features.disruptions.ui.adapter.DisruptionsAdapter_Factory;
import com.fensanix.features.disruptions.ui.adapter.FilteredDisruptionsAdapter;
import com.fensanix.features.disruptions.ui.adapter.FilteredDisruptionsAdapter_Factory;
import com.fensanix.features.disruptions.ui.fragment.DisruptionDetailFragment;
import com.fensanix.features.disruptions.ui.fragment.DisruptionDetailFragment_MembersInjector;
import com.fensanix.features.disruptions.ui.fragment.DisruptionsListFragment;
import com.fensanix.features.disruptions.ui.fragment.DisruptionsListFragment_MembersInjector;
import com.fensanix.features.disruptions.ui.fragment.FilteredDisruptionsFragment;
import com.fensanix.features.disruptions.ui.fragment.FilteredDisruptionsFragment_MembersInjector;
import com.fensanix.features.disruptions.ui.viewmodel.DisruptionDetailViewModel;
import com.fensanix.features.disruptions.ui.viewmodel.DisruptionsListViewModel;
import com.fensanix.features.disruptions.ui.viewmodel.FilteredDisruptionsListViewModel;
import com.fensanix.features.explore.api.provider.BikeShareProvider;
import com.fensanix.features.explore.api.provider.BikeShareProvider_Factory;
import com.fensanix.features.explore.api.provider.LinesProvider;
import com.fensanix.features.explore.api.provider.ShapesProvider;
import com.fensanix.features.explore.api.provider.VehiclesProvider;
import com.fensanix.features.explore.di.ExploreComponent;
import com.fensanix.features.explore.di.ExploreModule;
import com.fensanix.features.explore.di.ExploreModule_ProvidesBikeShareApiServiceFactory;
import com.fensanix.features.explore.di.ExploreModule_ProvidesExploreBannersFactory;
import com.fensanix.features.explore.di.ExploreModule_ProvidesLineDialogPresenterFactory;
import com.fensanix.features.explore.di.ExploreModule_ProvidesLinesProviderFactory;
import com.fensanix.features.explore.di.ExploreModule_ProvidesLiveVehiclesMapOverlayFactory;
import com.fensanix.features.explore.di.ExploreModule_ProvidesShapesProviderFactory;
import com.fensanix.features.explore.di.ExploreModule_ProvidesVehiclesProviderFactory;
import com.fensanix.features.explore.di.ExploreUiModule;
import com.fensanix.features.explore.ui.activity.ExploreActivity;
import com.fensanix.features.explore.ui.activity.ExploreActivity_MembersInjector;
import com.fensanix.features.explore.ui.banners.MapBanner;
import com.fensanix.features.explore.ui.dialog.LineSelectionDialogFragment;
import com.fensanix.features.explore.ui.dialog.LineSelectionDialogFragment_MembersInjector;
import com.fensanix.features.explore.ui.dialog.adapter.LineSelectionAdapter;
import com.fensanix.features.explore.ui.info.BikeModalWindowFragment;
import com.fensanix.features.explore.ui.info.SearchResultsWindowFragment;
import com.fensanix.features.explore.ui.info.StationModalWindowFragment;
import com.fensanix.features.explore.ui.info.StopModalWindowFragment;
import com.fensanix.features.explore.ui.info.StopModalWindowFragment_MembersInjector;
import com.fensanix.features.explore.ui.info.VehicleModalWindowFragment;
import com.fensanix.features.explore.ui.info.VehicleModalWindowFragment_MembersInjector;
import com.fensanix.features.explore.ui.overlays.BikeShareMapOverlay;
import com.fensanix.features.explore.ui.overlays.BikeShareMapOverlay_MembersInjector;
import com.fensanix.features.explore.ui.overlays.LiveVehiclesMapOverlay;
import com.fensanix.features.explore.ui.overlays.SearchMapOverlay;
import com.fensanix.features.explore.ui.overlays.StopsMapOverlay;
import com.fensanix.features.explore.ui.overlays.StopsMapOverlay_Factory;
import com.fensanix.features.explore.ui.overlays.StopsMapOverlay_MembersInjector;
import com.fensanix.features.explore.ui.overlays.StopsOverviewMapOverlay;
import com.fensanix.features.explore.ui.overlays.StopsOverviewMapOverlay_MembersInjector;
import com.fensanix.features.explore.ui.view.presenter.LineDialogPresenter;
import com.fensanix.features.explore.ui.view.presenter.StopInfoPresenter;
import com.fensanix.features.explore.ui.viewmodel.LineSelectionViewModel;
import com.fensanix.features.favourites.di.FavouritesComponent;
import com.fensanix.features.favourites.di.FavouritesUiModule;
import com.fensanix.features.favourites.ui.adapter.FavouritesAdapter;
import com.fensanix.features.favourites.ui.adapter.FavouritesAdapter_Factory;
import com.fensanix.features.favourites.ui.fragment.FavouritesFragment;
import com.fensanix.features.favourites.ui.fragment.FavouritesFragment_MembersInjector;
import com.fensanix.features.favourites.ui.view.presenter.FavouritesListStatePresenter;
import com.fensanix.features.favourites.ui.view.presenter.FavouritesListStatePresenter_Factory;
import com.fensanix.features.favourites.ui.view.presenter.FavouritesListUiPresenter;
import com.fensanix.features.favourites.ui.view.presenter.FavouritesListUiPresenter_Factory;
import com.fensanix.features.favourites.ui.viewmodel.FavouritesViewModel;
import com.fensanix.features.journeyplanner.api.preference.JourneyPlannerPreference;
import com.fensanix.features.journeyplanner.api.preference.JourneyPlannerPreference_Factory;
import com.fensanix.features.journeyplanner.api.repository.JourneyRepository;
import com.fensanix.features.journeyplanner.di.JourneyPlannerComponent;
import com.fensanix.features.journeyplanner.di.JourneyPlannerModule;
import com.fensanix.features.journeyplanner.di.JourneyPlannerModule_ProvidesJourneyRepositoryFactory;
import com.fensanix.features.journeyplanner.di.JourneyPlannerModule_ProvidesPlanApiServiceFactory;
import com.fensanix.features.journeyplanner.di.JourneyPlannerUiModule;
import com.fensanix.features.journeyplanner.ui.activity.JourneyPlannerActivity;
import com.fensanix.features.journeyplanner.ui.activity.JourneyPlannerActivity_MembersInjector;
import com.fensanix.features.journeyplanner.ui.adapter.SearchResultsAdapter;
import com.fensanix.features.journeyplanner.ui.adapter.ViewPlanAdapter;
import com.fensanix.features.journeyplanner.ui.adapter.ViewPlanMapCardAdapter;
import com.fensanix.features.journeyplanner.ui.fragment.FaresDialogFragment;
import com.fensanix.features.journeyplanner.ui.fragment.FaresDialogFragment_MembersInjector;
import com.fensanix.features.journeyplanner.ui.fragment.SearchFragment;
import com.fensanix.features.journeyplanner.ui.fragment.SearchFragment_MembersInjector;
import com.fensanix.features.journeyplanner.ui.fragment.ViewPlanFragment;
import com.fensanix.features.journeyplanner.ui.fragment.ViewPlanFragment_MembersInjector;
import com.fensanix.features.journeyplanner.ui.fragment.ViewPlanListFragment;
import com.fensanix.features.journeyplanner.ui.fragment.ViewPlanListFragment_MembersInjector;
import com.fensanix.features.journeyplanner.ui.fragment.ViewPlanMapFragment;
import com.fensanix.features.journeyplanner.ui.fragment.ViewPlanMapFragment_MembersInjector;
import com.fensanix.features.journeyplanner.ui.view.overlays.JourneyPlanMapOverlay;
import com.fensanix.features.journeyplanner.ui.view.overlays.JourneyPlanMapOverlay_Factory;
import com.fensanix.features.journeyplanner.ui.view.overlays.SearchCriteriaOverlay;
import com.fensanix.features.journeyplanner.ui.view.overlays.SearchCriteriaOverlay_Factory;
import com.fensanix.features.journeyplanner.ui.view.presenter.SearchResultsUiPresenter;
import com.fensanix.features.journeyplanner.ui.view.presenter.SearchStatePresenter;
import com.fensanix.features.journeyplanner.ui.view.presenter.SearchUiPresenter;
import com.fensanix.features.journeyplanner.ui.viewmodel.JourneyPlannerViewModel;
import com.fensanix.features.journeyplanner.ui.viewmodel.JourneyPlannerViewModel_Factory_Factory;
import com.fensanix.features.linejourney.di.LineJourneyComponent;
import com.fensanix.features.linejourney.di.LineJourneyModule;
import com.fensanix.features.linejourney.di.LineJourneyModule_ProvideJourneyApiServiceFactory;
import com.fensanix.features.linejourney.di.LineJourneyModule_ProvidesLinesProviderFactory;
import com.fensanix.features.linejourney.di.LineJourneyModule_ProvidesShapesProviderFactory;
import com.fensanix.features.linejourney.di.LineJourneyModule_ProvidesVehiclesProviderFactory;
import com.fensanix.features.linejourney.di.LineJourneyUiModule;
import com.fensanix.features.linejourney.ui.activity.LineJourneyActivity;
import com.fensanix.features.linejourney.ui.activity.LineJourneyActivity_MembersInjector;
import com.fensanix.features.linejourney.ui.fragment.LineJourneyListFragment;
import com.fensanix.features.linejourney.ui.fragment.LineJourneyListFragment_MembersInjector;
import com.fensanix.features.linejourney.ui.fragment.LineJourneyMapFragment;
import com.fensanix.features.linejourney.ui.fragment.LineJourneyMapFragment_MembersInjector;
import com.fensanix.features.linejourney.ui.overlay.LineRouteOverlay;
import com.fensanix.features.linejourney.ui.overlay.LineRouteOverlay_Factory;
import com.fensanix.features.linejourney.ui.overlay.LineVisitsOverlay;
import com.fensanix.features.linejourney.ui.overlay.LineVisitsOverlay_Factory;
import com.fensanix.features.linejourney.ui.viewmodel.LineJourneyViewModel;
import com.fensanix.features.livebuses.di.LiveBusesComponent;
import com.fensanix.features.livebuses.di.LiveBusesModule;
import com.fensanix.features.livebuses.di.LiveBusesModule_ProvidesLinesProviderFactory;
import com.fensanix.features.livebuses.di.LiveBusesModule_ProvidesShapesProviderFactory;
import com.fensanix.features.livebuses.di.LiveBusesModule_ProvidesVehiclesProviderFactory;
import com.fensanix.features.livebuses.di.LiveBusesUiModule;
import com.fensanix.features.livebuses.ui.activity.LiveBusesActivity;
import com.fensanix.features.livebuses.ui.activity.LiveBusesActivity_MembersInjector;
import com.fensanix.features.livebuses.ui.fragment.LiveBusesMapFragment;
import com.fensanix.features.livebuses.ui.fragment.LiveBusesMapFragment_MembersInjector;
import com.fensanix.features.livebuses.ui.view.overlays.StopBusesMapOverlay;
import com.fensanix.features.livebuses.ui.view.overlays.StopBusesMapOverlay_Factory;
import com.fensanix.features.livebuses.ui.viewmodel.LiveBusesViewModel;
import com.fensanix.features.search.di.SearchComponent;
import com.fensanix.features.search.ui.activity.SearchActivity;
import com.fensanix.features.search.ui.activity.SearchActivity_MembersInjector;
import com.fensanix.features.search.ui.fragment.LinesListFragment;
import com.fensanix.features.search.ui.fragment.LinesListFragment_MembersInjector;
import com.fensanix.features.search.ui.fragment.SearchResultsFragment;
import com.fensanix.features.search.ui.fragment.SearchResultsFragment_MembersInjector;
import com.fensanix.features.search.ui.viewmodel.SearchViewModel;
import com.fensanix.features.services.api.repository.ServicesRepository;
import com.fensanix.features.services.di.ServicesComponent;
import com.fensanix.features.services.di.ServicesUiModule;
import com.fensanix.features.services.ui.activity.ServicesActivity;
import com.fensanix.features.services.ui.activity.ServicesActivity_MembersInjector;
import com.fensanix.features.services.ui.adapter.ServicesAdapter;
import com.fensanix.features.services.ui.adapter.ServicesAdapter_Factory;
import com.fensanix.features.services.ui.fragment.LinesSearchFavouritesFragment;
import com.fensanix.features.services.ui.fragment.LinesSearchFavouritesFragment_MembersInjector;
import com.fensanix.features.services.ui.fragment.LinesSearchResultsFragment;
import com.fensanix.features.services.ui.fragment.LinesSearchResultsFragment_MembersInjector;
import com.fensanix.features.services.ui.fragment.NetworkChangeDetailFragment;
import com.fensanix.features.services.ui.fragment.NetworkChangeDetailFragment_MembersInjector;
import com.fensanix.features.services.ui.fragment.ServicesFragment;
import com.fensanix.features.services.ui.fragment.ServicesFragment_MembersInjector;
import com.fensanix.features.services.ui.view.presenter.LineSearchFavouritesViewStatePresenter;
import com.fensanix.features.services.ui.view.presenter.LineSearchFavouritesViewStatePresenter_Factory;
import com.fensanix.features.services.ui.view.presenter.LineSearchResultsViewStatePresenter;
import com.fensanix.features.services.ui.view.presenter.LineSearchResultsViewStatePresenter_Factory;
import com.fensanix.features.services.ui.viewmodel.LineSearchViewModel;
import com.fensanix.features.services.ui.viewmodel.ServicesActivityViewModel;
import com.fensanix.features.services.ui.viewmodel.ServicesViewModel;
import com.fensanix.features.timetables.di.TimetablesComponent;
import com.fensanix.features.timetables.ui.activity.TimetableActivity;
import com.fensanix.features.timetables.ui.activity.TimetableActivity_MembersInjector;
import com.fensanix.features.timetables.ui.fragment.TimetableTableFragment;
import com.fensanix.features.timetables.ui.fragment.TimetableTableFragment_MembersInjector;
import com.fensanix.features.timetables.ui.view.presenter.TimetableToolbarPresenter;
import com.fensanix.features.timetables.ui.viewmodel.TimetableViewModel;
import com.fensanix.features.timetables.ui.viewmodel.TimetableViewModel_Factory_Factory;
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
import com.fensanix.moose.ui.markers.MicroMobilityRenderer;
import com.fensanix.moose.ui.markers.MicroMobilityRenderer_Factory;
import com.fensanix.moose.ui.markers.StopMarkerRenderer;
import com.fensanix.moose.ui.markers.StopMarkerRenderer_Factory;
import com.fensanix.moose.ui.markers.StopOverviewMarkerRenderer;
import com.fensanix.moose.ui.markers.StopOverviewMarkerRenderer_Factory;
import com.fensanix.moose.ui.markers.VehicleMarkerRenderer;
import com.fensanix.moose.ui.markers.VehicleMarkerRenderer_Factory;
import com.fensanix.moose.ui.widget.favouritestop.FavouriteStopWidgetConfigureActivity;
import com.fensanix.moose.ui.widget.favouritestop.FavouriteStopWidgetConfigureActivity_MembersInjector;
import com.fensanix.moose.ui.widget.favouritestop.FavouriteStopWidgetPreferences;
import com.fensanix.moose.ui.widget.savedjourney.SavedJourneyWidgetConfigureActivity;
import com.fensanix.moose.ui.widget.savedjourney.SavedJourneyWidgetConfigureActivity_MembersInjector;
import com.fensanix.moose.ui.widget.savedjourney.SavedJourneyWidgetPreferences;
import com.fensanix.moose.ui.widget.timetable.FavouriteTimetableWidgetConfigureActivity;
import com.fensanix.moose.ui.widget.timetable.FavouriteTimetableWidgetConfigureActivity_MembersInjector;
import com.fensanix.moose.ui.widget.timetable.FavouriteTimetableWidgetPreferences;
import com.fensanix.notifications.api.delegate.FirebaseMessagingDelegate;
import com.fensanix.notifications.api.preference.PushNotificationPreferences;
import com.fensanix.notifications.api.preference.PushNotificationPreferences_Factory;
import com.fensanix.notifications.api.provider.NotificationListPromptProvider;
import com.fensanix.notifications.api.provider.NotificationListPromptProvider_Factory;
import com.fensanix.notifications.api.repository.NotificationPreferenceRepository;
import com.fensanix.notifications.api.repository.NotificationPreferenceRepository_Factory;
import com.fensanix.notifications.di.NotificationModule;
import com.fensanix.notifications.di.NotificationModule_ProvidesFirebaseMessagingDelegateFactory;
import com.fensanix.notifications.di.NotificationModule_ProvidesPermissionFlowFactory;
import com.fensanix.notifications.di.NotificationModule_ProvidesServerNotificationPreferenceApiFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dev.shreyaspatil.permissionFlow.PermissionFlow;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Silences the unchecked and raw-type warnings raised by storing typed Provider fields built from
 * the factory classes, and the Kotlin-internal warnings raised when Java code reaches Kotlin
 * members.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaggerMooseComponent {
  // Private, so the class is never instantiated; every graph starts from builder().
  private DaggerMooseComponent() {
  }

  // Each call returns a separate builder with no shared state. Two builds therefore give two
  // independent roots, each with its own cached singletons, such as two OkHttp clients and two
  // FavouritesRepository instances.
  public static MooseComponent.Builder builder() {
    return new Builder();
  }

  // Holds the context and module choices until build(). Setters may be called in any order, and a
  // later call to the same setter replaces the earlier value.
  private static final class Builder implements MooseComponent.Builder {
    /**
     * Has no default: build() refuses to continue when this was never set.
     */
    private ApiModule apiModule;

    private ConfigModule configModule;

    private CoreDataModule coreDataModule;

    private FrameworkModule frameworkModule;

    private MooseModule mooseModule;

    private NotificationModule notificationModule;

    /**
     * Required. The root keeps this exact object, and every Context-based binding starts from it.
     */
    private Context context;

    @Override
    public Builder context(Context context) {
      // checkNotNull throws NullPointerException for a null argument, so a null context fails at
      // this call rather than inside build() or at first use.
      this.context = Preconditions.checkNotNull(context);
      return this;
    }

    @Override
    public Builder framework(FrameworkModule frameworkModule) {
      // A null module is rejected immediately. Leaving this setter uncalled is allowed, because
      // build() then makes a default FrameworkModule.
      this.frameworkModule = Preconditions.checkNotNull(frameworkModule);
      return this;
    }

    @Override
    public Builder api(ApiModule apiModule) {
      // Rejects null. This is the only way to supply the ApiModule, which build() requires.
      this.apiModule = Preconditions.checkNotNull(apiModule);
      return this;
    }

    @Override
    public Builder config(ConfigModule configModule) {
      // Optional: when never called, build() makes a default ConfigModule with its no-arg
      // constructor.
      this.configModule = Preconditions.checkNotNull(configModule);
      return this;
    }

    @Override
    public Builder coreData(CoreDataModule coreDataModule) {
      // Optional: when never called, build() makes a default CoreDataModule.
      this.coreDataModule = Preconditions.checkNotNull(coreDataModule);
      return this;
    }

    @Override
    public Builder moose(MooseModule mooseModule) {
      // Optional: when never called, build() makes a default MooseModule.
      this.mooseModule = Preconditions.checkNotNull(mooseModule);
      return this;
    }

    @Override
    public Builder notification(NotificationModule notificationModule) {
      // Optional: when never called, build() makes a default NotificationModule.
      this.notificationModule = Preconditions.checkNotNull(notificationModule);
      return this;
    }

    /**
     * Checks the two required inputs, fills the optional modules with defaults, and then
     * constructs the root, which runs all provider setup before returning.
     */
    @Override
    public MooseComponent build() {
      // Throws IllegalStateException naming Context when context() was never called. This check
      // runs before the ApiModule check, so a builder missing both reports the Context first.
      Preconditions.checkBuilderRequirement(context, Context.class);
      // The framework module is defaulted here, before the ApiModule check, so a failed build may
      // still have replaced a null framework module on this builder.
      if (frameworkModule == null) {
        this.frameworkModule = new FrameworkModule();
      }
      // Throws IllegalStateException naming ApiModule when api() was never called. Unlike the
      // other modules, this one gets no default.
      Preconditions.checkBuilderRequirement(apiModule, ApiModule.class);
      // The config, core-data, moose and notification modules each fall back to a fresh no-arg
      // instance when the caller did not supply one.
      if (configModule == null) {
        this.configModule = new ConfigModule();
      }
      if (coreDataModule == null) {
        this.coreDataModule = new CoreDataModule();
      }
      if (mooseModule == null) {
        this.mooseModule = new MooseModule();
      }
      if (notificationModule == null) {
        this.notificationModule = new NotificationModule();
      }
      // Callers can never supply a MappingModule; each build makes a new one. The arguments are
      // positional, so their order must match the MooseComponentImpl constructor exactly.
      return new MooseComponentImpl(apiModule, configModule, coreDataModule, frameworkModule, mooseModule, notificationModule, new MappingModule(), context);
    }
  }

  // Root of the graph. It owns every app-wide provider, hands itself to each child component, and
  // serves the accessors and widget injections. Its provider fields are package-private so that
  // child components can read them directly.
  private static final class MooseComponentImpl implements MooseComponent {
    /**
     * Kept after construction because mapOfConfigFeatureKeyAndBoolean and configBoolean call into
     * this module on every use.
     */
    private final ConfigModule configModule;

    /**
     * Kept after construction because both ticket view accessors call the module afresh on each
     * request.
     */
    private final MooseModule mooseModule;

    /**
     * The caller's Context as given. The widget preference helpers build from this raw context,
     * not from the app-context provider.
     */
    private final Context context;

    /**
     * Self-reference passed to every child builder and child component, so that they can read this
     * root's provider fields.
     */
    private final MooseComponentImpl mooseComponentImpl = this;

    /**
     * Always yields the Context object passed to the builder. Most Context-dependent factories
     * take this provider, while a few take providesAppContextProvider instead.
     */
    Provider<Context> contextProvider;

    /**
     * Cached: every injection and accessor on this root gets the same MappingPreferences instance.
     */
    Provider<MappingPreferences> mappingPreferencesProvider;

    /**
     * This provider and the UI-module providers below it are all cached, so repeated accessor
     * calls return one object for the life of this root.
     */
    Provider<DeparturesUiModule> providesDeparturesUiModuleProvider;

    Provider<DisruptionsUiModule> providesDisruptionsUiModuleProvider;

    Provider<ExploreUiModule> providesExploreUiModuleProvider;

    Provider<FavouritesUiModule> providesFavouritesUiModuleProvider;

    Provider<JourneyPlannerUiModule> providesJourneyPlannerUiModuleProvider;

    Provider<LineJourneyUiModule> providesLineJourneyUiModuleProvider;

    Provider<LiveBusesUiModule> providesLiveBusesUiModuleProvider;

    Provider<ServicesUiModule> providesServicesUiModuleProvider;

    Provider<ITimetablesUiModule> providesTimetablesUiModuleProvider;

    Provider<ISearchUiModule> providesSearchUiModuleProvider;

    /**
     * Cached map preferences, shared by mapPreferences(), the explore activity and the explore
     * lines provider.
     */
    Provider<MapPreferences> provideMapPreferencesProvider;

    /**
     * Cached prompt preferences, injected into many screens across the child components. Every
     * child component receives the same instance.
     */
    Provider<PromptPreferences> providePromptPreferencesProvider;

    /**
     * Not cached: each get() calls the module again. Its only consumer here is the cached
     * favourites preference, so in practice it is read once per root.
     */
    Provider<SharedPreferences> providesFavouriteSharedPreferencesProvider;

    /**
     * Cached favourites preference, used by the stop and saved-journey widgets,
     * favouritesPreferences(), the favourites repository and the line-journey and live-buses
     * overlays.
     */
    Provider<FavouritesPreference> provideFavouritesPreferencesProvider;

    /**
     * A string from ConfigModule, handed to the config Retrofit factory together with its client
     * and builder.
     */
    Provider<String> providesConfigApiProvider;

    /**
     * The config stack's OkHttp builder. It is separate from providesOkHttpClientBuilderProvider2,
     * which feeds the Hal and JSON clients.
     */
    Provider<OkHttpClient.Builder> providesOkHttpClientBuilderProvider;

    Provider<OkHttpClient> providesOkHttpClientProvider;

    Provider<Retrofit.Builder> providesRetrofitBuilderProvider;

    Provider<Retrofit> providesRetrofitProvider;

    /**
     * Cached loader, needed by the config repository together with the config API service and
     * config scope.
     */
    Provider<ConfigLoader> providesConfigLoaderProvider;

    Provider<CoroutineScope> providesConfigScopeProvider;

    Provider<ConfigApiService> providesConfigApiServiceProvider;

    /**
     * Cached config repository. Feature maps, the preview flag, disruptions repositories, adapters
     * and the departure ViewModel factory all read from this single instance.
     */
    Provider<ConfigRepository> providesConfigRepositoryProvider;

    /**
     * Not cached: each get() calls FrameworkModule again on the raw context. Consumers that are
     * cached, such as mapping preferences, take a value only once.
     */
    Provider<Context> providesAppContextProvider;

    Provider<OAuthTokenPreference> providesOAuthTokenPreferencesProvider;

    /**
     * Cached interceptor list, built from the raw context and passed into the shared Hal/JSON
     * OkHttp builder.
     */
    Provider<List<Interceptor>> providesInterceptorsProvider;

    /**
     * The suffix 2 separates this ApiModule builder from the ConfigModule builder of the same
     * type. Both the Hal and the JSON client factories take this one cached provider.
     */
    Provider<OkHttpClient.Builder> providesOkHttpClientBuilderProvider2;

    /**
     * Cached client for the Hal stack. It is created from the shared builder the first time the
     * Hal Retrofit is needed.
     */
    Provider<OkHttpClient> providesHalApiOkHttpClientProvider;

    Provider<LoginApiService> providesLoginApiServiceProvider;

    Provider<AccountApiService> providesAccountApiServiceProvider;

    /**
     * Cached user repository. The favourites repository, the notification preference repository
     * and the favourites ViewModel factory all share it.
     */
    Provider<UserRepository> providesUserRepositoryProvider;

    Provider<FavouritesApiService> providesFavouritesApiServiceProvider;

    /**
     * Cached coroutine scope. Every repository built with it, including lines, stops, favourites,
     * services and notification preferences, runs in the same single scope.
     */
    Provider<CoroutineScope> providesSharedAppScopeProvider;

    /**
     * Cached favourites repository, the most widely shared dependency here. It reaches widgets,
     * map overlays, modal windows and many ViewModel factories.
     */
    Provider<FavouritesRepository> providesFavouritesRepositoryProvider;

    Provider<LinesApiService> providesLinesApiServiceProvider;

    Provider<LinesRepository> linesRepositoryProvider;

    /**
     * Cached Hal Retrofit. Most API services in this file, across the root and the children, are
     * created from it.
     */
    Provider<Retrofit> providesHalApiRetrofitProvider;

    Provider<StopsApiService> providesStopsApiServiceProvider;

    Provider<DeparturesApiService> providesDeparturesApiServiceProvider;

    Provider<SearchApiService> providesSearchApiServiceProvider;

    Provider<DisruptionsApiService> providesDisruptionsApiDataSourceProvider;

    Provider<VehiclesApiService> providesVehiclesApiServiceProvider;

    /**
     * Not cached: every get() asks ConfigModule for a new feature map from the cached
     * ConfigRepository. Child-component factories take this provider.
     */
    Provider<Map<ConfigFeatureKey, Boolean>> providesConfigFeaturesProvider;

    Provider<ShapeApiService> providesShapeApiServiceProvider;

    /**
     * Cached location repository, built through the MappingModule made in build() from the app
     * context.
     */
    Provider<LocationRepository> providesLocationRepositoryProvider;

    /**
     * Not cached: every get() builds a new StopsRepository, although its API services and scope
     * are the shared cached ones.
     */
    Provider<StopsRepository> stopsRepositoryProvider;

    Provider<String> providesApiUrlProvider;

    Provider<Retrofit.Builder> providesHalApiRetrofitBuilderProvider;

    Provider<PicassoDelegate> providesPicassoDelegateProvider;

    Provider<FeedbackPromptPreferences> providesFeedbackPromptPreferencesProvider;

    Provider<NotificationsApiService> providesServerNotificationPreferenceApiProvider;

    Provider<UserPreferenceApiService> providesUserPreferenceApiServiceProvider;

    /**
     * Cached messaging delegate, consumed by the notification preference repository.
     */
    Provider<FirebaseMessagingDelegate> providesFirebaseMessagingDelegateProvider;

    Provider<PushNotificationPreferences> pushNotificationPreferencesProvider;

    Provider<NotificationPreferenceRepository> notificationPreferenceRepositoryProvider;

    Provider<PermissionFlow> providesPermissionFlowProvider;

    Provider<JourneyPlannerPreference> journeyPlannerPreferenceProvider;

    /**
     * Not cached: each get() calls the module again. Its only consumer is the cached
     * journeyPlannerPreferenceProvider, so it is read once per root.
     */
    Provider<SharedPreferences> providesJourneyPlannerPrefsProvider;

    Provider<OkHttpClient> providesJsonApiOkHttpClientProvider;

    Provider<Retrofit.Builder> providesJsonApiRetrofitBuilderProvider;

    /**
     * Cached JSON Retrofit. In this file only the services API service is created from it.
     */
    Provider<Retrofit> providesJsonApiRetrofitProvider;

    Provider<ServicesApiService> providesServicesApiServiceProvider;

    /**
     * Cached services repository, used by the services ViewModel factory. It runs in the shared
     * app scope.
     */
    Provider<ServicesRepository> providesServicesRepositoryProvider;

    /**
     * Assigns the three modules and context that are needed after construction, then fills every
     * provider field. The remaining modules are not stored as fields; only the factories made
     * during the passes hold them.
     */
    MooseComponentImpl(ApiModule apiModuleParam, ConfigModule configModuleParam,
        CoreDataModule coreDataModuleParam, FrameworkModule frameworkModuleParam,
        MooseModule mooseModuleParam, NotificationModule notificationModuleParam,
        MappingModule mappingModuleParam, Context contextParam) {
      this.mooseModule = mooseModuleParam;
      this.configModule = configModuleParam;
      this.context = contextParam;

      // The passes must run in this order. Each factory stores the provider fields it is given at
      // creation, so reading a field before its assignment would hand the factory null. For
      // example, the config repository in initialize2 takes the config API service and loader
      // assigned in initialize.
      initialize(apiModuleParam, configModuleParam, coreDataModuleParam, frameworkModuleParam, mooseModuleParam, notificationModuleParam, mappingModuleParam, contextParam);
      initialize2(apiModuleParam, configModuleParam, coreDataModuleParam, frameworkModuleParam, mooseModuleParam, notificationModuleParam, mappingModuleParam, contextParam);
      initialize3(apiModuleParam, configModuleParam, coreDataModuleParam, frameworkModuleParam, mooseModuleParam, notificationModuleParam, mappingModuleParam, contextParam);

    }

    /**
     * Builds a separate map on every call by passing the cached ConfigRepository to the module's
     * provides method. Nothing caches the result, so two presenters created one after the other
     * each receive their own map.
     */
    Map<ConfigFeatureKey, Boolean> mapOfConfigFeatureKeyAndBoolean() {
      return ConfigModule_ProvidesConfigFeaturesFactory.providesConfigFeatures(configModule, providesConfigRepositoryProvider.get());
    }

    /**
     * Each call returns a new builder bound to this root. Every build() on it makes a departures
     * child with fresh cached adapter and ViewModel factory providers.
     */
    @Override
    public DeparturesComponent.Builder getDeparturesComponentBuilder() {
      return new DeparturesComponentBuilder(mooseComponentImpl);
    }

    /**
     * Each call returns a new explore builder. Renderers, overlays and banners are cached per
     * built child, not per root.
     */
    @Override
    public ExploreComponent.Builder getExploreComponentBuilder() {
      return new ExploreComponentBuilder(mooseComponentImpl);
    }

    /**
     * Each call returns a new journey-planner builder. The plan API, journey repository and
     * ViewModel factory are cached per built child.
     */
    @Override
    public JourneyPlannerComponent.Builder getJourneyPlannerComponentBuilder() {
      return new JourneyPlannerComponentBuilder(mooseComponentImpl);
    }

    /**
     * Each call returns a new line-journey builder. The journey API service and overlays are
     * cached per built child.
     */
    @Override
    public LineJourneyComponent.Builder getLineJourneyComponentBuilder() {
      return new LineJourneyComponentBuilder(mooseComponentImpl);
    }

    /**
     * Each call returns a new live-buses builder. The renderers and stop-buses overlay are cached
     * per built child.
     */
    @Override
    public LiveBusesComponent.Builder getLiveBusesComponentBuilder() {
      return new LiveBusesComponentBuilder(mooseComponentImpl);
    }

    /**
     * First setup pass. It covers the context bindings, the UI modules, the preferences and the
     * full config network stack up to its API service and loader.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final ApiModule apiModuleParam,
        final ConfigModule configModuleParam, final CoreDataModule coreDataModuleParam,
        final FrameworkModule frameworkModuleParam, final MooseModule mooseModuleParam,
        final NotificationModule notificationModuleParam, final MappingModule mappingModuleParam,
        final Context contextParam) {
      // Wraps the builder's context so that it can be passed wherever a Provider<Context> is
      // expected; it returns the same object every time.
      this.contextProvider = InstanceFactory.create(contextParam);
      // Must come before mapping preferences, because that factory takes this provider; assigned
      // later, mapping preferences would receive null.
      this.providesAppContextProvider = FrameworkModule_ProvidesAppContextFactory.create(frameworkModuleParam, contextProvider);
      this.mappingPreferencesProvider = DoubleCheck.provider(MappingPreferences_Factory.create(providesAppContextProvider));
      // Each UI module is built from the raw context and cached. For example, two calls to
      // departuresUiModule() on one root return one object.
      this.providesDeparturesUiModuleProvider = DoubleCheck.provider(MooseModule_ProvidesDeparturesUiModuleFactory.create(mooseModuleParam, contextProvider));
      this.providesDisruptionsUiModuleProvider = DoubleCheck.provider(MooseModule_ProvidesDisruptionsUiModuleFactory.create(mooseModuleParam, contextProvider));
      this.providesExploreUiModuleProvider = DoubleCheck.provider(MooseModule_ProvidesExploreUiModuleFactory.create(mooseModuleParam, contextProvider));
      this.providesFavouritesUiModuleProvider = DoubleCheck.provider(MooseModule_ProvidesFavouritesUiModuleFactory.create(mooseModuleParam, contextProvider));
      this.providesJourneyPlannerUiModuleProvider = DoubleCheck.provider(MooseModule_ProvidesJourneyPlannerUiModuleFactory.create(mooseModuleParam, contextProvider));
      this.providesLineJourneyUiModuleProvider = DoubleCheck.provider(MooseModule_ProvidesLineJourneyUiModuleFactory.create(mooseModuleParam, contextProvider));
      this.providesLiveBusesUiModuleProvider = DoubleCheck.provider(MooseModule_ProvidesLiveBusesUiModuleFactory.create(mooseModuleParam, contextProvider));
      this.providesServicesUiModuleProvider = DoubleCheck.provider(MooseModule_ProvidesServicesUiModuleFactory.create(mooseModuleParam, contextProvider));
      this.providesTimetablesUiModuleProvider = DoubleCheck.provider(MooseModule_ProvidesTimetablesUiModuleFactory.create(mooseModuleParam, contextProvider));
      this.providesSearchUiModuleProvider = DoubleCheck.provider(MooseModule_ProvidesSearchUiModuleFactory.create(mooseModuleParam, contextProvider));
      this.provideMapPreferencesProvider = DoubleCheck.provider(MooseModule_ProvideMapPreferencesFactory.create(mooseModuleParam, contextProvider));
      this.providePromptPreferencesProvider = DoubleCheck.provider(MooseModule_ProvidePromptPreferencesFactory.create(mooseModuleParam, contextProvider));
      // The favourites SharedPreferences provider is created before the cached favourites
      // preference that wraps it, because the wrapper takes this field.
      this.providesFavouriteSharedPreferencesProvider = CoreDataModule_ProvidesFavouriteSharedPreferencesFactory.create(coreDataModuleParam, contextProvider);
      this.provideFavouritesPreferencesProvider = DoubleCheck.provider(CoreDataModule_ProvideFavouritesPreferencesFactory.create(coreDataModuleParam, providesFavouriteSharedPreferencesProvider));
      // Cached image-loading delegate, shared by the services adapter and each timetable toolbar
      // presenter.
      this.providesPicassoDelegateProvider = DoubleCheck.provider(MooseModule_ProvidesPicassoDelegateFactory.create(mooseModuleParam, contextProvider));
      // The config stack is built bottom-up: string, OkHttp builder, client, Retrofit builder,
      // Retrofit, then the API service. Each step takes providers assigned just above it.
      this.providesConfigApiProvider = DoubleCheck.provider(ConfigModule_ProvidesConfigApiFactory.create(configModuleParam));
      this.providesOkHttpClientBuilderProvider = DoubleCheck.provider(ConfigModule_ProvidesOkHttpClientBuilderFactory.create(configModuleParam, contextProvider));
      this.providesOkHttpClientProvider = DoubleCheck.provider(ConfigModule_ProvidesOkHttpClientFactory.create(configModuleParam, providesOkHttpClientBuilderProvider));
      this.providesRetrofitBuilderProvider = DoubleCheck.provider(ConfigModule_ProvidesRetrofitBuilderFactory.create(configModuleParam));
      // Combines the config string, client and Retrofit builder. It is created only on first
      // get(), so no network objects exist until something asks for config.
      this.providesRetrofitProvider = DoubleCheck.provider(ConfigModule_ProvidesRetrofitFactory.create(configModuleParam, providesConfigApiProvider, providesOkHttpClientProvider, providesRetrofitBuilderProvider));
      this.providesConfigApiServiceProvider = DoubleCheck.provider(ConfigModule_ProvidesConfigApiServiceFactory.create(configModuleParam, providesRetrofitProvider));
      this.providesConfigLoaderProvider = DoubleCheck.provider(ConfigModule_ProvidesConfigLoaderFactory.create(configModuleParam));
    }

    /**
     * Second pass. It finishes the config repository, builds the Hal stack and its API services,
     * and creates the core repositories.
     */
    @SuppressWarnings("unchecked")
    private void initialize2(final ApiModule apiModuleParam,
        final ConfigModule configModuleParam, final CoreDataModule coreDataModuleParam,
        final FrameworkModule frameworkModuleParam, final MooseModule mooseModuleParam,
        final NotificationModule notificationModuleParam, final MappingModule mappingModuleParam,
        final Context contextParam) {
      this.providesConfigScopeProvider = DoubleCheck.provider(ConfigModule_ProvidesConfigScopeFactory.create(configModuleParam));
      // Takes the config API service and loader from the first pass and the config scope assigned
      // just above.
      this.providesConfigRepositoryProvider = DoubleCheck.provider(ConfigModule_ProvidesConfigRepositoryFactory.create(configModuleParam, providesConfigApiServiceProvider, providesConfigLoaderProvider, providesConfigScopeProvider));
      this.providesOAuthTokenPreferencesProvider = DoubleCheck.provider(CoreDataModule_ProvidesOAuthTokenPreferencesFactory.create(coreDataModuleParam, contextProvider));
      // The API URL and the shared OkHttp builder are set up here. initialize3 reuses both for the
      // JSON stack, so they must be assigned before that pass runs.
      this.providesApiUrlProvider = DoubleCheck.provider(ApiModule_ProvidesApiUrlFactory.create(apiModuleParam));
      this.providesInterceptorsProvider = DoubleCheck.provider(ApiModule_ProvidesInterceptorsFactory.create(apiModuleParam, contextProvider));
      // The cached builder combines the raw context with the interceptor list. The Hal and JSON
      // clients both receive this same builder object.
      this.providesOkHttpClientBuilderProvider2 = DoubleCheck.provider(ApiModule_ProvidesOkHttpClientBuilderFactory.create(apiModuleParam, contextProvider, providesInterceptorsProvider));
      this.providesHalApiOkHttpClientProvider = DoubleCheck.provider(ApiModule_ProvidesHalApiOkHttpClientFactory.create(apiModuleParam, providesOkHttpClientBuilderProvider2));
      this.providesHalApiRetrofitBuilderProvider = DoubleCheck.provider(ApiModule_ProvidesHalApiRetrofitBuilderFactory.create(apiModuleParam));
      // Combines the API URL, the Hal client and the Hal Retrofit builder. Every API service
      // created below from providesHalApiRetrofitProvider shares this single instance.
      this.providesHalApiRetrofitProvider = DoubleCheck.provider(ApiModule_ProvidesHalApiRetrofitFactory.create(apiModuleParam, providesApiUrlProvider, providesHalApiOkHttpClientProvider, providesHalApiRetrofitBuilderProvider));
      this.providesLoginApiServiceProvider = DoubleCheck.provider(CoreDataModule_ProvidesLoginApiServiceFactory.create(coreDataModuleParam, providesHalApiRetrofitProvider));
      this.providesAccountApiServiceProvider = DoubleCheck.provider(CoreDataModule_ProvidesAccountApiServiceFactory.create(coreDataModuleParam, providesHalApiRetrofitProvider));
      // Combines the token preference with the login and account API services, all cached, so the
      // repository is made once per root.
      this.providesUserRepositoryProvider = DoubleCheck.provider(CoreDataModule_ProvidesUserRepositoryFactory.create(coreDataModuleParam, providesOAuthTokenPreferencesProvider, providesLoginApiServiceProvider, providesAccountApiServiceProvider));
      this.providesFavouritesApiServiceProvider = DoubleCheck.provider(CoreDataModule_ProvidesFavouritesApiServiceFactory.create(coreDataModuleParam, providesHalApiRetrofitProvider));
      this.providesSharedAppScopeProvider = DoubleCheck.provider(FrameworkModule_ProvidesSharedAppScopeFactory.create(frameworkModuleParam));
      // Needs the user repository, favourites API, favourites preference from the first pass, and
      // the shared scope assigned just above. It therefore cannot move earlier in this pass.
      this.providesFavouritesRepositoryProvider = DoubleCheck.provider(CoreDataModule_ProvidesFavouritesRepositoryFactory.create(coreDataModuleParam, providesUserRepositoryProvider, providesFavouritesApiServiceProvider, provideFavouritesPreferencesProvider, providesSharedAppScopeProvider));
      this.providesLinesApiServiceProvider = DoubleCheck.provider(MooseModule_ProvidesLinesApiServiceFactory.create(mooseModuleParam, providesHalApiRetrofitProvider));
      this.providesSearchApiServiceProvider = DoubleCheck.provider(CoreDataModule_ProvidesSearchApiServiceFactory.create(coreDataModuleParam, providesHalApiRetrofitProvider));
      // Combines the lines and search API services with the shared scope. It is cached, so line
      // data flows through one repository across all screens.
      this.linesRepositoryProvider = DoubleCheck.provider(LinesRepository_Factory.create(providesLinesApiServiceProvider, providesSearchApiServiceProvider, providesSharedAppScopeProvider));
      this.providesStopsApiServiceProvider = DoubleCheck.provider(MooseModule_ProvidesStopsApiServiceFactory.create(mooseModuleParam, providesHalApiRetrofitProvider));
      this.providesDeparturesApiServiceProvider = DoubleCheck.provider(CoreDataModule_ProvidesDeparturesApiServiceFactory.create(coreDataModuleParam, providesHalApiRetrofitProvider));
      this.providesDisruptionsApiDataSourceProvider = DoubleCheck.provider(CoreDataModule_ProvidesDisruptionsApiDataSourceFactory.create(coreDataModuleParam, providesHalApiRetrofitProvider));
      this.providesVehiclesApiServiceProvider = DoubleCheck.provider(MooseModule_ProvidesVehiclesApiServiceFactory.create(mooseModuleParam, providesHalApiRetrofitProvider));
      // Kept unwrapped, so children that take this provider get a newly computed map on each
      // get().
      this.providesConfigFeaturesProvider = ConfigModule_ProvidesConfigFeaturesFactory.create(configModuleParam, providesConfigRepositoryProvider);
      this.providesShapeApiServiceProvider = DoubleCheck.provider(ApiModule_ProvidesShapeApiServiceFactory.create(apiModuleParam, providesHalApiRetrofitProvider));
      // Uses the MappingModule made in build() and the app context.
      this.providesLocationRepositoryProvider = DoubleCheck.provider(MappingModule_ProvidesLocationRepositoryFactory.create(mappingModuleParam, providesAppContextProvider));
    }

    /**
     * Third pass. It covers stops, feedback and notification bindings, journey-planner
     * preferences, and the JSON stack with its services repository.
     */
    @SuppressWarnings("unchecked")
    private void initialize3(final ApiModule apiModuleParam,
        final ConfigModule configModuleParam, final CoreDataModule coreDataModuleParam,
        final FrameworkModule frameworkModuleParam, final MooseModule mooseModuleParam,
        final NotificationModule notificationModuleParam, final MappingModule mappingModuleParam,
        final Context contextParam) {
      // Matches the body of stopsRepository(): a new repository on each get(), sharing the cached
      // stops and departures APIs and scope.
      this.stopsRepositoryProvider = StopsRepository_Factory.create(providesStopsApiServiceProvider, providesDeparturesApiServiceProvider, providesSharedAppScopeProvider);
      this.providesFeedbackPromptPreferencesProvider = DoubleCheck.provider(FrameworkModule_ProvidesFeedbackPromptPreferencesFactory.create(frameworkModuleParam, contextProvider));
      this.providesServerNotificationPreferenceApiProvider = DoubleCheck.provider(NotificationModule_ProvidesServerNotificationPreferenceApiFactory.create(notificationModuleParam, providesHalApiRetrofitProvider));
      this.providesUserPreferenceApiServiceProvider = DoubleCheck.provider(CoreDataModule_ProvidesUserPreferenceApiServiceFactory.create(coreDataModuleParam, providesHalApiRetrofitProvider));
      this.providesFirebaseMessagingDelegateProvider = DoubleCheck.provider(NotificationModule_ProvidesFirebaseMessagingDelegateFactory.create(notificationModuleParam));
      this.pushNotificationPreferencesProvider = DoubleCheck.provider(PushNotificationPreferences_Factory.create(contextProvider));
      // Takes seven providers from all three passes, including the user repository and scope from
      // initialize2. It must be assigned after those fields.
      this.notificationPreferenceRepositoryProvider = DoubleCheck.provider(NotificationPreferenceRepository_Factory.create(providesAppContextProvider, providesServerNotificationPreferenceApiProvider, providesUserPreferenceApiServiceProvider, providesUserRepositoryProvider, providesFirebaseMessagingDelegateProvider, pushNotificationPreferencesProvider, providesSharedAppScopeProvider));
      this.providesPermissionFlowProvider = DoubleCheck.provider(NotificationModule_ProvidesPermissionFlowFactory.create(notificationModuleParam));
      this.providesJourneyPlannerPrefsProvider = CoreDataModule_ProvidesJourneyPlannerPrefsFactory.create(coreDataModuleParam, providesAppContextProvider);
      this.journeyPlannerPreferenceProvider = DoubleCheck.provider(JourneyPlannerPreference_Factory.create(providesJourneyPlannerPrefsProvider));
      // The JSON client is built from the same cached builder as the Hal client. Both stacks
      // therefore start from one builder instance with the same interceptors.
      this.providesJsonApiOkHttpClientProvider = DoubleCheck.provider(ApiModule_ProvidesJsonApiOkHttpClientFactory.create(apiModuleParam, providesOkHttpClientBuilderProvider2));
      this.providesJsonApiRetrofitBuilderProvider = DoubleCheck.provider(ApiModule_ProvidesJsonApiRetrofitBuilderFactory.create(apiModuleParam));
      // Combines the shared API URL with the JSON client and JSON Retrofit builder.
      this.providesJsonApiRetrofitProvider = DoubleCheck.provider(ApiModule_ProvidesJsonApiRetrofitFactory.create(apiModuleParam, providesApiUrlProvider, providesJsonApiOkHttpClientProvider, providesJsonApiRetrofitBuilderProvider));
      this.providesServicesApiServiceProvider = DoubleCheck.provider(MooseModule_ProvidesServicesApiServiceFactory.create(mooseModuleParam, providesJsonApiRetrofitProvider));
      // Combines the JSON-based services API with the shared app scope.
      this.providesServicesRepositoryProvider = DoubleCheck.provider(MooseModule_ProvidesServicesRepositoryFactory.create(mooseModuleParam, providesServicesApiServiceProvider, providesSharedAppScopeProvider));
    }

    /**
     * Returns the root's cached instance, the same one injected into explore, journey-planner,
     * line-journey and live-buses screens.
     */
    @Override
    public MappingPreferences mappingPreferences() {
      return mappingPreferencesProvider.get();
    }

    /**
     * Each UI-module accessor returns the single cached instance created by the first pass.
     */
    @Override
    public DeparturesUiModule departuresUiModule() {
      return providesDeparturesUiModuleProvider.get();
    }

    @Override
    public DisruptionsUiModule disruptionsUiModule() {
      return providesDisruptionsUiModuleProvider.get();
    }

    @Override
    public ExploreUiModule exploreUiModule() {
      return providesExploreUiModuleProvider.get();
    }

    @Override
    public FavouritesUiModule favouritesUiModule() {
      return providesFavouritesUiModuleProvider.get();
    }

    @Override
    public JourneyPlannerUiModule journeyPlannerUiModule() {
      return providesJourneyPlannerUiModuleProvider.get();
    }

    @Override
    public LineJourneyUiModule lineJourneyUiModule() {
      return providesLineJourneyUiModuleProvider.get();
    }

    @Override
    public LiveBusesUiModule liveBusesUiModule() {
      return providesLiveBusesUiModuleProvider.get();
    }

    @Override
    public ServicesUiModule servicesUiModule() {
      return providesServicesUiModuleProvider.get();
    }

    @Override
    public ITimetablesUiModule timetablesUiModule() {
      return providesTimetablesUiModuleProvider.get();
    }

    @Override
    public ISearchUiModule searchUiModule() {
      return providesSearchUiModuleProvider.get();
    }

    /**
     * Not cached: the module's provides method runs on every call, so separate callers may receive
     * separate function objects.
     */
    @Override
    public Function2<Bundle, ViewGroup, View> ticketAdvertViewProvider() {
      return MooseModule_ProvidesTicketAdvertViewProviderFactory.providesTicketAdvertViewProvider(mooseModule);
    }

    /**
     * Not cached: the module's provides method runs on every call, the same as the advert view
     * provider.
     */
    @Override
    public Function2<Bundle, ViewGroup, View> ticketShortcutViewProvider() {
      return MooseModule_ProvidesTicketShortcutViewProviderFactory.providesTicketShortcutViewProvider(mooseModule);
    }

    /**
     * Returns the cached map preferences shared with the explore screens.
     */
    @Override
    public MapPreferences mapPreferences() {
      return provideMapPreferencesProvider.get();
    }

    @Override
    public PromptPreferences promptPreferences() {
      return providePromptPreferencesProvider.get();
    }

    /**
     * Returns the cached favourites preference that the widgets and map overlays also use.
     */
    @Override
    public FavouritesPreference favouritesPreferences() {
      return provideFavouritesPreferencesProvider.get();
    }

    @Override
    public PicassoDelegate picassoDelegate() {
      return providesPicassoDelegateProvider.get();
    }

    /**
     * Builds new widget preferences on every call, from the raw context kept by the root.
     */
    FavouriteTimetableWidgetPreferences favouriteTimetableWidgetPreferences() {
      return new FavouriteTimetableWidgetPreferences(context);
    }

    /**
     * Fills a timetable widget configuration screen's fields from this root.
     */
    @Override
    public void inject(FavouriteTimetableWidgetConfigureActivity favouriteTimetableWidgetConfigureActivity) {
      injectFavouriteTimetableWidgetConfigureActivity(favouriteTimetableWidgetConfigureActivity);
    }

    /**
     * A new instance per call, from the raw context.
     */
    FavouriteStopWidgetPreferences favouriteStopWidgetPreferences() {
      return new FavouriteStopWidgetPreferences(context);
    }

    /**
     * Builds a new repository on every call. It has the same dependencies as
     * stopsRepositoryProvider, but the provider is bypassed, so the caller gets its own instance.
     */
    StopsRepository stopsRepository() {
      return new StopsRepository(providesStopsApiServiceProvider.get(), providesDeparturesApiServiceProvider.get(), providesSharedAppScopeProvider.get());
    }

    @Override
    public void inject(FavouriteStopWidgetConfigureActivity favouriteStopWidgetConfigureActivity) {
      injectFavouriteStopWidgetConfigureActivity(favouriteStopWidgetConfigureActivity);
    }

    SavedJourneyWidgetPreferences savedJourneyWidgetPreferences() {
      return new SavedJourneyWidgetPreferences(context);
    }

    @Override
    public void inject(SavedJourneyWidgetConfigureActivity savedJourneyWidgetConfigureActivity) {
      injectSavedJourneyWidgetConfigureActivity(savedJourneyWidgetConfigureActivity);
    }

    /**
     * Asks ConfigModule for the preview flag using the cached ConfigRepository on each call. The
     * flag is not stored, so each timetable toolbar presenter gets the value as read at its
     * creation.
     */
    boolean configBoolean() {
      return configModule.providesPreview(providesConfigRepositoryProvider.get());
    }

    /**
     * The disruptions, favourites, services, timetables and search children take no module, so
     * they are created directly. Each call makes a new child with empty caches.
     */
    @Override
    public DisruptionsComponent disruptionsComponent() {
      return new DisruptionsComponentImpl(mooseComponentImpl);
    }

    @Override
    public FavouritesComponent favouritesComponent() {
      return new FavouritesComponentImpl(mooseComponentImpl);
    }

    @Override
    public ServicesComponent servicesComponent() {
      return new ServicesComponentImpl(mooseComponentImpl);
    }

    @Override
    public TimetablesComponent timetablesComponent() {
      return new TimetablesComponentImpl(mooseComponentImpl);
    }

    @Override
    public SearchComponent searchComponent() {
      return new SearchComponentImpl(mooseComponentImpl);
    }

    /**
     * Sets four members in order: a new feature map, the cached favourites repository, new widget
     * preferences and the cached lines repository.
     */
    private FavouriteTimetableWidgetConfigureActivity injectFavouriteTimetableWidgetConfigureActivity(
        FavouriteTimetableWidgetConfigureActivity instance) {
      FavouriteTimetableWidgetConfigureActivity_MembersInjector.injectFeatures(instance, mapOfConfigFeatureKeyAndBoolean());
      FavouriteTimetableWidgetConfigureActivity_MembersInjector.injectFavourites(instance, providesFavouritesRepositoryProvider.get());
      FavouriteTimetableWidgetConfigureActivity_MembersInjector.injectPreferences(instance, favouriteTimetableWidgetPreferences());
      FavouriteTimetableWidgetConfigureActivity_MembersInjector.injectLinesRepository(instance, linesRepositoryProvider.get());
      return instance;
    }

    /**
     * The stop widget gets the cached favourites preference, new widget preferences and a new
     * StopsRepository from stopsRepository().
     */
    private FavouriteStopWidgetConfigureActivity injectFavouriteStopWidgetConfigureActivity(
        FavouriteStopWidgetConfigureActivity instance) {
      FavouriteStopWidgetConfigureActivity_MembersInjector.injectFavouritePrefs(instance, provideFavouritesPreferencesProvider.get());
      FavouriteStopWidgetConfigureActivity_MembersInjector.injectPreferences(instance, favouriteStopWidgetPreferences());
      FavouriteStopWidgetConfigureActivity_MembersInjector.injectStopsRepository(instance, stopsRepository());
      return instance;
    }

    /**
     * The saved-journey widget gets only two members: the cached favourites preference and new
     * widget preferences.
     */
    private SavedJourneyWidgetConfigureActivity injectSavedJourneyWidgetConfigureActivity(
        SavedJourneyWidgetConfigureActivity instance) {
      SavedJourneyWidgetConfigureActivity_MembersInjector.injectFavouritePrefs(instance, provideFavouritesPreferencesProvider.get());
      SavedJourneyWidgetConfigureActivity_MembersInjector.injectWidgetPreferences(instance, savedJourneyWidgetPreferences());
      return instance;
    }
  }

  // Collects the optional departures module and then creates a departures child bound to the root
  // it was made from.
  private static final class DeparturesComponentBuilder implements DeparturesComponent.Builder {
    private final MooseComponentImpl mooseComponentImpl;

    private DeparturesModule departuresModule;

    private DeparturesComponentBuilder(MooseComponentImpl mooseComponentImpl) {
      this.mooseComponentImpl = mooseComponentImpl;
    }

    @Override
    public DeparturesComponentBuilder departuresModule(DeparturesModule departuresModule) {
      // Rejects null. Leaving this uncalled lets build() supply a default module.
      this.departuresModule = Preconditions.checkNotNull(departuresModule);
      return this;
    }

    @Override
    public DeparturesComponent build() {
      // Defaults the module when none was given, so build() never fails for this reason.
      if (departuresModule == null) {
        this.departuresModule = new DeparturesModule();
      }
      return new DeparturesComponentImpl(mooseComponentImpl, departuresModule);
    }
  }

  // Departures child. It caches one ViewModel factory and one board adapter, and reads
  // repositories and preferences from the root.
  private static final class DeparturesComponentImpl implements DeparturesComponent {
    private final MooseComponentImpl mooseComponentImpl;

    private final DeparturesComponentImpl departuresComponentImpl = this;

    /**
     * Not cached: each get() builds a new DisruptionsRepository. The cached ViewModel factory
     * takes one when it is first built.
     */
    Provider<DisruptionsRepository> disruptionsRepositoryProvider;

    /**
     * Cached per child, so an activity and a fragment injected from the same child share one
     * DepartureViewModel.Factory.
     */
    Provider<DepartureViewModel.Factory> factoryProvider;

    Provider<DepartureBoardAdapter> providesDepartureBoardAdapterProvider;

    DeparturesComponentImpl(MooseComponentImpl mooseComponentImpl,
        DeparturesModule departuresModuleParam) {
      this.mooseComponentImpl = mooseComponentImpl;

      initialize(departuresModuleParam);

    }

    /**
     * Builds a new prompt provider per call, from a new feature map plus the root's cached
     * notification repository and permission flow.
     */
    NotificationListPromptProvider notificationListPromptProvider() {
      return new NotificationListPromptProvider(mooseComponentImpl.mapOfConfigFeatureKeyAndBoolean(), mooseComponentImpl.notificationPreferenceRepositoryProvider.get(), mooseComponentImpl.providesPermissionFlowProvider.get());
    }

    /**
     * A new presenter per call, each holding its own freshly built feature map.
     */
    DepartureBoardStatePresenter departureBoardStatePresenter() {
      return new DepartureBoardStatePresenter(mooseComponentImpl.mapOfConfigFeatureKeyAndBoolean());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final DeparturesModule departuresModuleParam) {
      // Created before the ViewModel factory, because that factory takes this provider.
      this.disruptionsRepositoryProvider = DisruptionsRepository_Factory.create(mooseComponentImpl.providesDisruptionsApiDataSourceProvider, mooseComponentImpl.providesConfigRepositoryProvider);
      // Combines the config repository, the root's unscoped stops repository provider, this
      // child's disruptions provider and the favourites repository.
      this.factoryProvider = DoubleCheck.provider(DepartureViewModel_Factory_Factory.create(mooseComponentImpl.providesConfigRepositoryProvider, mooseComponentImpl.stopsRepositoryProvider, disruptionsRepositoryProvider, mooseComponentImpl.providesFavouritesRepositoryProvider));
      // Cached board adapter, built from the app context and the feedback prompt preferences.
      this.providesDepartureBoardAdapterProvider = DoubleCheck.provider(DeparturesModule_ProvidesDepartureBoardAdapterFactory.create(departuresModuleParam, mooseComponentImpl.providesAppContextProvider, mooseComponentImpl.providesFeedbackPromptPreferencesProvider));
    }

    @Override
    public void inject(DepartureBoardActivity departureBoardActivity) {
      injectDepartureBoardActivity(departureBoardActivity);
    }

    @Override
    public void inject(DepartureBoardFragment departureBoardFragment) {
      injectDepartureBoardFragment(departureBoardFragment);
    }

    /**
     * The activity receives only the cached ViewModel factory.
     */
    private DepartureBoardActivity injectDepartureBoardActivity(
        DepartureBoardActivity instance) {
      DepartureBoardActivity_MembersInjector.injectViewModelFactory(instance, factoryProvider.get());
      return instance;
    }

    /**
     * Sets five members. The adapter and ViewModel factory are the child's cached ones, while the
     * prompt provider and state presenter are new for each injection.
     */
    private DepartureBoardFragment injectDepartureBoardFragment(DepartureBoardFragment instance) {
      DepartureBoardFragment_MembersInjector.injectAdapter(instance, providesDepartureBoardAdapterProvider.get());
      DepartureBoardFragment_MembersInjector.injectPromptsPreferences(instance, mooseComponentImpl.providePromptPreferencesProvider.get());
      DepartureBoardFragment_MembersInjector.injectNotificationListPromptProvider(instance, notificationListPromptProvider());
      DepartureBoardFragment_MembersInjector.injectViewModelFactory(instance, factoryProvider.get());
      DepartureBoardFragment_MembersInjector.injectStatePresenter(instance, departureBoardStatePresenter());
      return instance;
    }
  }

  // Disruptions child with no builder or module. It caches its two adapters and builds each
  // ViewModel factory anew.
  private static final class DisruptionsComponentImpl implements DisruptionsComponent {
    private final MooseComponentImpl mooseComponentImpl;

    private final DisruptionsComponentImpl disruptionsComponentImpl = this;

    /**
     * Not cached. Each adapter receives its own prompt provider when that adapter is first built.
     */
    Provider<NotificationListPromptProvider> notificationListPromptProvider;

    /**
     * Cached per child, so repeated list-fragment injections from one child reuse a single
     * adapter.
     */
    Provider<DisruptionsAdapter> disruptionsAdapterProvider;

    Provider<FilteredDisruptionsAdapter> filteredDisruptionsAdapterProvider;

    DisruptionsComponentImpl(MooseComponentImpl mooseComponentImpl) {
      this.mooseComponentImpl = mooseComponentImpl;

      initialize();

    }

    /**
     * A new repository per call. Each ViewModel factory below gets its own, sharing the root's
     * cached API service and config repository.
     */
    DisruptionsRepository disruptionsRepository() {
      return new DisruptionsRepository(mooseComponentImpl.providesDisruptionsApiDataSourceProvider.get(), mooseComponentImpl.providesConfigRepositoryProvider.get());
    }

    DisruptionDetailViewModel.Factory disruptionDetailViewModelFactory() {
      return new DisruptionDetailViewModel.Factory(disruptionsRepository());
    }

    DisruptionsListViewModel.Factory disruptionsListViewModelFactory() {
      return new DisruptionsListViewModel.Factory(disruptionsRepository());
    }

    /**
     * The prompt provider is assigned first, because both adapter factories take it.
     */
    @SuppressWarnings("unchecked")
    private void initialize() {
      this.notificationListPromptProvider = NotificationListPromptProvider_Factory.create(mooseComponentImpl.providesConfigFeaturesProvider, mooseComponentImpl.notificationPreferenceRepositoryProvider, mooseComponentImpl.providesPermissionFlowProvider);
      this.disruptionsAdapterProvider = DoubleCheck.provider(DisruptionsAdapter_Factory.create(mooseComponentImpl.providesConfigFeaturesProvider, notificationListPromptProvider));
      this.filteredDisruptionsAdapterProvider = DoubleCheck.provider(FilteredDisruptionsAdapter_Factory.create(notificationListPromptProvider));
    }

    @Override
    public void inject(DisruptionDetailFragment disruptionDetailFragment) {
      injectDisruptionDetailFragment(disruptionDetailFragment);
    }

    @Override
    public void inject(DisruptionsListFragment disruptionsListFragment) {
      injectDisruptionsListFragment(disruptionsListFragment);
    }

    @Override
    public void inject(FilteredDisruptionsFragment filteredDisruptionsFragment) {
      injectFilteredDisruptionsFragment(filteredDisruptionsFragment);
    }

    /**
     * The detail fragment gets only a new detail ViewModel factory.
     */
    private DisruptionDetailFragment injectDisruptionDetailFragment(
        DisruptionDetailFragment instance) {
      DisruptionDetailFragment_MembersInjector.injectViewModelFactory(instance, disruptionDetailViewModelFactory());
      return instance;
    }

    /**
     * Gets a new list ViewModel factory and the child's cached disruptions adapter.
     */
    private DisruptionsListFragment injectDisruptionsListFragment(DisruptionsListFragment instance) {
      DisruptionsListFragment_MembersInjector.injectViewModelFactory(instance, disruptionsListViewModelFactory());
      DisruptionsListFragment_MembersInjector.injectAdapter(instance, disruptionsAdapterProvider.get());
      return instance;
    }

    /**
     * The filtered fragment gets a no-argument ViewModel factory created for each injection, plus
     * the child's cached filtered adapter.
     */
    private FilteredDisruptionsFragment injectFilteredDisruptionsFragment(
        FilteredDisruptionsFragment instance) {
      FilteredDisruptionsFragment_MembersInjector.injectViewModelFactory(instance, new FilteredDisruptionsListViewModel.Factory());
      FilteredDisruptionsFragment_MembersInjector.injectAdapter(instance, filteredDisruptionsAdapterProvider.get());
      return instance;
    }
  }

  // Collects the optional explore module, then creates an explore child bound to the root.
  private static final class ExploreComponentBuilder implements ExploreComponent.Builder {
    private final MooseComponentImpl mooseComponentImpl;

    private ExploreModule exploreModule;

    private ExploreComponentBuilder(MooseComponentImpl mooseComponentImpl) {
      this.mooseComponentImpl = mooseComponentImpl;
    }

    @Override
    public ExploreComponentBuilder exploreModule(ExploreModule exploreModule) {
      // Rejects null. When this is never called, build() makes a default ExploreModule.
      this.exploreModule = Preconditions.checkNotNull(exploreModule);
      return this;
    }

    @Override
    public ExploreComponent build() {
      if (exploreModule == null) {
        this.exploreModule = new ExploreModule();
      }
      return new ExploreComponentImpl(mooseComponentImpl, exploreModule);
    }
  }

  // Explore child. It caches the renderers, providers, live-vehicle overlay and banners, while
  // modal windows and dialogs get new repositories and presenters from the helper methods.
  private static final class ExploreComponentImpl implements ExploreComponent {
    private final MooseComponentImpl mooseComponentImpl;

    private final ExploreComponentImpl exploreComponentImpl = this;

    /**
     * Cached bike-share API built from the root's Hal Retrofit. It is the only input of the cached
     * bike-share provider.
     */
    Provider<BikeShareApiService> providesBikeShareApiServiceProvider;

    Provider<BikeShareProvider> bikeShareProvider;

    Provider<LineDialogPresenter> providesLineDialogPresenterProvider;

    Provider<LinesProvider> providesLinesProvider;

    Provider<ShapesProvider> providesShapesProvider;

    Provider<VehiclesProvider> providesVehiclesProvider;

    /**
     * This renderer is cached per explore child. Line-journey and live-buses children cache their
     * own separate renderers.
     */
    Provider<StopMarkerRenderer> stopMarkerRendererProvider;

    Provider<StopOverviewMarkerRenderer> stopOverviewMarkerRendererProvider;

    Provider<MicroMobilityRenderer> microMobilityRendererProvider;

    Provider<VehicleMarkerRenderer> vehicleMarkerRendererProvider;

    /**
     * Not cached. The cached banners list takes one repository when it is first built.
     */
    Provider<DisruptionsRepository> disruptionsRepositoryProvider;

    /**
     * Cached, so every ExploreActivity injected from one child receives the same ArrayList object.
     */
    Provider<ArrayList<MapBanner>> providesExploreBannersProvider;

    /**
     * Cached overlay built through the module from the lines, vehicles and shapes providers and
     * the vehicle renderer.
     */
    Provider<LiveVehiclesMapOverlay> providesLiveVehiclesMapOverlayProvider;

    ExploreComponentImpl(MooseComponentImpl mooseComponentImpl,
        ExploreModule exploreModuleParam) {
      this.mooseComponentImpl = mooseComponentImpl;

      initialize(exploreModuleParam);

    }

    /**
     * A new repository per call, used by the stop modal window.
     */
    DisruptionsRepository disruptionsRepository() {
      return new DisruptionsRepository(mooseComponentImpl.providesDisruptionsApiDataSourceProvider.get(), mooseComponentImpl.providesConfigRepositoryProvider.get());
    }

    StopInfoPresenter stopInfoPresenter() {
      return new StopInfoPresenter(mooseComponentImpl.mapOfConfigFeatureKeyAndBoolean());
    }

    /**
     * A new factory per call, combining the cached lines and favourites repositories with a new
     * feature map.
     */
    LineSelectionViewModel.Factory lineSelectionViewModelFactory() {
      return new LineSelectionViewModel.Factory(mooseComponentImpl.linesRepositoryProvider.get(), mooseComponentImpl.providesFavouritesRepositoryProvider.get(), mooseComponentImpl.mapOfConfigFeatureKeyAndBoolean());
    }

    /**
     * A new adapter per call, so each dialog injection gets its own.
     */
    LineSelectionAdapter lineSelectionAdapter() {
      return new LineSelectionAdapter(mooseComponentImpl.providesFavouritesRepositoryProvider.get(), mooseComponentImpl.mapOfConfigFeatureKeyAndBoolean());
    }

    /**
     * Dependencies are assigned before the providers that take them. The bike-share API comes
     * before bike share, shapes before vehicles, all four inputs before the live overlay, and the
     * disruptions repository before the banners.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final ExploreModule exploreModuleParam) {
      this.stopMarkerRendererProvider = DoubleCheck.provider(StopMarkerRenderer_Factory.create());
      this.stopOverviewMarkerRendererProvider = DoubleCheck.provider(StopOverviewMarkerRenderer_Factory.create());
      this.providesBikeShareApiServiceProvider = DoubleCheck.provider(ExploreModule_ProvidesBikeShareApiServiceFactory.create(exploreModuleParam, mooseComponentImpl.providesHalApiRetrofitProvider));
      this.bikeShareProvider = DoubleCheck.provider(BikeShareProvider_Factory.create(providesBikeShareApiServiceProvider));
      this.microMobilityRendererProvider = DoubleCheck.provider(MicroMobilityRenderer_Factory.create());
      this.providesLineDialogPresenterProvider = DoubleCheck.provider(ExploreModule_ProvidesLineDialogPresenterFactory.create(exploreModuleParam, mooseComponentImpl.providesConfigFeaturesProvider));
      // Combines the root's map preferences with its lines and favourites repositories.
      this.providesLinesProvider = DoubleCheck.provider(ExploreModule_ProvidesLinesProviderFactory.create(exploreModuleParam, mooseComponentImpl.provideMapPreferencesProvider, mooseComponentImpl.linesRepositoryProvider, mooseComponentImpl.providesFavouritesRepositoryProvider));
      this.providesShapesProvider = DoubleCheck.provider(ExploreModule_ProvidesShapesProviderFactory.create(exploreModuleParam, mooseComponentImpl.providesShapeApiServiceProvider));
      // Takes this child's shapes provider. The vehicles provider and the live overlay therefore
      // receive the same cached ShapesProvider.
      this.providesVehiclesProvider = DoubleCheck.provider(ExploreModule_ProvidesVehiclesProviderFactory.create(exploreModuleParam, mooseComponentImpl.providesVehiclesApiServiceProvider, mooseComponentImpl.linesRepositoryProvider, providesShapesProvider));
      this.vehicleMarkerRendererProvider = DoubleCheck.provider(VehicleMarkerRenderer_Factory.create());
      this.providesLiveVehiclesMapOverlayProvider = DoubleCheck.provider(ExploreModule_ProvidesLiveVehiclesMapOverlayFactory.create(exploreModuleParam, providesLinesProvider, providesVehiclesProvider, providesShapesProvider, vehicleMarkerRendererProvider));
      // Only the banners factory uses this provider here, and that factory is cached, so the
      // repository is built once per child.
      this.disruptionsRepositoryProvider = DisruptionsRepository_Factory.create(mooseComponentImpl.providesDisruptionsApiDataSourceProvider, mooseComponentImpl.providesConfigRepositoryProvider);
      this.providesExploreBannersProvider = DoubleCheck.provider(ExploreModule_ProvidesExploreBannersFactory.create(exploreModuleParam, disruptionsRepositoryProvider));
    }

    /**
     * Fills a stops overlay created elsewhere, using the same member path that stopsMapOverlay()
     * uses.
     */
    @Override
    public void inject(StopsMapOverlay stopsMapOverlay) {
      injectStopsMapOverlay(stopsMapOverlay);
    }

    @Override
    public void inject(StopsOverviewMapOverlay stopsOverviewMapOverlay) {
      injectStopsOverviewMapOverlay(stopsOverviewMapOverlay);
    }

    @Override
    public void inject(BikeShareMapOverlay bikeShareMapOverlay) {
      injectBikeShareMapOverlay(bikeShareMapOverlay);
    }

    @Override
    public void inject(StopModalWindowFragment stopModalWindowFragment) {
      injectStopModalWindowFragment(stopModalWindowFragment);
    }

    /**
     * Sets no fields: this component provides nothing to bike modal windows.
     */
    @Override
    public void inject(BikeModalWindowFragment bikeModalWindowFragment) {
    }

    @Override
    public void inject(VehicleModalWindowFragment vehicleModalWindowFragment) {
      injectVehicleModalWindowFragment(vehicleModalWindowFragment);
    }

    /**
     * Sets no fields: this component provides nothing to station modal windows.
     */
    @Override
    public void inject(StationModalWindowFragment stationModalWindowFragment) {
    }

    /**
     * Sets no fields: this component provides nothing to search result windows.
     */
    @Override
    public void inject(SearchResultsWindowFragment searchResultsWindowFragment) {
    }

    @Override
    public void inject(LineSelectionDialogFragment lineSelectionDialogFragment) {
      injectLineSelectionDialogFragment(lineSelectionDialogFragment);
    }

    @Override
    public void inject(ExploreActivity exploreActivity) {
      injectExploreActivity(exploreActivity);
    }

    /**
     * Sets no fields: this component provides nothing to the search overlay.
     */
    @Override
    public void inject(SearchMapOverlay searchMapOverlay) {
    }

    /**
     * Sets no fields on the overlay passed in. The activity receives its overlay instead from the
     * cached module provider.
     */
    @Override
    public void inject(LiveVehiclesMapOverlay liveVehiclesMapOverlay) {
    }

    /**
     * Shared by inject(StopsMapOverlay) and stopsMapOverlay(). Gives the cached favourites
     * repository, the child's cached stop renderer and the root's stops API.
     */
    private StopsMapOverlay injectStopsMapOverlay(StopsMapOverlay instance) {
      StopsMapOverlay_MembersInjector.injectFavouritesRepo(instance, mooseComponentImpl.providesFavouritesRepositoryProvider.get());
      StopsMapOverlay_MembersInjector.injectRenderer(instance, stopMarkerRendererProvider.get());
      StopsMapOverlay_MembersInjector.injectApi(instance, mooseComponentImpl.providesStopsApiServiceProvider.get());
      return instance;
    }

    /**
     * Same pattern as the stops overlay, but with the overview renderer; the favourites repository
     * and stops API are shared.
     */
    private StopsOverviewMapOverlay injectStopsOverviewMapOverlay(
        StopsOverviewMapOverlay instance) {
      StopsOverviewMapOverlay_MembersInjector.injectFavouritesRepository(instance, mooseComponentImpl.providesFavouritesRepositoryProvider.get());
      StopsOverviewMapOverlay_MembersInjector.injectStopsApi(instance, mooseComponentImpl.providesStopsApiServiceProvider.get());
      StopsOverviewMapOverlay_MembersInjector.injectRenderer(instance, stopOverviewMarkerRendererProvider.get());
      return instance;
    }

    /**
     * Gives the cached bike-share provider and the micro-mobility renderer.
     */
    private BikeShareMapOverlay injectBikeShareMapOverlay(BikeShareMapOverlay instance) {
      BikeShareMapOverlay_MembersInjector.injectBikeshareProvider(instance, bikeShareProvider.get());
      BikeShareMapOverlay_MembersInjector.injectRenderer(instance, microMobilityRendererProvider.get());
      return instance;
    }

    /**
     * For each injection, builds a new StopsRepository, a new DisruptionsRepository and a new
     * presenter. The favourites repository and prompt preferences are shared.
     */
    private StopModalWindowFragment injectStopModalWindowFragment(
        StopModalWindowFragment instance) {
      StopModalWindowFragment_MembersInjector.injectStopsRepository(instance, mooseComponentImpl.stopsRepository());
      StopModalWindowFragment_MembersInjector.injectDisruptionsRepository(instance, disruptionsRepository());
      StopModalWindowFragment_MembersInjector.injectFavouritesRepository(instance, mooseComponentImpl.providesFavouritesRepositoryProvider.get());
      StopModalWindowFragment_MembersInjector.injectPromptPreferences(instance, mooseComponentImpl.providePromptPreferencesProvider.get());
      StopModalWindowFragment_MembersInjector.injectPresenter(instance, stopInfoPresenter());
      return instance;
    }

    /**
     * The vehicle window gets only the root's cached vehicles API service.
     */
    private VehicleModalWindowFragment injectVehicleModalWindowFragment(
        VehicleModalWindowFragment instance) {
      VehicleModalWindowFragment_MembersInjector.injectService(instance, mooseComponentImpl.providesVehiclesApiServiceProvider.get());
      return instance;
    }

    /**
     * Gives a new ViewModel factory and adapter, plus the child's cached line dialog presenter.
     */
    private LineSelectionDialogFragment injectLineSelectionDialogFragment(
        LineSelectionDialogFragment instance) {
      LineSelectionDialogFragment_MembersInjector.injectViewModelFactory(instance, lineSelectionViewModelFactory());
      LineSelectionDialogFragment_MembersInjector.injectAdapter(instance, lineSelectionAdapter());
      LineSelectionDialogFragment_MembersInjector.injectPresenter(instance, providesLineDialogPresenterProvider.get());
      return instance;
    }

    /**
     * Mixes lifetimes. The live overlay and banners are cached per child, the preferences and
     * location repository per root, and the stops overlay is new for each injection.
     */
    private ExploreActivity injectExploreActivity(ExploreActivity instance) {
      ExploreActivity_MembersInjector.injectLiveVehiclesMapOverlay(instance, providesLiveVehiclesMapOverlayProvider.get());
      ExploreActivity_MembersInjector.injectPromptsPreferences(instance, mooseComponentImpl.providePromptPreferencesProvider.get());
      ExploreActivity_MembersInjector.injectMapPreferences(instance, mooseComponentImpl.provideMapPreferencesProvider.get());
      ExploreActivity_MembersInjector.injectLocationRepository(instance, mooseComponentImpl.providesLocationRepositoryProvider.get());
      ExploreActivity_MembersInjector.injectMappingPreferences(instance, mooseComponentImpl.mappingPreferencesProvider.get());
      ExploreActivity_MembersInjector.injectStopsMapOverlay(instance, stopsMapOverlay());
      ExploreActivity_MembersInjector.injectBanners(instance, providesExploreBannersProvider.get());
      return instance;
    }

    /**
     * Creates a bare overlay with newInstance, then fills it through injectStopsMapOverlay. Its
     * renderer is therefore the child's cached one, the same one an externally injected overlay
     * receives.
     */
    StopsMapOverlay stopsMapOverlay() {
      return injectStopsMapOverlay(StopsMapOverlay_Factory.newInstance());
    }
  }

  // Favourites child. It caches two presenters and the adapter, and builds the ViewModel factory
  // and a prompt provider for each injection.
  private static final class FavouritesComponentImpl implements FavouritesComponent {
    private final MooseComponentImpl mooseComponentImpl;

    private final FavouritesComponentImpl favouritesComponentImpl = this;

    /**
     * Both presenters are cached per child and built from the unscoped feature-map provider.
     */
    Provider<FavouritesListUiPresenter> favouritesListUiPresenterProvider;

    Provider<FavouritesListStatePresenter> favouritesListStatePresenterProvider;

    /**
     * Not cached. The cached adapter keeps the prompt provider made when it was built, while the
     * fragment receives a separate one from notificationListPromptProvider().
     */
    Provider<NotificationListPromptProvider> notificationListPromptProvider;

    Provider<FavouritesAdapter> favouritesAdapterProvider;

    FavouritesComponentImpl(MooseComponentImpl mooseComponentImpl) {
      this.mooseComponentImpl = mooseComponentImpl;

      initialize();

    }

    /**
     * A new factory per call, combining the cached favourites and user repositories, the lines
     * repository and the stops API.
     */
    FavouritesViewModel.Factory favouritesViewModelFactory() {
      return new FavouritesViewModel.Factory(mooseComponentImpl.providesFavouritesRepositoryProvider.get(), mooseComponentImpl.providesUserRepositoryProvider.get(), mooseComponentImpl.linesRepositoryProvider.get(), mooseComponentImpl.providesStopsApiServiceProvider.get());
    }

    NotificationListPromptProvider notificationListPromptProvider() {
      return new NotificationListPromptProvider(mooseComponentImpl.mapOfConfigFeatureKeyAndBoolean(), mooseComponentImpl.notificationPreferenceRepositoryProvider.get(), mooseComponentImpl.providesPermissionFlowProvider.get());
    }

    /**
     * The prompt provider is assigned before the adapter, because the adapter factory takes it.
     */
    @SuppressWarnings("unchecked")
    private void initialize() {
      this.favouritesListUiPresenterProvider = DoubleCheck.provider(FavouritesListUiPresenter_Factory.create(mooseComponentImpl.providesConfigFeaturesProvider));
      this.favouritesListStatePresenterProvider = DoubleCheck.provider(FavouritesListStatePresenter_Factory.create(mooseComponentImpl.providesConfigFeaturesProvider));
      this.notificationListPromptProvider = NotificationListPromptProvider_Factory.create(mooseComponentImpl.providesConfigFeaturesProvider, mooseComponentImpl.notificationPreferenceRepositoryProvider, mooseComponentImpl.providesPermissionFlowProvider);
      this.favouritesAdapterProvider = DoubleCheck.provider(FavouritesAdapter_Factory.create(mooseComponentImpl.providesConfigFeaturesProvider, notificationListPromptProvider));
    }

    @Override
    public void inject(FavouritesFragment favouritesFragment) {
      injectFavouritesFragment(favouritesFragment);
    }

    /**
     * Sets six members. The ViewModel factory and prompt provider are new, while the presenters
     * and adapter are the child's cached ones.
     */
    private FavouritesFragment injectFavouritesFragment(FavouritesFragment instance) {
      FavouritesFragment_MembersInjector.injectViewModelFactory(instance, favouritesViewModelFactory());
      FavouritesFragment_MembersInjector.injectNotificationListPromptProvider(instance, notificationListPromptProvider());
      FavouritesFragment_MembersInjector.injectUiPresenter(instance, favouritesListUiPresenterProvider.get());
      FavouritesFragment_MembersInjector.injectStatePresenter(instance, favouritesListStatePresenterProvider.get());
      FavouritesFragment_MembersInjector.injectAdapter(instance, favouritesAdapterProvider.get());
      FavouritesFragment_MembersInjector.injectPromptsPreferences(instance, mooseComponentImpl.providePromptPreferencesProvider.get());
      return instance;
    }
  }

  // Services child. One cached adapter serves three fragments, and the ViewModel factories are
  // built for each injection.
  private static final class ServicesComponentImpl implements ServicesComponent {
    private final MooseComponentImpl mooseComponentImpl;

    private final ServicesComponentImpl servicesComponentImpl = this;

    Provider<NotificationListPromptProvider> notificationListPromptProvider;

    /**
     * Cached per child. ServicesFragment, LinesSearchFavouritesFragment and
     * LinesSearchResultsFragment injected from one child all receive this same adapter.
     */
    Provider<ServicesAdapter> servicesAdapterProvider;

    Provider<LineSearchFavouritesViewStatePresenter> lineSearchFavouritesViewStatePresenterProvider;

    Provider<LineSearchResultsViewStatePresenter> lineSearchResultsViewStatePresenterProvider;

    ServicesComponentImpl(MooseComponentImpl mooseComponentImpl) {
      this.mooseComponentImpl = mooseComponentImpl;

      initialize();

    }

    /**
     * A new repository per call, used only by the services activity ViewModel factory.
     */
    DisruptionsRepository disruptionsRepository() {
      return new DisruptionsRepository(mooseComponentImpl.providesDisruptionsApiDataSourceProvider.get(), mooseComponentImpl.providesConfigRepositoryProvider.get());
    }

    ServicesActivityViewModel.Factory servicesActivityViewModelFactory() {
      return new ServicesActivityViewModel.Factory(disruptionsRepository(), mooseComponentImpl.mapOfConfigFeatureKeyAndBoolean());
    }

    /**
     * A new factory per call. ServicesFragment and NetworkChangeDetailFragment each get their own,
     * sharing the root's cached repositories.
     */
    ServicesViewModel.Factory servicesViewModelFactory() {
      return new ServicesViewModel.Factory(mooseComponentImpl.providesServicesRepositoryProvider.get(), mooseComponentImpl.linesRepositoryProvider.get(), mooseComponentImpl.providesFavouritesRepositoryProvider.get());
    }

    /**
     * A new factory per call, used by both line-search fragments, with a newly built feature map.
     */
    LineSearchViewModel.Factory lineSearchViewModelFactory() {
      return new LineSearchViewModel.Factory(mooseComponentImpl.mapOfConfigFeatureKeyAndBoolean(), mooseComponentImpl.linesRepositoryProvider.get(), mooseComponentImpl.providesFavouritesRepositoryProvider.get());
    }

    NotificationListPromptProvider notificationListPromptProvider() {
      return new NotificationListPromptProvider(mooseComponentImpl.mapOfConfigFeatureKeyAndBoolean(), mooseComponentImpl.notificationPreferenceRepositoryProvider.get(), mooseComponentImpl.providesPermissionFlowProvider.get());
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      this.notificationListPromptProvider = NotificationListPromptProvider_Factory.create(mooseComponentImpl.providesConfigFeaturesProvider, mooseComponentImpl.notificationPreferenceRepositoryProvider, mooseComponentImpl.providesPermissionFlowProvider);
      // The adapter combines the feature-map provider, the config repository, the image delegate
      // and this child's prompt provider, which is assigned just above.
      this.servicesAdapterProvider = DoubleCheck.provider(ServicesAdapter_Factory.create(mooseComponentImpl.providesConfigFeaturesProvider, mooseComponentImpl.providesConfigRepositoryProvider, mooseComponentImpl.providesPicassoDelegateProvider, notificationListPromptProvider));
      this.lineSearchFavouritesViewStatePresenterProvider = DoubleCheck.provider(LineSearchFavouritesViewStatePresenter_Factory.create(mooseComponentImpl.providesConfigFeaturesProvider));
      this.lineSearchResultsViewStatePresenterProvider = DoubleCheck.provider(LineSearchResultsViewStatePresenter_Factory.create(mooseComponentImpl.providesConfigFeaturesProvider));
    }

    @Override
    public void inject(ServicesActivity servicesActivity) {
      injectServicesActivity(servicesActivity);
    }

    @Override
    public void inject(ServicesFragment servicesFragment) {
      injectServicesFragment(servicesFragment);
    }

    @Override
    public void inject(NetworkChangeDetailFragment networkChangeDetailFragment) {
      injectNetworkChangeDetailFragment(networkChangeDetailFragment);
    }

    @Override
    public void inject(LinesSearchFavouritesFragment linesSearchFavouritesFragment) {
      injectLinesSearchFavouritesFragment(linesSearchFavouritesFragment);
    }

    @Override
    public void inject(LinesSearchResultsFragment linesSearchResultsFragment) {
      injectLinesSearchResultsFragment(linesSearchResultsFragment);
    }

    /**
     * The activity gets only a new activity ViewModel factory.
     */
    private ServicesActivity injectServicesActivity(ServicesActivity instance) {
      ServicesActivity_MembersInjector.injectViewModelFactory(instance, servicesActivityViewModelFactory());
      return instance;
    }

    private ServicesFragment injectServicesFragment(ServicesFragment instance) {
      ServicesFragment_MembersInjector.injectViewModelFactory(instance, servicesViewModelFactory());
      ServicesFragment_MembersInjector.injectAdapter(instance, servicesAdapterProvider.get());
      return instance;
    }

    private NetworkChangeDetailFragment injectNetworkChangeDetailFragment(
        NetworkChangeDetailFragment instance) {
      NetworkChangeDetailFragment_MembersInjector.injectViewModelFactory(instance, servicesViewModelFactory());
      return instance;
    }

    /**
     * Sets four members, including the shared adapter and a new prompt provider.
     */
    private LinesSearchFavouritesFragment injectLinesSearchFavouritesFragment(
        LinesSearchFavouritesFragment instance) {
      LinesSearchFavouritesFragment_MembersInjector.injectViewModelFactory(instance, lineSearchViewModelFactory());
      LinesSearchFavouritesFragment_MembersInjector.injectAdapter(instance, servicesAdapterProvider.get());
      LinesSearchFavouritesFragment_MembersInjector.injectStatePresenter(instance, lineSearchFavouritesViewStatePresenterProvider.get());
      LinesSearchFavouritesFragment_MembersInjector.injectNotificationListPromptProvider(instance, notificationListPromptProvider());
      return instance;
    }

    /**
     * Sets three members. It shares the adapter but uses the results presenter rather than the
     * favourites presenter.
     */
    private LinesSearchResultsFragment injectLinesSearchResultsFragment(
        LinesSearchResultsFragment instance) {
      LinesSearchResultsFragment_MembersInjector.injectViewModelFactory(instance, lineSearchViewModelFactory());
      LinesSearchResultsFragment_MembersInjector.injectAdapter(instance, servicesAdapterProvider.get());
      LinesSearchResultsFragment_MembersInjector.injectStatePresenter(instance, lineSearchResultsViewStatePresenterProvider.get());
      return instance;
    }
  }

  // Timetables child. It caches one ViewModel factory and builds presenters for each injection.
  private static final class TimetablesComponentImpl implements TimetablesComponent {
    private final MooseComponentImpl mooseComponentImpl;

    private final TimetablesComponentImpl timetablesComponentImpl = this;

    /**
     * Cached per child, so an activity and table fragment injected from the same child share one
     * TimetableViewModel.Factory.
     */
    Provider<TimetableViewModel.Factory> factoryProvider;

    TimetablesComponentImpl(MooseComponentImpl mooseComponentImpl) {
      this.mooseComponentImpl = mooseComponentImpl;

      initialize();

    }

    /**
     * A new prompt provider per call, with a newly built feature map.
     */
    NotificationListPromptProvider notificationListPromptProvider() {
      return new NotificationListPromptProvider(mooseComponentImpl.mapOfConfigFeatureKeyAndBoolean(), mooseComponentImpl.notificationPreferenceRepositoryProvider.get(), mooseComponentImpl.providesPermissionFlowProvider.get());
    }

    /**
     * A new presenter per call. It combines the cached image delegate, a new feature map and the
     * preview flag read from config at this moment.
     */
    TimetableToolbarPresenter timetableToolbarPresenter() {
      return new TimetableToolbarPresenter(mooseComponentImpl.providesPicassoDelegateProvider.get(), mooseComponentImpl.mapOfConfigFeatureKeyAndBoolean(), mooseComponentImpl.configBoolean());
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // The factory takes the root's lines API service and favourites repository.
      this.factoryProvider = DoubleCheck.provider(TimetableViewModel_Factory_Factory.create(mooseComponentImpl.providesLinesApiServiceProvider, mooseComponentImpl.providesFavouritesRepositoryProvider));
    }

    @Override
    public void inject(TimetableActivity timetableActivity) {
      injectTimetableActivity(timetableActivity);
    }

    @Override
    public void inject(TimetableTableFragment timetableTableFragment) {
      injectTimetableTableFragment(timetableTableFragment);
    }

    private TimetableActivity injectTimetableActivity(TimetableActivity instance) {
      TimetableActivity_MembersInjector.injectViewModelFactory(instance, factoryProvider.get());
      return instance;
    }

    /**
     * Sets four members: the shared factory, prompt preferences, and a new prompt provider and
     * toolbar presenter.
     */
    private TimetableTableFragment injectTimetableTableFragment(TimetableTableFragment instance) {
      TimetableTableFragment_MembersInjector.injectViewModelFactory(instance, factoryProvider.get());
      TimetableTableFragment_MembersInjector.injectPromptPrefs(instance, mooseComponentImpl.providePromptPreferencesProvider.get());
      TimetableTableFragment_MembersInjector.injectNotificationListPromptProvider(instance, notificationListPromptProvider());
      TimetableTableFragment_MembersInjector.injectToolbarPresenter(instance, timetableToolbarPresenter());
      return instance;
    }
  }

  // Search child. It has no providers of its own, so construction only stores the root.
  private static final class SearchComponentImpl implements SearchComponent {
    private final MooseComponentImpl mooseComponentImpl;

    private final SearchComponentImpl searchComponentImpl = this;

    SearchComponentImpl(MooseComponentImpl mooseComponentImpl) {
      this.mooseComponentImpl = mooseComponentImpl;
    }

    /**
     * A new factory per call. Each of the three inject targets gets its own, sharing the root's
     * cached search API and repositories.
     */
    SearchViewModel.Factory searchViewModelFactory() {
      return new SearchViewModel.Factory(mooseComponentImpl.providesSearchApiServiceProvider.get(), mooseComponentImpl.linesRepositoryProvider.get(), mooseComponentImpl.providesFavouritesRepositoryProvider.get());
    }

    @Override
    public void inject(SearchActivity searchActivity) {
      injectSearchActivity(searchActivity);
    }

    @Override
    public void inject(SearchResultsFragment searchResultsFragment) {
      injectSearchResultsFragment(searchResultsFragment);
    }

    @Override
    public void inject(LinesListFragment linesListFragment) {
      injectLinesListFragment(linesListFragment);
    }

    private SearchActivity injectSearchActivity(SearchActivity instance) {
      SearchActivity_MembersInjector.injectViewModelFactory(instance, searchViewModelFactory());
      return instance;
    }

    /**
     * Gets a new ViewModel factory plus the root's cached location repository.
     */
    private SearchResultsFragment injectSearchResultsFragment(SearchResultsFragment instance) {
      SearchResultsFragment_MembersInjector.injectViewModelFactory(instance, searchViewModelFactory());
      SearchResultsFragment_MembersInjector.injectLocationRepository(instance, mooseComponentImpl.providesLocationRepositoryProvider.get());
      return instance;
    }

    private LinesListFragment injectLinesListFragment(LinesListFragment instance) {
      LinesListFragment_MembersInjector.injectViewModelFactory(instance, searchViewModelFactory());
      return instance;
    }
  }

  // Collects the optional journey-planner module, then creates a child bound to the root.
  private static final class JourneyPlannerComponentBuilder implements JourneyPlannerComponent.Builder {
    private final MooseComponentImpl mooseComponentImpl;

    private JourneyPlannerModule journeyPlannerModule;

    private JourneyPlannerComponentBuilder(MooseComponentImpl mooseComponentImpl) {
      this.mooseComponentImpl = mooseComponentImpl;
    }

    @Override
    public JourneyPlannerComponentBuilder journeyPlannerModule(
        JourneyPlannerModule journeyPlannerModule) {
      // Rejects null. When this is never called, build() makes a default JourneyPlannerModule.
      this.journeyPlannerModule = Preconditions.checkNotNull(journeyPlannerModule);
      return this;
    }

    @Override
    public JourneyPlannerComponent build() {
      if (journeyPlannerModule == null) {
        this.journeyPlannerModule = new JourneyPlannerModule();
      }
      return new JourneyPlannerComponentImpl(mooseComponentImpl, journeyPlannerModule);
    }
  }

  // Journey-planner child. One cached ViewModel factory serves all seven inject targets, while
  // adapters and presenters are built for each injection.
  private static final class JourneyPlannerComponentImpl implements JourneyPlannerComponent {
    private final MooseComponentImpl mooseComponentImpl;

    private final JourneyPlannerComponentImpl journeyPlannerComponentImpl = this;

    Provider<SearchCriteriaOverlay> searchCriteriaOverlayProvider;

    Provider<PlanApiService> providesPlanApiServiceProvider;

    Provider<JourneyRepository> providesJourneyRepositoryProvider;

    /**
     * Cached per child, so search, results, plan, list, map, fares and activity injected from one
     * child share one ViewModel factory.
     */
    Provider<JourneyPlannerViewModel.Factory> factoryProvider;

    Provider<JourneyPlanMapOverlay> journeyPlanMapOverlayProvider;

    JourneyPlannerComponentImpl(MooseComponentImpl mooseComponentImpl,
        JourneyPlannerModule journeyPlannerModuleParam) {
      this.mooseComponentImpl = mooseComponentImpl;

      initialize(journeyPlannerModuleParam);

    }

    /**
     * This method and the presenter, adapter and map-card helpers below it each build a new object
     * per call, most with a newly built feature map.
     */
    SearchStatePresenter searchStatePresenter() {
      return new SearchStatePresenter(mooseComponentImpl.mapOfConfigFeatureKeyAndBoolean());
    }

    SearchUiPresenter searchUiPresenter() {
      return new SearchUiPresenter(mooseComponentImpl.mapOfConfigFeatureKeyAndBoolean());
    }

    SearchResultsAdapter searchResultsAdapter() {
      return new SearchResultsAdapter(mooseComponentImpl.mapOfConfigFeatureKeyAndBoolean());
    }

    SearchResultsUiPresenter searchResultsUiPresenter() {
      return new SearchResultsUiPresenter(mooseComponentImpl.mapOfConfigFeatureKeyAndBoolean());
    }

    /**
     * A new adapter per call, from a new feature map and the cached config repository.
     */
    ViewPlanAdapter viewPlanAdapter() {
      return new ViewPlanAdapter(mooseComponentImpl.mapOfConfigFeatureKeyAndBoolean(), mooseComponentImpl.providesConfigRepositoryProvider.get());
    }

    ViewPlanMapCardAdapter viewPlanMapCardAdapter() {
      return new ViewPlanMapCardAdapter(mooseComponentImpl.providesConfigRepositoryProvider.get());
    }

    /**
     * The plan API is assigned before the journey repository, which is assigned before the
     * ViewModel factory, following their dependency chain.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final JourneyPlannerModule journeyPlannerModuleParam) {
      this.searchCriteriaOverlayProvider = DoubleCheck.provider(SearchCriteriaOverlay_Factory.create());
      this.providesPlanApiServiceProvider = DoubleCheck.provider(JourneyPlannerModule_ProvidesPlanApiServiceFactory.create(journeyPlannerModuleParam, mooseComponentImpl.providesHalApiRetrofitProvider));
      // Combines the root's raw context provider, the plan API, the cached journey-planner
      // preference and the unscoped feature-map provider.
      this.providesJourneyRepositoryProvider = DoubleCheck.provider(JourneyPlannerModule_ProvidesJourneyRepositoryFactory.create(journeyPlannerModuleParam, mooseComponentImpl.contextProvider, providesPlanApiServiceProvider, mooseComponentImpl.journeyPlannerPreferenceProvider, mooseComponentImpl.providesConfigFeaturesProvider));
      this.factoryProvider = DoubleCheck.provider(JourneyPlannerViewModel_Factory_Factory.create(providesJourneyRepositoryProvider));
      this.journeyPlanMapOverlayProvider = DoubleCheck.provider(JourneyPlanMapOverlay_Factory.create());
    }

    @Override
    public void inject(SearchFragment searchFragment) {
      injectSearchFragment(searchFragment);
    }

    /**
     * The journey planner's SearchResultsFragment is fully qualified because the search feature's
     * fragment of the same simple name is imported.
     */
    @Override
    public void inject(com.fensanix.features.journeyplanner.ui.fragment.SearchResultsFragment searchResultsFragment) {
      injectSearchResultsFragment(searchResultsFragment);
    }

    @Override
    public void inject(ViewPlanFragment viewPlanFragment) {
      injectViewPlanFragment(viewPlanFragment);
    }

    @Override
    public void inject(ViewPlanListFragment viewPlanListFragment) {
      injectViewPlanListFragment(viewPlanListFragment);
    }

    @Override
    public void inject(ViewPlanMapFragment viewPlanMapFragment) {
      injectViewPlanMapFragment(viewPlanMapFragment);
    }

    @Override
    public void inject(FaresDialogFragment faresDialogFragment) {
      injectFaresDialogFragment(faresDialogFragment);
    }

    @Override
    public void inject(JourneyPlannerActivity journeyPlannerActivity) {
      injectJourneyPlannerActivity(journeyPlannerActivity);
    }

    /**
     * Sets six members. The overlay and ViewModel factory are cached per child, and the presenters
     * are new.
     */
    private SearchFragment injectSearchFragment(SearchFragment instance) {
      SearchFragment_MembersInjector.injectLocationRepository(instance, mooseComponentImpl.providesLocationRepositoryProvider.get());
      SearchFragment_MembersInjector.injectMappingPreferences(instance, mooseComponentImpl.mappingPreferencesProvider.get());
      SearchFragment_MembersInjector.injectSearchOverlay(instance, searchCriteriaOverlayProvider.get());
      SearchFragment_MembersInjector.injectStatePresenter(instance, searchStatePresenter());
      SearchFragment_MembersInjector.injectUiPresenter(instance, searchUiPresenter());
      SearchFragment_MembersInjector.injectViewModelFactory(instance, factoryProvider.get());
      return instance;
    }

    /**
     * Sets four members: a new adapter and UI presenter, the root's favourites repository and the
     * shared factory.
     */
    private com.fensanix.features.journeyplanner.ui.fragment.SearchResultsFragment injectSearchResultsFragment(
        com.fensanix.features.journeyplanner.ui.fragment.SearchResultsFragment instance) {
      com.fensanix.features.journeyplanner.ui.fragment.SearchResultsFragment_MembersInjector.injectAdapter(instance, searchResultsAdapter());
      com.fensanix.features.journeyplanner.ui.fragment.SearchResultsFragment_MembersInjector.injectFavouritesRepository(instance, mooseComponentImpl.providesFavouritesRepositoryProvider.get());
      com.fensanix.features.journeyplanner.ui.fragment.SearchResultsFragment_MembersInjector.injectViewModelFactory(instance, factoryProvider.get());
      com.fensanix.features.journeyplanner.ui.fragment.SearchResultsFragment_MembersInjector.injectUiPresenter(instance, searchResultsUiPresenter());
      return instance;
    }

    private ViewPlanFragment injectViewPlanFragment(ViewPlanFragment instance) {
      ViewPlanFragment_MembersInjector.injectViewModelFactory(instance, factoryProvider.get());
      return instance;
    }

    private ViewPlanListFragment injectViewPlanListFragment(ViewPlanListFragment instance) {
      ViewPlanListFragment_MembersInjector.injectViewModelFactory(instance, factoryProvider.get());
      ViewPlanListFragment_MembersInjector.injectAdapter(instance, viewPlanAdapter());
      return instance;
    }

    /**
     * Gives the cached plan overlay, the root's mapping preferences, the shared factory and a new
     * map-card adapter.
     */
    private ViewPlanMapFragment injectViewPlanMapFragment(ViewPlanMapFragment instance) {
      ViewPlanMapFragment_MembersInjector.injectOverlay(instance, journeyPlanMapOverlayProvider.get());
      ViewPlanMapFragment_MembersInjector.injectMappingPreferences(instance, mooseComponentImpl.mappingPreferencesProvider.get());
      ViewPlanMapFragment_MembersInjector.injectViewModelFactory(instance, factoryProvider.get());
      ViewPlanMapFragment_MembersInjector.injectAdapter(instance, viewPlanMapCardAdapter());
      return instance;
    }

    private FaresDialogFragment injectFaresDialogFragment(FaresDialogFragment instance) {
      FaresDialogFragment_MembersInjector.injectViewModelFactory(instance, factoryProvider.get());
      return instance;
    }

    private JourneyPlannerActivity injectJourneyPlannerActivity(JourneyPlannerActivity instance) {
      JourneyPlannerActivity_MembersInjector.injectViewModelFactory(instance, factoryProvider.get());
      return instance;
    }
  }

  // Collects the optional line-journey module, then creates a child bound to the root.
  private static final class LineJourneyComponentBuilder implements LineJourneyComponent.Builder {
    private final MooseComponentImpl mooseComponentImpl;

    private LineJourneyModule lineJourneyModule;

    private LineJourneyComponentBuilder(MooseComponentImpl mooseComponentImpl) {
      this.mooseComponentImpl = mooseComponentImpl;
    }

    @Override
    public LineJourneyComponentBuilder lineJourneyModule(LineJourneyModule lineJourneyModule) {
      // Rejects null. When this is never called, build() makes a default LineJourneyModule.
      this.lineJourneyModule = Preconditions.checkNotNull(lineJourneyModule);
      return this;
    }

    @Override
    public LineJourneyComponent build() {
      if (lineJourneyModule == null) {
        this.lineJourneyModule = new LineJourneyModule();
      }
      return new LineJourneyComponentImpl(mooseComponentImpl, lineJourneyModule);
    }
  }

  // Line-journey child. It caches its journey API, renderers and two overlays, and builds the
  // ViewModel factory for each injection.
  private static final class LineJourneyComponentImpl implements LineJourneyComponent {
    private final MooseComponentImpl mooseComponentImpl;

    private final LineJourneyComponentImpl lineJourneyComponentImpl = this;

    /**
     * Cached journey API service built from the root's Hal Retrofit. Every ViewModel factory from
     * this child wraps this single instance.
     */
    Provider<JourneyApiService> provideJourneyApiServiceProvider;

    Provider<StopMarkerRenderer> stopMarkerRendererProvider;

    Provider<LineVisitsOverlay> lineVisitsOverlayProvider;

    Provider<LinesProvider> providesLinesProvider;

    Provider<VehiclesProvider> providesVehiclesProvider;

    Provider<ShapesProvider> providesShapesProvider;

    Provider<VehicleMarkerRenderer> vehicleMarkerRendererProvider;

    Provider<LineRouteOverlay> lineRouteOverlayProvider;

    LineJourneyComponentImpl(MooseComponentImpl mooseComponentImpl,
        LineJourneyModule lineJourneyModuleParam) {
      this.mooseComponentImpl = mooseComponentImpl;

      initialize(lineJourneyModuleParam);

    }

    /**
     * A new factory per call. The list fragment, map fragment and activity each get their own, all
     * wrapping one cached journey API.
     */
    LineJourneyViewModel.Factory lineJourneyViewModelFactory() {
      return new LineJourneyViewModel.Factory(provideJourneyApiServiceProvider.get());
    }

    /**
     * The stop renderer is assigned before the visits overlay. The lines, vehicles and shapes
     * providers and the vehicle renderer are assigned before the route overlay.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final LineJourneyModule lineJourneyModuleParam) {
      this.provideJourneyApiServiceProvider = DoubleCheck.provider(LineJourneyModule_ProvideJourneyApiServiceFactory.create(lineJourneyModuleParam, mooseComponentImpl.providesHalApiRetrofitProvider));
      this.stopMarkerRendererProvider = DoubleCheck.provider(StopMarkerRenderer_Factory.create());
      // The visits overlay combines this child's stop renderer with the root's cached favourites
      // preference.
      this.lineVisitsOverlayProvider = DoubleCheck.provider(LineVisitsOverlay_Factory.create(stopMarkerRendererProvider, mooseComponentImpl.provideFavouritesPreferencesProvider));
      // The module builds the lines provider without any other dependency.
      this.providesLinesProvider = DoubleCheck.provider(LineJourneyModule_ProvidesLinesProviderFactory.create(lineJourneyModuleParam));
      this.providesVehiclesProvider = DoubleCheck.provider(LineJourneyModule_ProvidesVehiclesProviderFactory.create(lineJourneyModuleParam, mooseComponentImpl.providesVehiclesApiServiceProvider));
      this.providesShapesProvider = DoubleCheck.provider(LineJourneyModule_ProvidesShapesProviderFactory.create(lineJourneyModuleParam, mooseComponentImpl.providesShapeApiServiceProvider));
      this.vehicleMarkerRendererProvider = DoubleCheck.provider(VehicleMarkerRenderer_Factory.create());
      this.lineRouteOverlayProvider = DoubleCheck.provider(LineRouteOverlay_Factory.create(providesLinesProvider, providesVehiclesProvider, providesShapesProvider, vehicleMarkerRendererProvider));
    }

    @Override
    public void inject(LineJourneyListFragment lineJourneyListFragment) {
      injectLineJourneyListFragment(lineJourneyListFragment);
    }

    @Override
    public void inject(LineJourneyMapFragment lineJourneyMapFragment) {
      injectLineJourneyMapFragment(lineJourneyMapFragment);
    }

    @Override
    public void inject(LineJourneyActivity lineJourneyActivity) {
      injectLineJourneyActivity(lineJourneyActivity);
    }

    private LineJourneyListFragment injectLineJourneyListFragment(LineJourneyListFragment instance) {
      LineJourneyListFragment_MembersInjector.injectPromptPreferences(instance, mooseComponentImpl.providePromptPreferencesProvider.get());
      LineJourneyListFragment_MembersInjector.injectViewModelFactory(instance, lineJourneyViewModelFactory());
      return instance;
    }

    /**
     * Sets four members: a new factory, the two cached overlays and the root's mapping
     * preferences.
     */
    private LineJourneyMapFragment injectLineJourneyMapFragment(LineJourneyMapFragment instance) {
      LineJourneyMapFragment_MembersInjector.injectViewModelFactory(instance, lineJourneyViewModelFactory());
      LineJourneyMapFragment_MembersInjector.injectVisitsOverlay(instance, lineVisitsOverlayProvider.get());
      LineJourneyMapFragment_MembersInjector.injectJourneyOverlay(instance, lineRouteOverlayProvider.get());
      LineJourneyMapFragment_MembersInjector.injectOperatorPrefs(instance, mooseComponentImpl.mappingPreferencesProvider.get());
      return instance;
    }

    private LineJourneyActivity injectLineJourneyActivity(LineJourneyActivity instance) {
      LineJourneyActivity_MembersInjector.injectViewModelFactory(instance, lineJourneyViewModelFactory());
      return instance;
    }
  }

  // Collects the optional live-buses module, then creates a child bound to the root.
  private static final class LiveBusesComponentBuilder implements LiveBusesComponent.Builder {
    private final MooseComponentImpl mooseComponentImpl;

    private LiveBusesModule liveBusesModule;

    private LiveBusesComponentBuilder(MooseComponentImpl mooseComponentImpl) {
      this.mooseComponentImpl = mooseComponentImpl;
    }

    @Override
    public LiveBusesComponentBuilder liveBusesModule(LiveBusesModule liveBusesModule) {
      // Rejects null. When this is never called, build() makes a default LiveBusesModule.
      this.liveBusesModule = Preconditions.checkNotNull(liveBusesModule);
      return this;
    }

    @Override
    public LiveBusesComponent build() {
      if (liveBusesModule == null) {
        this.liveBusesModule = new LiveBusesModule();
      }
      return new LiveBusesComponentImpl(mooseComponentImpl, liveBusesModule);
    }
  }

  // Live-buses child. It caches renderers and one stop-buses overlay, and builds the ViewModel
  // factory for each injection.
  private static final class LiveBusesComponentImpl implements LiveBusesComponent {
    private final MooseComponentImpl mooseComponentImpl;

    private final LiveBusesComponentImpl liveBusesComponentImpl = this;

    /**
     * Cached per child. Both the overlay factory and the map fragment take this provider, so both
     * receive the same renderer instance.
     */
    Provider<StopMarkerRenderer> stopMarkerRendererProvider;

    Provider<LinesProvider> providesLinesProvider;

    Provider<VehiclesProvider> providesVehiclesProvider;

    Provider<ShapesProvider> providesShapesProvider;

    Provider<VehicleMarkerRenderer> vehicleMarkerRendererProvider;

    Provider<StopBusesMapOverlay> stopBusesMapOverlayProvider;

    LiveBusesComponentImpl(MooseComponentImpl mooseComponentImpl,
        LiveBusesModule liveBusesModuleParam) {
      this.mooseComponentImpl = mooseComponentImpl;

      initialize(liveBusesModuleParam);

    }

    /**
     * A new factory per call, wrapping the root's cached stops API service.
     */
    LiveBusesViewModel.Factory liveBusesViewModelFactory() {
      return new LiveBusesViewModel.Factory(mooseComponentImpl.providesStopsApiServiceProvider.get());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final LiveBusesModule liveBusesModuleParam) {
      this.stopMarkerRendererProvider = DoubleCheck.provider(StopMarkerRenderer_Factory.create());
      this.providesLinesProvider = DoubleCheck.provider(LiveBusesModule_ProvidesLinesProviderFactory.create(liveBusesModuleParam));
      this.providesVehiclesProvider = DoubleCheck.provider(LiveBusesModule_ProvidesVehiclesProviderFactory.create(liveBusesModuleParam, mooseComponentImpl.providesVehiclesApiServiceProvider));
      this.providesShapesProvider = DoubleCheck.provider(LiveBusesModule_ProvidesShapesProviderFactory.create(liveBusesModuleParam, mooseComponentImpl.providesShapeApiServiceProvider));
      this.vehicleMarkerRendererProvider = DoubleCheck.provider(VehicleMarkerRenderer_Factory.create());
      // The overlay takes six providers assigned above in this pass, including the root's
      // favourites preference.
      this.stopBusesMapOverlayProvider = DoubleCheck.provider(StopBusesMapOverlay_Factory.create(stopMarkerRendererProvider, mooseComponentImpl.provideFavouritesPreferencesProvider, providesLinesProvider, providesVehiclesProvider, providesShapesProvider, vehicleMarkerRendererProvider));
    }

    @Override
    public void inject(LiveBusesActivity liveBusesActivity) {
      injectLiveBusesActivity(liveBusesActivity);
    }

    @Override
    public void inject(LiveBusesMapFragment liveBusesMapFragment) {
      injectLiveBusesMapFragment(liveBusesMapFragment);
    }

    /**
     * Sets no fields on the overlay passed in. The map fragment receives its overlay from the
     * cached provider instead.
     */
    @Override
    public void inject(StopBusesMapOverlay stopBusesMapOverlay) {
    }

    private LiveBusesActivity injectLiveBusesActivity(LiveBusesActivity instance) {
      LiveBusesActivity_MembersInjector.injectViewModelFactory(instance, liveBusesViewModelFactory());
      return instance;
    }

    /**
     * Sets four members: a new factory, mapping preferences, the cached overlay and the shared
     * stop renderer.
     */
    private LiveBusesMapFragment injectLiveBusesMapFragment(LiveBusesMapFragment instance) {
      LiveBusesMapFragment_MembersInjector.injectViewModelFactory(instance, liveBusesViewModelFactory());
      LiveBusesMapFragment_MembersInjector.injectOperatorPrefs(instance, mooseComponentImpl.mappingPreferencesProvider.get());
      LiveBusesMapFragment_MembersInjector.injectLiveBusesMapOverlay(instance, stopBusesMapOverlayProvider.get());
      LiveBusesMapFragment_MembersInjector.injectStopMarkerRenderer(instance, stopMarkerRendererProvider.get());
      return instance;
    }
  }
}
