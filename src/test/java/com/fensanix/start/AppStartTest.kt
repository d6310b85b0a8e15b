/*
 * Drives the app's screens under Robolectric through AppTestRunner, which points the app at the
 * local API server, and checks where each start path lands: a first launch, a launch after
 * accepting terms, a url extra, the drawer, and screens built by the feature modules' intent
 * factories. Each test builds or gets an intent, opens it with AppScreenTest's open, launch or
 * module helpers, and follows any activity started next through awaitStarted or the shadow
 * application's queue. Screens that load from the server are waited on with idleUntil before
 * anything is asserted. The two update tests switch the server's answers through system
 * properties, which clearUpdateFlags removes after every test.
 */
package com.fensanix.start

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fensanix.LaunchActivity
import com.fensanix.R
import com.fensanix.api.ApiUrls
import com.fensanix.core.feature.ICheckoutUiModule
import com.fensanix.core.feature.ITicketsUiModule
import com.fensanix.core.feature.IVouchersUiModule
import com.fensanix.features.about.ui.activity.AboutActivity
import com.fensanix.features.checkout.R as CheckoutR
import com.fensanix.features.checkout.ui.activity.PaymentDeclinedActivity
import com.fensanix.features.coverage.di.CoverageUiModule
import com.fensanix.features.coverage.ui.fragment.DetailModalWindowFragment
import com.fensanix.features.deeplink.ui.activity.DeepLinkRouterActivity
import com.fensanix.features.disruptions.ui.activity.DisruptionsActivity
import com.fensanix.features.explore.ui.activity.ExploreActivity
import com.fensanix.features.terms.ui.activity.TermsActivity
import com.fensanix.features.update.ui.activity.AppUpdateActivity
import com.fensanix.framework.framework
import com.fensanix.framework.ui.BaseActivity
import com.fensanix.framework.ui.navigationdrawer.adapter.MenuAdapter
import com.fensanix.stubs.server.LocalApiServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/**
 * The app's start (jobs A2, A3, A4, A6), and screens that need the whole app, through its own Application, launcher and
 * screens, against the local API server.
 */
@RunWith(AppTestRunner::class)
class AppStartTest : AppScreenTest() {

    @Test
    fun firstLaunchReachesTerms() {
        // With no terms accepted yet, the launcher forwards to the terms screen; launch() yields
        // that forwarded intent, so only its target class is checked here.
        assertEquals(TermsActivity::class.java.name, launch().component?.className)
    }

    @Test
    fun afterAcceptingTermsTheNextLaunchReachesTheEntryFeature() {
        val terms = open(launch())
        // The checkbox is ticked before continue is pressed; awaitStarted then picks up the
        // activity the terms screen starts in response.
        terms.findViewById<View>(R.id.terms_checkbox).performClick()
        terms.findViewById<View>(R.id.terms_continue).performClick()
        val forward = awaitStarted(terms)

        assertTrue(terms.isFinishing)
        // Terms hands control back to the launcher rather than straight to a feature, so the
        // launcher's own choice of entry screen is what the last assertion exercises.
        assertEquals(LaunchActivity::class.java.name, forward.component?.className)
        val entry = framework().entryUiModule()!!
        // Entry class and order are compared as one pair, so changing either the entry screen or
        // its order value of 30 fails this line.
        assertEquals(ExploreActivity::class.java to 30, entry.entryClass to entry.order)
        // Opening the forwarded launcher intent now reaches the entry screen, because the terms
        // were accepted above.
        assertTrue(open(launch(forward)) is ExploreActivity)
    }

    @Test
    fun urlExtraGoesThroughTheRouterToItsModuleScreen() {
        val url = "https://www.operator.example/settings/notifications"
        // The url extra given to the launcher must reach the router unchanged under the router's
        // own EXTRA_URI key.
        val routed = launch(Intent(context, LaunchActivity::class.java).putExtra("url", url))
        assertEquals(DeepLinkRouterActivity::class.java.name, routed.component?.className)
        assertEquals(url, routed.getStringExtra(DeepLinkRouterActivity.EXTRA_URI))

        val router = open(routed)
        // The router finishes itself once it has started the target; the settings path in this URL
        // is expected to resolve to AboutActivity.
        assertTrue(router.isFinishing)
        assertTrue(open(awaitStarted(router)) is AboutActivity)
    }

    @Test
    fun drawerListsEnabledFeaturesAndOpensOne() {
        val screen = open(Intent(context, AboutActivity::class.java))
        val list = screen.findViewById<RecyclerView>(R.id.drawer_list)
        val items = (list.adapter as MenuAdapter).menuItems

        // Only non-static navigation items should appear in the drawer adapter; the ids are
        // compared as key sets, so their order is not checked.
        assertEquals(framework().navigationItems().filterValues { !it.static }.keys, items.keys)
        // containsAll sets a floor of eleven feature items and still passes if more are enabled.
        assertTrue(items.keys.containsAll(listOf(
            R.id.menu_explore, R.id.menu_tickets, R.id.menu_contactless, R.id.menu_favourites, R.id.menu_disruptions,
            R.id.menu_journeyplan, R.id.menu_services, R.id.menu_whatson, R.id.menu_rewards, R.id.menu_feedback,
            R.id.menu_settings
        )))

        // The item is looked up by its menu id inside the list, so each drawer row view must carry
        // that id for the click to land.
        list.findViewById<View>(R.id.menu_disruptions).performClick()
        assertEquals(DisruptionsActivity::class.java.name, awaitStarted(screen).component?.className)
    }

