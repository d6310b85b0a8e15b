/*
 * Drives notification settings, push registration and open tracking through the app's own classes
 * against a local API server. The server is started per test instance and stopped after each test.
 * setUp wires the framework graph, locale, client id and notification permission, then points the
 * application at the server and builds the notification graph. A new push token is then fed in
 * through the messaging service. logIn registers and signs in a user, viewModel builds the
 * settings view model from the graph's preference providers, and await polls the main looper until
 * a condition yields a value. Server-side effects are read back from the server's data set keyed
 * by a prefix of the token.
 */
package com.fensanix.notifications

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import com.fensanix.api.ApiResponse
import com.fensanix.api.di.ApiModule
import com.fensanix.api.provider.ContextLocaleProvider
import com.fensanix.config.api.ConfigFeatureKey
import com.fensanix.core.data.UserConstants
import com.fensanix.core.data.di.DaggerCoreDataComponent
import com.fensanix.core.data.repository.UserRepository
import com.fensanix.framework.BaseFrameworkApplication
import com.fensanix.framework.di.DaggerFrameworkComponent
import com.fensanix.framework.di.FrameworkModule
import com.fensanix.locales.AppLocale
import com.fensanix.notifications.api.provider.NotificationListPromptProvider
import com.fensanix.notifications.api.provider.NotificationPreferenceProvider
import com.fensanix.notifications.api.provider.NotificationPreferenceProvider.Preference.PreferenceItem
import com.fensanix.notifications.api.provider.ServerNotificationPreferenceProvider
import com.fensanix.notifications.di.NotificationComponent
import com.fensanix.notifications.di.NotificationUiModule
import com.fensanix.notifications.service.NotificationMessagingService
import com.fensanix.notifications.ui.viewmodel.NotificationSettingsViewModel
import com.fensanix.notifications.ui.viewmodel.ViewAction
import com.fensanix.notifications.ui.viewmodel.ViewState
import com.fensanix.stubs.server.LocalApiServer
import com.fensanix.stubs.server.PushData
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * G1: the settings list shows the server's push categories and a switched category is saved on
 * the registered device. G2: a push message's notification, once opened, is reported to the
 * server. Both through the app's own classes against the local API server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = NotificationTestApp::class)
class NotificationSettingsTest {

    private val app: NotificationTestApp = ApplicationProvider.getApplicationContext()
    /**
     * JUnit makes a new instance for each test, so every test starts its own server here and
     * tearDown stops it.
     */
    private val server = LocalApiServer().start()
    private lateinit var component: NotificationComponent
    private lateinit var userRepository: UserRepository

    @Before
    fun setUp() {
        BaseFrameworkApplication.appContext = app
        BaseFrameworkApplication.frameworkComponent =
            DaggerFrameworkComponent.builder().context(app).framework(FrameworkModule()).build()
        AppLocale.localeProvider = ContextLocaleProvider(app)
        UserConstants.clientId = "test-client"
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)

        // The address must be set before initNotificationComponent, because the graph's API module
        // is built from apiUrl at that moment.
        app.apiUrl = server.baseUrl
        app.initNotificationComponent()
        component = app.notificationComponent!!

