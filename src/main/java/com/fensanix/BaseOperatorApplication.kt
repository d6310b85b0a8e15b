/*
 * Boots the Android application. It builds the Dagger components for each feature area from a
 * shared set of module objects. It then assembles the UI modules, navigation overlay, settings
 * (about) items and launcher shortcuts from the remote config feature flags. onCreate runs
 * initComponents before setup, because setup and the module init hooks read the config, user and
 * other components those calls create. Flows collected in the framework's shared scope re-run
 * setup when the config changes or when the signed-in user's tester status flips, and each setup
 * step fills a fresh list before swapping it into the framework-owned one in a single synchronized
 * block. After the components exist, onCreate injects the worker factory, then starts WorkManager,
 * the Maps SDK and the tracker, and initialises each UI module.
 */
package com.fensanix

import android.app.Activity
import android.content.Context
import android.content.pm.ShortcutInfo
import android.content.res.Configuration
import android.os.Build
import androidx.work.WorkManager
import androidx.work.WorkerFactory
import com.fensanix.api.di.ApiComponent
import com.fensanix.api.di.ApiModule
import com.fensanix.api.di.ApiModuleProvider
import com.fensanix.api.di.DaggerApiComponent
import com.fensanix.api.provider.ContextLocaleProvider
import com.fensanix.config.api.ConfigApiKey
import com.fensanix.config.api.ConfigFeatureKey
import com.fensanix.config.api.ConfigTokenKey
import com.fensanix.config.di.ConfigComponent
import com.fensanix.config.di.ConfigModule
import com.fensanix.config.di.ConfigModuleProvider
import com.fensanix.config.di.DaggerConfigComponent
import com.fensanix.config.di.configComponent
import com.fensanix.core.data.UserConstants
import com.fensanix.core.data.di.CoreDataComponent
import com.fensanix.core.data.di.CoreDataModule
import com.fensanix.core.data.di.CoreDataModuleProvider
import com.fensanix.core.data.di.DaggerCoreDataComponent
import com.fensanix.core.data.di.coreDataComponent
import com.fensanix.di.AppApiModule
import com.fensanix.di.AppComponent
import com.fensanix.di.AppConfigModule
import com.fensanix.di.AppModule
import com.fensanix.di.AppModuleProvider
import com.fensanix.di.AppMooseModule
import com.fensanix.di.AppNotificationModule
import com.fensanix.di.DaggerAppComponent
import com.fensanix.di.appComponent
import com.fensanix.events.di.DaggerEventsComponent
import com.fensanix.events.di.EventsComponent
import com.fensanix.events.di.EventsConstants
import com.fensanix.events.di.EventsModule
import com.fensanix.events.di.EventsModuleProvider
import com.fensanix.events.di.eventsComponent
import com.fensanix.events.util.AdvertHelper
import com.fensanix.features.checkout.di.Checkout2Component
import com.fensanix.features.checkout.di.Checkout2Module
import com.fensanix.features.checkout.di.Checkout2ModuleProvider
import com.fensanix.features.checkout.di.DaggerCheckout2Component
import com.fensanix.features.checkout.di.checkout2Component
import com.fensanix.features.common.di.CommonComponent
import com.fensanix.features.common.di.CommonModule
import com.fensanix.features.common.di.CommonModuleProvider
import com.fensanix.features.common.di.DaggerCommonComponent
import com.fensanix.features.common.di.commonComponent
import com.fensanix.features.omni_search.di.DaggerSearchComponent
import com.fensanix.features.omni_search.di.SearchComponent
import com.fensanix.features.omni_search.di.SearchModule
import com.fensanix.features.omni_search.di.SearchModuleProvider
import com.fensanix.features.omni_search.di.searchComponent
import com.fensanix.features.tickets.ui.view.BarcodeView
import com.fensanix.framework.BaseFrameworkApplication
import com.fensanix.framework.di.DaggerFrameworkComponent
import com.fensanix.framework.di.FrameworkModule
import com.fensanix.framework.di.UiModule
import com.fensanix.framework.framework
import com.fensanix.framework.ui.AboutItem
import com.fensanix.framework.ui.HeaderAboutItem
import com.fensanix.framework.ui.navigationdrawer.model.LinkItem
import com.fensanix.framework.ui.navigationdrawer.model.MenuItem
import com.fensanix.framework.util.ExtraAboutItems
import com.fensanix.framework.util.feedback.FeedbackUtils
import com.fensanix.framework.util.tracking.FirebaseTracker
import com.fensanix.locales.AppLocale
import com.fensanix.locales.str
import com.fensanix.moose.di.DaggerMooseComponent
import com.fensanix.moose.di.MooseComponent
import com.fensanix.moose.di.MooseConstants
import com.fensanix.moose.di.MooseModule
import com.fensanix.moose.di.MooseModuleProvider
import com.fensanix.moose.di.mooseComponent
import com.fensanix.moose.ui.shortcuts.FavouritesShortcut
import com.fensanix.moose.ui.shortcuts.JourneyPlanShortcut
import com.fensanix.moose.ui.shortcuts.ServicesShortcut
import com.fensanix.notifications.di.DaggerNotificationComponent
import com.fensanix.notifications.di.NotificationComponent
import com.fensanix.notifications.di.NotificationModule
import com.fensanix.notifications.di.NotificationModuleProvider
import com.fensanix.notifications.di.notificationComponent
import com.fensanix.puffin.di.DaggerPuffinComponent
import com.fensanix.puffin.di.PuffinComponent
import com.fensanix.puffin.di.PuffinConstants
import com.fensanix.puffin.di.PuffinModule
import com.fensanix.puffin.di.PuffinModuleProvider
import com.fensanix.puffin.di.puffinComponent
import com.fensanix.puffin.ui.shortcuts.TicketListShortcut
import com.fensanix.puffin.ui.shortcuts.TicketShortcut
import com.fensanix.user.di.DaggerUserComponent
import com.fensanix.user.di.UserComponent
import com.fensanix.user.di.UserModule
import com.fensanix.user.di.UserModuleProvider
import com.fensanix.user.di.userComponent
import com.google.android.gms.maps.MapsInitializer
import javax.inject.Inject
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