    @Test
    fun declinedPaymentScreenShowsTheReason() {
        // As the checkout's decline snackbar does: the first registered checkout module makes the intent.
        val intent = module<ICheckoutUiModule>().createDeclinedIntent(context, "Insufficient funds")
        // The reason handed to the module should appear bulleted and followed by a blank line,
        // which is what the startsWith check below expects.
        val screen = open(intent)

        assertEquals(PaymentDeclinedActivity::class.java.name, intent.component?.className)
        assertEquals("Payment declined", screen.findViewById<TextView>(CheckoutR.id.decline_reasons_title).text.toString())
        assertTrue(screen.findViewById<TextView>(CheckoutR.id.decline_reasons).text.startsWith("• Insufficient funds\n\n"))
    }

    @Test
    fun voucherScreensHoldTheirFragments() {
        val vouchers = module<IVouchersUiModule>()

        // Each voucher screen is checked only for one view its fragment holds: the buy-gift
        // control on the list and the redeem button when redeeming the code GIFT-1.
        assertNotNull(open(vouchers.createViewVouchersIntent(context)).findViewById<View>(R.id.buy_gift))
        assertNotNull(open(vouchers.createRedeemVoucherIntent(context, "GIFT-1")).findViewById<View>(R.id.redeem_button))
    }

    @Test
    fun productListOfACategoryShowsItsProducts() {
        // The category path is relative and its products come from the local server, so the list
        // fills only after that request completes.
        val intent = module<ITicketsUiModule>().createTopupsIntent(context, "/ticketing/topups/adult-tickets")
        val screen = open(intent)
        idleUntil { texts(screen).contains("Adult single") }

        assertTrue(texts(screen).contains("Adult single"))
    }

    @Test
    fun forcedUpdateFromTheServerOpensTheUpdateScreen() {
        // Set before the launch so the local server reports a forced update from the app's first
        // request; clearUpdateFlags removes it afterwards.
        System.setProperty(LocalApiServer.FORCED_UPDATE, "true")
        open(launch())
        val app = shadowOf(context as android.app.Application)
        // The update screen is started only after the server's answer arrives, so the shadow
        // application is polled until an activity is queued; nextStartedActivity then takes it off
        // that queue.
        idleUntil { app.peekNextStartedActivity() != null }
        val update = open(app.nextStartedActivity)

        assertTrue(update is AppUpdateActivity)
        // isShown holds only when the button and all of its ancestors are visible.
        assertTrue(update.findViewById<View>(R.id.update_button).isShown)
    }

    @Test
    fun optionalUpdateFromTheServerPostsANoticeThatOpensTheStore() {
        System.setProperty(LocalApiServer.UPDATE_AVAILABLE, "true")
        open(launch())
        val manager = context.getSystemService(NotificationManager::class.java)
        val notifications = shadowOf(manager)
        // Unlike the forced case, an optional update posts a notification instead of starting a
        // screen; single() also fails if more than one was posted.
        idleUntil { notifications.allNotifications.isNotEmpty() }
        val notice = notifications.allNotifications.single()

        assertEquals("Update required", notice.extras.getString(Notification.EXTRA_TITLE))
        // The channel the notice names must have been created on the manager.
        assertNotNull(manager.getNotificationChannel(notice.channelId))
        // Tapping the notice opens the store's details page for this app's own package name.
        assertEquals("https://play.google.com/store/apps/details?id=${context.packageName}", shadowOf(notice.contentIntent).savedIntent.dataString)
    }

    @Test
    fun coverageMapShowsTheZoneInTheSheet() {
        // As a product's details open it: the coverage's self link.
        val href = System.getProperty(ApiUrls.URL_PROPERTY) + "/ticketing/coverage/riverside"
        // The href is absolute and built from the same URL property AppTestRunner points at the
        // local server.
        val screen = open(module<CoverageUiModule>().createRootIntent(context, href))
        // The title changes only once the zone has loaded from the server, so it is awaited before
        // the checks.
        idleUntil { screen.title == "Riverside zone" }

        assertEquals("Riverside zone", screen.title)
        // The zone's details sit in the bottom sheet container as a DetailModalWindowFragment.
        assertTrue((screen as BaseActivity).supportFragmentManager.findFragmentById(R.id.bottom_sheet) is DetailModalWindowFragment)
    }

    @After
    fun clearUpdateFlags() {
        // Both flags are cleared whatever the test set, because system properties are JVM-wide and
        // AppTestRunner shares one server across the JVM.
        System.clearProperty(LocalApiServer.FORCED_UPDATE)
        System.clearProperty(LocalApiServer.UPDATE_AVAILABLE)
    }
}