        // The device gets its push token from the messaging service
        Robolectric.setupService(NotificationMessagingService::class.java).onNewToken(TOKEN)
    }

    @After
    fun tearDown() {
        server.stop()
    }

    private fun logIn() {
        server.data.users.register(EMAIL, PASSWORD)
        // A separate core-data graph aimed at the same server supplies the user repository the
        // view model checks for a login.
        userRepository = DaggerCoreDataComponent.builder().context(app).api(ApiModule(server.baseUrl)).build()
            .userRepository()
        val user = runBlocking { userRepository.login(EMAIL, PASSWORD) }
        // The cast expects a successful login; an error response throws here and fails the test
        // before any settings are read.
        userRepository.saveLogin((user as ApiResponse.Success).data)
    }

    /**
     * A highlight id is put into the saved state under EXTRA_HIGHLIGHT; without one the state is
     * empty. The view model takes the server preference provider and the opt-in provider, in that
     * order.
     */
    private fun viewModel(highlight: String? = null): NotificationSettingsViewModel =
        NotificationSettingsViewModel.Factory(
            app,
            userRepository,
            app.notificationModule.providesPermissionFlow(),
            arrayListOf(component.serverNotificationPreference(), component.optInPreferenceProvider()),
            component.pushNotificationPreferences()
        ).create(SavedStateHandle(highlight?.let { mapOf(NotificationUiModule.EXTRA_HIGHLIGHT to it) } ?: emptyMap()))

    @Test
    fun settingsListTheServersCategoriesAndASwitchIsSavedOnTheDevice() {
        logIn()
        val viewModel = viewModel(highlight = PushData.TRAVEL_UPDATES)

        // Waits until the logged-in state has finished loading and holds preferences, since the
        // categories arrive from the server asynchronously.
        val state = await { viewModel.viewState.takeIf { it.isLoggedIn && !it.isLoading && it.preferences != null } }
        val push = state.pushItems()
        // Titles follow the server's category order, none is subscribed yet, and only the id
        // passed as highlight is flagged.
        assertEquals(listOf("Travel updates", "Service news", "Offers"), push.map { it.title })
        assertTrue(push.none { it.checked })
        assertTrue(push.first { it.id == PushData.TRAVEL_UPDATES }.isHighlighted)

        // The first switch registers the device with the category...
        viewModel.onPreferenceChange(push.first { it.id == PushData.TRAVEL_UPDATES }, true)
        // Polled because the registration reaches the server off the test thread; the lookup key
        // is the token's first 16 characters.
        val device = await { server.data.push.device(TOKEN.take(16)) }
        assertEquals(listOf(PushData.TRAVEL_UPDATES), device.categories)
        assertEquals(TOKEN, device.token)
        // Besides the server registration, the local repository records travel updates as enabled.
        assertTrue(component.notificationPreferenceRepository().travelUpdatesEnabled)
        // With travel updates on, the lists stop prompting for them
        assertFalse(prompt().shouldShowPrompt())

        // ...and the next one updates its registration
        viewModel.onPreferenceChange(push.first { it.id == "offers" }, true)
        // Waits until the device holds both categories, meaning the second change updated the
        // existing registration.
        await { server.data.push.device(TOKEN.take(16))?.categories?.takeIf { it.size == 2 } }

        // Opened again, the screen shows the device's subscriptions
        val again = viewModel()
        val reopened = await { again.viewState.takeIf { !it.isLoading && it.preferences != null } }
        assertEquals(listOf(true, false, true), reopened.pushItems().map { it.checked })
    }

    @Test
    fun aCategoryTheServerRefusesIsSwitchedBackOff() {
        logIn()
        val viewModel = viewModel()
        val push = await { viewModel.viewState.takeIf { !it.isLoading && it.preferences != null } }.pushItems()
        val actions = mutableListOf<ViewAction>()
        // Actions are collected on the main scope, and the looper is idled so collection starts
        // before the change is made.
        val scope = MainScope()
        viewModel.action.onEach { actions += it }.launchIn(scope)
        shadowOf(Looper.getMainLooper()).idle()

        // With offers removed from the server's categories, subscribing to it is answered with a
        // 422 error.
        server.data.push.categories.removeIf { it.id == "offers" }
        val offers = push.first { it.id == "offers" }
        viewModel.onPreferenceChange(offers, true)

        val failed = await { actions.filterIsInstance<ViewAction.RequestFailed>().firstOrNull() }
        assertEquals(422, failed.error.code)
        // The same item object taken from the state is expected to be left unchecked after the
        // refusal.
        assertFalse(offers.checked)
        // Cancelling stops the collector so it does not outlive the test.
        scope.cancel()
    }

    @Test
    fun loggedOutTheSettingsAskToLogIn() {
        // No logIn here, so the repository holds no saved user.
        userRepository = DaggerCoreDataComponent.builder().context(app).api(ApiModule(server.baseUrl)).build()
            .userRepository()
        val viewModel = viewModel()
        val state = await { viewModel.viewState.takeIf { !it.isLoading } }
        assertFalse(state.isLoggedIn)
        assertTrue(state.preferences.isNullOrEmpty())

        // Nor can the server preferences be saved without an account
        val saved = runBlocking { component.notificationPreferenceRepository().saveServerNotificationPreferences(emptyList()) }
        // Without an account the save is answered with 401, even for an empty list.
        assertEquals(401, (saved as ApiResponse.Error).code)
    }

    @Test
    fun anOpenedPushMessageIsReportedToTheServer() {
        // The device is registered first so the reported open can be matched to its token.
        server.data.push.register(TOKEN, listOf(PushData.TRAVEL_UPDATES), null, null)
        val service = Robolectric.setupService(NotificationMessagingService::class.java)

        // The campaign-prefixed keys and the message id are what the report at the end must carry,
        // regrouped without their prefixes.
        service.onMessageReceived(
            RemoteMessage(
                data = mapOf(
                    "title" to "Disruption on line 7",
                    "body" to "Line 7 is diverted around Market Street",
                    "url" to "https://operator.example/disruptions/42",
                    "pinpoint.campaign.campaign_id" to "campaign-1",
                    "pinpoint.campaign.campaign_activity_id" to "activity-1",
                    "pinpoint.campaign.treatment_id" to "0",
                    "google.message_id" to "message-1"
                )
            )
        )

        // The notification opens the launch screen with the message's data, which reports the open
        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
            .allNotifications
        assertEquals(1, notifications.size)
        // savedIntent is the intent the notification's pending intent would open, expected to
        // target the launch activity.
        val opened = shadowOf(notifications.single().contentIntent).savedIntent
        assertEquals(FrameworkModule().providesLaunchActivity().name, opened.component?.className)
        // track receives the opened intent's extras, the same data the launch screen is given.
        component.notificationPreferenceRepository().track(opened.extras!!)

        // Polled because the report is sent to the server asynchronously.
        val reported = await { server.data.push.openedMessages.firstOrNull() }
        assertEquals(TOKEN.take(16), reported.tokenId)
        assertEquals("https://operator.example/disruptions/42", reported.targetUri)
        assertEquals(
            mapOf("campaign_activity_id" to "activity-1", "campaign_id" to "campaign-1", "treatment_id" to "0"),
            reported.offerData["campaign"]
        )
        assertEquals("message-1", reported.userData["message_id"])
    }

    @Test
    fun thePromptShowsUntilDismissed() {
        // prompt() builds a new provider on each call, so the dismissal must persist in the
        // preference repository to hide the next prompt.
        assertTrue(prompt().shouldShowPrompt())
        prompt().dismiss()
        assertFalse(prompt().shouldShowPrompt())
        // Never with the feature off
        assertFalse(
            NotificationListPromptProvider(emptyMap(), component.notificationPreferenceRepository(), app.notificationModule.providesPermissionFlow())
                .shouldShowPrompt()
        )
    }

    private fun prompt() = NotificationListPromptProvider(
        mapOf(ConfigFeatureKey.personalisedTravelAlerts to true),
        component.notificationPreferenceRepository(),
        app.notificationModule.providesPermissionFlow()
    )

    /**
     * Preferences are grouped by id; a null map or a missing server group yields an empty list.
     * Only PreferenceItem entries are kept.
     */
    private fun ViewState.pushItems(): List<PreferenceItem> =
        preferences.orEmpty()[ServerNotificationPreferenceProvider.GROUP_ID].orEmpty()
            .filterIsInstance<NotificationPreferenceProvider.Preference.PreferenceItem>()

    /** Runs the main looper until [read] gives a value, for at most 10 seconds. */
    private fun <T : Any> await(read: () -> T?): T {
        // Each round idles the main looper so posted results are delivered, then reads. It sleeps
        // 20 ms so background work can progress, and after 10 seconds it fails with an
        // AssertionError.
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            read()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("Timed out waiting")
    }

    companion object {
        /**
         * Longer than 16 characters, so the server's 16-character token id differs from the full
         * token the device record stores.
         */
        const val TOKEN = "push-token-of-the-test-device-0001"
        const val EMAIL = "rider@example.com"
        const val PASSWORD = "secret-password"
    }
}