/**
 * Application class acting as every module and component provider interface it implements; it is
 * open and its module fields are overridable vars, so a subclass can supply different module
 * objects before the components are built from them.
 */
open class BaseOperatorApplication :
    BaseFrameworkApplication(),
    ConfigModuleProvider, CoreDataModuleProvider,
    ApiModuleProvider,
    MooseModuleProvider,
    PuffinModuleProvider,
    UserModuleProvider,
    EventsModuleProvider,
    CommonModuleProvider,
    NotificationModuleProvider,
    Checkout2ModuleProvider,
    SearchModuleProvider,
    AppModuleProvider {

    /**
     * Built around this application; handed to initFrameworkComponent, to most component builders
     * and to the lazy checkout and search components.
     */
    override val frameworkModule: FrameworkModule = AppFramework(this)

    /**
     * Module fields are plain values read at the moment each component is built, so assigning a
     * new module after its component exists has no effect on that component. Several hold
     * app-specific subtypes of the library module types.
     */
    override var apiModule: ApiModule = AppApiModule()
    override var configModule: ConfigModule = AppConfigModule(this)
    override var coreDataModule: CoreDataModule = CoreDataModule()

    override var mooseModule: MooseModule = AppMooseModule()

    override var puffinModule: PuffinModule = PuffinModule()
    override var userModule: UserModule = UserModule()
    override var eventsModule: EventsModule = EventsModule()
    override var appModule: AppModule = AppModule()
    override var commonModule: CommonModule = CommonModule()
    override var notificationModule: NotificationModule = AppNotificationModule()
    override val checkout2Module: Checkout2Module by lazy { Checkout2Module() }
    /**
     * Built on the first read of this property from the module fields as they are at that moment;
     * reassigning those fields afterwards does not rebuild it.
     */
    override val checkout2Component: Checkout2Component by lazy {
        DaggerCheckout2Component.builder()
            .context(this)
            .framework(frameworkModule)
            .api(apiModule)
            .config(configModule)
            .coreData(coreDataModule)
            .checkout(checkout2Module)
            .build()
    }
    override val searchModule: SearchModule by lazy { SearchModule() }
    /**
     * Same lazy build as the checkout component, with the search module in place of the checkout
     * module.
     */
    override val searchComponent: SearchComponent by lazy {
        DaggerSearchComponent.builder()
            .context(this)
            .framework(frameworkModule)
            .api(apiModule)
            .config(configModule)
            .coreData(coreDataModule)
            .search(searchModule)
            .build()
    }

    /**
     * Each component stays null until its init method runs from initComponents; code below that
     * uses !! on these fields must run after that.
     */
    override var apiComponent: ApiComponent? = null
    override var configComponent: ConfigComponent? = null
    override var coreDataComponent: CoreDataComponent? = null
    override var mooseComponent: MooseComponent? = null
    override var puffinComponent: PuffinComponent? = null
    override var userComponent: UserComponent? = null
    override var eventsComponent: EventsComponent? = null
    override var appComponent: AppComponent? = null
    override var commonComponent: CommonComponent? = null
    override var notificationComponent: NotificationComponent? = null

    /**
     * Filled by appComponent!!.inject(this) in onCreate; because it is lateinit, reading it before
     * that injection throws. Passed to WorkManager as its worker factory.
     */
    @Inject
    lateinit var workerInjectorFactory: WorkerFactory

    /**
     * Takes its module from initNotificationModule, while initMooseComponent passes the
     * notificationModule field itself.
     */
    override fun initNotificationComponent() {
        notificationComponent = DaggerNotificationComponent.builder()
            .context(this)
            .api(apiModule)
            .config(configModule)
            .coreData(coreDataModule)
            .notifications(initNotificationModule())
            .build()
    }

    /**
     * Needs only the context and the api module, so it can be built first.
     */
    override fun initApiComponent() {
        apiComponent = DaggerApiComponent.builder()
            .context(this)
            .api(apiModule)
            .build()
    }

    /**
     * Once the component exists, loadAppConfig asks it for the config repository, before any
     * feature component is built.
     */
    override fun initConfigComponent() {
        configComponent = DaggerConfigComponent.builder()
            .context(this)
            .config(configModule)
            .build()

        loadAppConfig()
    }

    override fun initCoreDataComponent() {
        coreDataComponent = DaggerCoreDataComponent.builder()
            .context(this)
            .api(apiModule)
            .config(configModule)
            .coreData(coreDataModule)
            .build()
    }

    /**
     * Assigns the inherited frameworkComponent, whose shared scope the flows in onCreate and
     * updateAppConfig launch into through !!.
     */
    override fun initFrameworkComponent() {
        frameworkComponent = DaggerFrameworkComponent.builder()
            .context(this)
            .framework(frameworkModule)
            .build()
    }

    /**
     * initMooseModule is called inside the builder, so its advert hooks are installed while this
     * component is built; that hook reads config features, which is why initConfigComponent must
     * already have run.
     */
    override fun initMooseComponent() {
        mooseComponent = DaggerMooseComponent.builder()
            .context(this)
            .framework(frameworkModule)
            .api(apiModule)
            .config(configModule)
            .coreData(coreDataModule)
            .moose(initMooseModule())
            .notification(notificationModule)
            .build()
    }

    /**
     * When the config enables thingsToDo, sets the search advert layout and two MooseConstants
     * hooks that share one captured advertHelper variable. The set-up hook creates and sets up a
     * helper on its first call and forwards every query and location to it. The remove hook
     * destroys the helper and clears the variable, so the next search creates a fresh one. With
     * the flag false or absent, those MooseConstants fields are left as they were. The provider's
     * default implementation then supplies the returned module.
     */
    override fun initMooseModule(): MooseModule {
        if (MooseConstants.configComponent().features()[ConfigFeatureKey.thingsToDo] == true) {
            var advertHelper: AdvertHelper? = null
            MooseConstants.searchAdvertLayout = R.layout.advert_search
            MooseConstants.setUpSearchAdvertHelper = { view, query, location ->
                if (advertHelper == null) {
                    advertHelper = AdvertHelper().apply {
                        setUp(this@BaseOperatorApplication, view)
                    }
                }
                advertHelper?.search(query, location)
            }
            MooseConstants.removeSearchAdvertHelper = {
                advertHelper?.destroy()
                advertHelper = null
            }
        }
        // The super<MooseModuleProvider> qualifier selects that interface's default implementation
        // explicitly.
        return super<MooseModuleProvider>.initMooseModule()
    }

    /**
     * Same dependencies as the moose component minus the notification module; the puffin module
     * comes from initPuffinModule.
     */
    override fun initPuffinComponent() {
        puffinComponent = DaggerPuffinComponent.builder()
            .context(this)
            .framework(frameworkModule)
            .api(apiModule)
            .config(configModule)
            .coreData(coreDataModule)
            .puffin(initPuffinModule())
            .build()
    }

    /**
     * Sends the puffin library's location requests to the moose handler with applicationContext
     * rather than an activity context, then returns the provider's default module.
     */
    override fun initPuffinModule(): PuffinModule {
        PuffinConstants.directUserToLocation = { locationName, location ->
            MooseConstants.directUserToLocation(applicationContext, locationName, location)
        }
        return super<PuffinModuleProvider>.initPuffinModule()
    }

    override fun initUserComponent() {
        userComponent = DaggerUserComponent.builder()
            .context(this)
            .framework(frameworkModule)
            .api(apiModule)
            .config(configModule)
            .coreData(coreDataModule)
            .user(initUserModule())
            .build()
    }

    /**
     * Copies the clientId token from the config into UserConstants before the user module is
     * created; an absent token becomes an empty string. Reading configComponent() here depends on
     * initConfigComponent having run.
     */
    override fun initUserModule(): UserModule {
        UserConstants.clientId = configComponent().tokens()[ConfigTokenKey.clientId] ?: ""
        return super<UserModuleProvider>.initUserModule()
    }

    override fun initEventsComponent() {
        eventsComponent = DaggerEventsComponent.builder()
            .context(this)
            .framework(frameworkModule)
            .config(configModule)
            .api(apiModule)
            .events(initEventsModule())
            .build()
    }

    /**
     * Same location routing as initPuffinModule, for the events library.
     */
    override fun initEventsModule(): EventsModule {
        EventsConstants.directUserToLocation = { locationName, location ->
            MooseConstants.directUserToLocation(applicationContext, locationName, location)
        }
        return super<EventsModuleProvider>.initEventsModule()
    }

    /**
     * Passes the commonModule field as is, with no init hook.
     */
    override fun initCommonComponent() {
        commonComponent = DaggerCommonComponent.builder()
            .context(this)
            .framework(frameworkModule)
            .config(configModule)
            .api(apiModule)
            .coreData(coreDataModule)
            .common(commonModule)
            .build()
    }

    override fun initAppComponent() {
        appComponent = DaggerAppComponent.builder()
            .context(this)
            .framework(frameworkModule)
            .config(configModule)
            .api(apiModule)
            .coreData(coreDataModule)
            .app(initAppModule())
            .build()
    }

    /**
     * Asks the config repository to check for updates, then launches a collection that copies each
     * emitted operator into the mapping preferences. Every call starts another collector in the
     * shared scope. When appComponent is null the safe-call chain stops before launchIn, so the
     * frameworkComponent!! argument is not evaluated.
     */
    override fun updateAppConfig() {
        configComponent?.configRepository()?.checkForUpdates()
        appComponent?.operatorRepository()?.operatorFlow?.onEach {
            appComponent?.mappingPrefs()?.updateFrom(it)
        }?.launchIn(frameworkComponent!!.sharedScope())
    }

    /**
     * Only requests the repository from the component and discards it; a null component makes this
     * a no-op.
     */
    override fun loadAppConfig() {
        configComponent?.configRepository()
    }

    /**
     * Builds the ordered UI module list from the current flags, then replaces the contents of
     * modules. A flag counts as on only when its value is true, so a missing key hides the
     * feature. The common, app and demo modules are always added first. Nulls from any accessor
     * are dropped when copying.
     */
    override fun setupModules(modules: List<UiModule>) {
        val newModules = mutableListOf<UiModule?>()
        val features = newModules.configComponent().features()

        newModules += commonComponent().commonUiModule()
        newModules += newModules.appComponent().appUiModule()
        newModules += newModules.appComponent().demoUiModule()

        // Example: with decommissioned true the result is common, app, demo, decommissioned,
        // whatever the other flags say.
        if (features[ConfigFeatureKey.decommissioned] == true) {
            newModules += newModules.appComponent().decommissionedUiModule()
        } else {
            newModules += newModules.appComponent().updateUiModule()

            newModules += newModules.appComponent().aboutUiModule()

            newModules += newModules.appComponent().licenceUiModule()

            newModules += newModules.mooseComponent().departuresUiModule()

            if (features[ConfigFeatureKey.passengerDisruptions] == true) {
                newModules += newModules.mooseComponent().disruptionsUiModule()
            }
            if (features[ConfigFeatureKey.explore] == true) {
                newModules += newModules.mooseComponent().exploreUiModule()
            }
            if (features[ConfigFeatureKey.favourites] == true) {
                newModules += newModules.mooseComponent().favouritesUiModule()
            }
            if (features[ConfigFeatureKey.journeyPlanner] == true) {
                newModules += newModules.mooseComponent().journeyPlannerUiModule()
            }
            newModules += newModules.mooseComponent().lineJourneyUiModule()

            if (features[ConfigFeatureKey.liveBuses] == true) {
                newModules += newModules.mooseComponent().liveBusesUiModule()
            }

            // Exactly one search module is added: the separate lazy search component's in preview,
            // otherwise the moose one.
            if (newModules.configComponent().isInPreview()) {
                newModules += searchComponent().searchUiModule()
            } else {
                newModules += newModules.mooseComponent().searchUiModule()
            }

            if (features[ConfigFeatureKey.servicesList] == true) {
                newModules += newModules.mooseComponent().servicesUiModule()
            }
            if (features[ConfigFeatureKey.serviceTimetable] == true) {
                newModules += newModules.mooseComponent().timetablesUiModule()
            }

            if (features[ConfigFeatureKey.contactless] == true) {
                newModules += newModules.puffinComponent().contactlessUiModule()
            }

            if (features[ConfigFeatureKey.subscriptions] == true) {
                newModules += newModules.puffinComponent().subscriptionsUiModule()
            }

            // The mobile tickets flag alone brings in checkout plus five puffin modules together.
            if (features[ConfigFeatureKey.mobileTickets] == true) {
                newModules += checkout2Component().checkoutUiModule()
                newModules += newModules.puffinComponent().coverageUiModule()
                newModules += newModules.puffinComponent().permitsUiModule()
                newModules += newModules.puffinComponent().ticketsUiModule()
                newModules += newModules.puffinComponent().verificationUiModule()
                newModules += newModules.puffinComponent().vouchersUiModule()
            }

            if (features[ConfigFeatureKey.userAccounts] == true) {
                newModules += newModules.userComponent().loginUiModule()
            }

            if (features[ConfigFeatureKey.thingsToDo] == true) {
                newModules += newModules.eventsComponent().attractionsUiModule()
            }
            if (features[ConfigFeatureKey.rewards] == true) {
                newModules += newModules.eventsComponent().rewardsUiModule()
            }
            // Terms and notifications are added in every non-decommissioned config, after all
            // flag-dependent modules.
            newModules += newModules.userComponent().termsUiModule()
            newModules += notificationComponent().notificationUiModule()
        }

        // A read-only list is left unchanged, though the modules above have already been
        // requested.
        if (modules !is MutableList) return

        // Clear and addAll run under the list's own monitor, so code that also synchronizes on
        // this list never sees it half filled.
        synchronized(modules) {
            modules.clear()
            modules.addAll(newModules.filterNotNull())
        }
    }

    /**
     * On API 25 and above, where ShortcutInfo exists, builds the launcher shortcuts from the flags
     * and swaps them into shortcuts; on older devices the list is not touched. A decommissioned
     * config leaves the new list empty, so the existing shortcuts are cleared.
     */
    override fun setupAppShortcuts(shortcuts: List<ShortcutInfo>) {
        if (Build.VERSION.SDK_INT >= 25) {
            val newShortcuts = mutableListOf<ShortcutInfo?>()
            val features = newShortcuts.configComponent().features()
            // The test is != true, so a missing decommissioned key counts as not decommissioned,
            // matching setupModules.
            if (features[ConfigFeatureKey.decommissioned] != true) {
                if (features[ConfigFeatureKey.mobileTickets] == true) {
                    // Prefers the single ticket shortcut and falls back to the ticket list
                    // shortcut when TicketShortcut.create returns null; a null from both is
                    // dropped by filterNotNull.
                    newShortcuts.add(
                        TicketShortcut.create(applicationContext)
                            ?: TicketListShortcut.create(applicationContext)
                    )
                }
                if (features[ConfigFeatureKey.favourites] == true) {
                    newShortcuts.add(FavouritesShortcut.create(applicationContext))
                }
                if (features[ConfigFeatureKey.journeyPlanner] == true) {
                    newShortcuts.add(JourneyPlanShortcut.create(applicationContext))
                }
                if (features[ConfigFeatureKey.servicesList] == true) {
                    newShortcuts.add(ServicesShortcut.create(applicationContext))
                }
            }

            if (shortcuts is MutableList) {
                synchronized(shortcuts) {
                    shortcuts.clear()
                    shortcuts.addAll(newShortcuts.filterNotNull())
                }
            }
        }
    }

    /**
     * Builds the settings items in sections: ticketing, user, terms with version details, then
     * staff tools. Each section is guarded by flags, login state or roles, and the result is
     * swapped into items the same way setupModules does.
     */
    override fun setupAboutItems(items: List<AboutItem>) {
        val newItems = mutableListOf<AboutItem?>()
        val features = newItems.configComponent().features()

        if (features[ConfigFeatureKey.mobileTickets] == true) {
            newItems += HeaderAboutItem(str(R.string.ticketing_settings_section))
            // The vouchers module returns several items: its first entry appears only for a
            // logged-in user, its last entry always. Example: with [A, B], a logged-in user with
            // subscriptions and card management on gets header, A, subscriptions, checkout,
            // permits, B, verification; a logged-out user gets header, B.
            val allItems = newItems.puffinComponent().vouchersUiModule().aboutItem()

            if (applicationContext.coreDataComponent().userRepository().isLoggedIn()) {
                allItems.getOrNull(0)?.let { newItems.add(it) }
                if (features[ConfigFeatureKey.subscriptions] == true) {
                    newItems += newItems.puffinComponent().subscriptionsUiModule().aboutItem()
                }
                if (features[ConfigFeatureKey.paymentCardManagement] == true) {
                    newItems += checkout2Component().checkoutUiModule().aboutItem()
                }
                newItems += newItems.puffinComponent().permitsUiModule().aboutItem()
            }

            allItems.lastOrNull()?.let { newItems.add(it) }

            if (applicationContext.coreDataComponent().userRepository().isLoggedIn()) {
                newItems += newItems.puffinComponent().verificationUiModule().aboutItem()
            }
        }
        // The initial screen and dark theme items are constructed here directly, while the rest of
        // this section comes from UI modules.
        if (features[ConfigFeatureKey.userAccounts] == true) {
            newItems += HeaderAboutItem(str(R.string.user_settings_section))

            newItems += InitialScreenAboutItem()

            newItems += DarkThemeAboutItem()

            newItems += notificationComponent().notificationUiModule().aboutItem()
            newItems += newItems.userComponent().accountUiModule().aboutItem()
            newItems += newItems.userComponent().loginUiModule().aboutItem()
        }

        // The terms section, licence and version details are added for every config and user.
        newItems += HeaderAboutItem(str(R.string.terms_settings_section))

        newItems += newItems.userComponent().termsUiModule().aboutItem()

        newItems += newItems.appComponent().licenceUiModule().aboutItem()

        // The version label is a fixed literal; the same text begins the app_version entry in the
        // feedback map.
        newItems += ExtraAboutItems.getAppVersionAboutItem("112 (54452)")
        newItems += ExtraAboutItems.getGitHashAboutItem()
        newItems += ExtraAboutItems.getAppPackageAboutItem()

        val userRepository = newItems.coreDataComponent().userRepository()
        // A missing user or missing roles counts as false. The staff section appears for any of
        // the admin and engineer roles.
        val isAdmin = userRepository.getLastUser()?.roles?.contains("ROLE_ADMIN") ?: false
        val isEngineer = userRepository.getLastUser()?.roles?.contains("ROLE_ENGINEER") ?: false
        // Uses a literal header rather than str(...); the section adds the demo module's item and
        // the ExtraAboutItems tools that take the application context.
        if (isAdmin || isEngineer) {
            newItems += HeaderAboutItem("Staff features")

            newItems += newItems.appComponent().demoUiModule().aboutItem()

            newItems += ExtraAboutItems.getHeartbeatStateAboutItem()
            newItems += ExtraAboutItems.getPreferenceClearerAboutItem(applicationContext)
            newItems += ExtraAboutItems.getScreenshotModeAboutItem(applicationContext)
            newItems += ExtraAboutItems.getConfigAboutItem(applicationContext)
            newItems += ExtraAboutItems.getClearConfigAboutItem(applicationContext)
        }

        // As in setupModules, a read-only list stays unchanged.
        if (items !is MutableList) return

        synchronized(items) {
            items.clear()
            items.addAll(newItems.filterNotNull())
        }
    }

    /**
     * Adds or overwrites the feedback entry keyed by R.id.menu_feedback in a mutable overlay; any
     * other map is ignored. The link lambda builds the URL only when invoked and yields an empty
     * string when FeedbackUtils returns null.
     */
    override fun setupNavigation(overlay: Map<Int, MenuItem>) {
        if (overlay !is MutableMap) return

        overlay[R.id.menu_feedback] = LinkItem {
            FeedbackUtils.createFeedbackUrl(applicationContext, "NavigationDrawer") ?: ""
        }.apply {
            this.order = 990
            this.iconRes = R.drawable.ic_nav_feedback
            this.extraIconRes = R.drawable.ic_nav_external_link
            this.extraIconDescription = R.string.content_description_external_link
            this.title = R.string.give_feedback_title
        }
    }

    /**
     * Order matters: api first, then config, which also loads the config, then core data. The
     * moose and user module hooks read config values, and the notification component is built
     * last.
     */
    override fun initComponents() {
        initApiComponent()
        initConfigComponent()
        initCoreDataComponent()
        initCommonComponent()
        initMooseComponent()
        initPuffinComponent()
        initUserComponent()
        initEventsComponent()
        initAppComponent()
        initNotificationComponent()
    }

    /**
     * Rebuilds the framework lists from the current config. It runs from onCreate and again on
     * config emissions and tester changes, so each step replaces content rather than appending.
     */
    override fun setup() {
        setupModules(framework().uiModules())
        setupNavigation(framework().navigationOverlay())
        setupAboutItems(appComponent().aboutItems())
        setupAppShortcuts(framework().appShortcuts())
    }

    /**
     * Rebuilds the locale provider from this application after every configuration change, such as
     * a locale switch.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        AppLocale.localeProvider = ContextLocaleProvider(this)
    }

    override fun onCreate() {
        super.onCreate()

        // Installed before initComponents and setup run; onConfigurationChanged replaces it later.
        AppLocale.localeProvider = ContextLocaleProvider(applicationContext)

        initComponents()
        setup()

        // Every config emission re-runs setup. flowOn(Dispatchers.Main) moves the onEach above it
        // onto the main thread, and the collection lives in the framework's shared scope.
        configComponent?.configRepository()?.configFlow()?.onEach {
            setup()
        }?.flowOn(Dispatchers.Main)?.launchIn(frameworkComponent!!.sharedScope())

        // The config's testOverride follows whether the current user is a tester, and a null user
        // counts as not a tester. Only a change reloads the config and re-runs setup, for example
        // false to true when a tester signs in. For any non-null user, every emission also
        // initialises the tickets module and refreshes tickets from the API.
        coreDataComponent?.userRepository()?.userFlow()?.onEach { user ->
            val isTester = user != null && user.isTester
            val previousOverride = configComponent?.configRepository()?.testOverride ?: false
            configComponent?.configRepository()?.testOverride = isTester
            if (previousOverride != isTester) {
                configComponent?.configRepository()?.reload()
                setup()
            }
            if (user != null) {
                puffinComponent?.ticketsUiModule()?.initialise()
                coreDataComponent?.userTicketsRepository()?.refreshFromApi()
            }
        }?.flowOn(Dispatchers.Main)?.launchIn(frameworkComponent!!.sharedScope())

        // Must precede WorkManager.initialize, which reads the lateinit worker factory filled
        // here; appComponent is non-null once initComponents has run.
        appComponent!!.inject(this)

        // Starts WorkManager with a configuration that uses the injected factory; WorkManager
        // accepts this once per process and throws on a second call.
        WorkManager.initialize(
            this,
            androidx.work.Configuration.Builder()
                .setWorkerFactory(workerInjectorFactory)
                .build()
        )

        // Cancels any work still queued under these three tags.
        WorkManager.getInstance(this).apply {
            cancelAllWorkByTag("heartbeat-job")
            cancelAllWorkByTag("heartbeat-notification-job")
            cancelAllWorkByTag("expired-ticket-job")
        }

        // Initialise the Maps SDK with the latest renderer
        MapsInitializer.initialize(applicationContext, MapsInitializer.Renderer.LATEST, null)

        // The tracker receives flows mapped to the user id (null when signed out), whether any
        // favourites exist and the config version as text. It also gets fixed properties read once
        // here, so the notification preference values in the map do not follow later changes.
        val sharedScope = framework().sharedScope()
        val tracker = FirebaseTracker(this, sharedScope)
        tracker.init(
            tracker.coreDataComponent().userRepository().userFlow().map {
                it?.userId
            },
            tracker.coreDataComponent().favouritesRepository().favouritesFlow().map {
                it.isNotEmpty()
            },
            tracker.configComponent().configRepository().configFlow().map {
                it.version.toString()
            },
            mapOf(
                "pta_prompt_dismissed" to
                    notificationComponent().notificationPreferenceRepository().travelUpdatesDismissed.toString(),
                "pta_opted_in" to
                    notificationComponent().notificationPreferenceRepository().travelUpdatesEnabled.toString(),
                "scale_factor" to BarcodeView.scaleFactor.name
            )
        )
        // Published as the framework's default tracker only after init has received its inputs.
        FrameworkModule.defaultTracker = tracker

        // Copies the module list first, so initialise runs over a snapshot even if a flow re-runs
        // setup and replaces the list meanwhile.
        framework().uiModules().toImmutableList().forEach {
            it.initialise()
        }

        // Runs last, after every module in the snapshot has been initialised.
        postCreate()
    }

    /**
     * FrameworkModule for this application; it keeps the context to reach the core data component
     * when building feedback details.
     */
    open class AppFramework(val context: Context) : FrameworkModule() {

        override fun providesLaunchActivity(): Class<out Activity> = LaunchActivity::class.java

        override fun providesBuildName() = "112"

        /**
         * The config value must be a String or absent, because any other type throws here.
         */
        override fun providesFeedbackUrl() = configComponent().apis()[ConfigApiKey.feedbackUrl]

        /**
         * Returns a function rather than a map, so each call builds a new HashMap with the config
         * version and access token current at that moment; a missing token is sent as an empty
         * string.
         */
        override fun providesFeedbackMap(): () -> HashMap<String, String> = {
            hashMapOf<String, String>().apply {
                put("app_version", "112 (54452) - ${configComponent().configRepository().version()}")
                put("access_token", context.coreDataComponent().userRepository().getToken() ?: "")
            }
        }
    }
}
